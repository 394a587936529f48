/*
 * Registers the tutorial photo controller and view model with the dependency container, resolving
 * their constructor arguments from instances bound elsewhere.
 */
package org.lorbedex.idart.tutorialphoto.injection

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.tutorialphoto.TutorialPhotoViewModel
import org.lorbedex.idart.tutorialphoto.domain.TutorialPhotoController
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

val tutorialPhotoModule = DI.Module("TutorialModule") {
    // A provider binding builds a new controller on every request, and its one argument is
    // resolved by type as the preferences repository.
    bind<TutorialPhotoController>() with provider {
        TutorialPhotoController(instance())
    }
    // The view model is scoped to the activity passed to the factory
    bind<TutorialPhotoViewModel>() with factory { activity: FragmentActivity ->
        val factory = TutorialPhotoViewModel.Factory(instance())
        // ViewModelProvider returns the view model already stored for this activity if one exists,
        // so repeated lookups with the same activity share one instance and the factory only
        // creates it the first time.
        ViewModelProvider(activity, factory).get(TutorialPhotoViewModel::class.java)
    }
}
