/*
 * Handles tutorial photo actions by storing a read flag in preferences and then pushing a matching
 * result through the base controller's result relay.
 */
package org.lorbedex.idart.tutorialphoto.domain

import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.BaseController

class TutorialPhotoController(
    private val preferencesRepository: PreferencesRepository
) : BaseController<TutorialPhotoResult, TutorialPhotoAction>() {

    override fun processImpl(action: TutorialPhotoAction) {
        when (action) {
            is TutorialPhotoAction.SetTutorialIsRead -> markTutorialPhotoRead()
        }
    }

    private fun markTutorialPhotoRead() {
        // The flag is saved before the result goes out, so anything reacting to the result already
        // sees the preference set.
        preferencesRepository.tutorialPhotoIsRead = true
        resultRelay.accept(TutorialPhotoResult.SetTutorialIsRead)
    }
}
