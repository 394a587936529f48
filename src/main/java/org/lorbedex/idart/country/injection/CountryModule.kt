/*
 * Kodein bindings for the country screen: each request builds a new controller, while the view
 * model is fetched through ViewModelProvider scoped to the fragment passed in, so one fragment
 * reuses its retained instance.
 */
package org.lorbedex.idart.country.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.lorbedex.idart.country.domain.CountryController
import org.lorbedex.idart.country.presentation.CountryViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

val countryModule = DI.Module("CountryModule") {
    bind<CountryController>() with provider { CountryController(instance()) }
    bind<CountryViewModel>() with factory { fragment: Fragment -> CountryViewModel.Factory(instance()).let { ViewModelProvider(fragment, it).get(CountryViewModel::class.java) }
    }
}
