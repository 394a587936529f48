/*
 * Shows the splash layout and leaves it only when three things are known: the database is ready, a
 * fixed delay has passed, and the CGU acceptance state has arrived. onCreate subscribes render to
 * the view model's state stream, then starts the timer, then asks for the artwork tags to be
 * initialized. When the timer fires it asks for the CGU acceptance state. Every state then goes
 * through render to goToMain, which opens either the main screen or the CGU screen.
 */
package org.lorbedex.idart.splash.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.MainActivity
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.ArchitectureActivity
import org.lorbedex.idart.settings.presentation.cgu.CguActivity
import org.lorbedex.idart.splash.domain.SplashScreenAction
import org.kodein.di.instance

class SplashScreenActivity : ArchitectureActivity<SplashScreenViewModel.ViewState>() {
    /**
     * Set from each rendered state, so it holds whatever the latest state reports.
     */
    private var isDatabasePopulated: Boolean = false
    /**
     * Written only on the main looper by the delayed callback, and never reset.
     */
    private var isDelayComplete: Boolean = false

    private val viewModel: SplashScreenViewModel by instance<FragmentActivity, SplashScreenViewModel>(arg = this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splashscreen)


        // Subscribing before the timer and the action start lets render receive the states they
        // produce.
        viewModel.stateStream().subscribe(this::render).addTo(viewDisposable)
        displayMainActivityDelayed()
        viewModel.process(SplashScreenAction.InitializeArtworkTags)
    }

    override fun render(viewState: SplashScreenViewModel.ViewState) {
        isDatabasePopulated = viewState.databaseReady
        goToMain(viewState.isCGUAccepted)
    }

    private fun displayMainActivityDelayed() {
        Handler(Looper.getMainLooper()).postDelayed({
            // Set before asking for the CGU state. If the result is rendered at once, goToMain
            // already sees the delay as done.
            isDelayComplete = true
            viewModel.process(SplashScreenAction.GetCguAccepted)
        }, SPLASH_TIME)
    }

    // Leaves the splash screen only once the database is ready, the delay has elapsed
    // and the CGU acceptance state is known.
    private fun goToMain(isCguAccepted: Boolean?) {
        // With the default state (false, null) nothing happens. Navigation waits for a state that
        // has both the database flag and a non-null acceptance.
        if (isDatabasePopulated && isDelayComplete && isCguAccepted != null) {
            if (isCguAccepted) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                CguActivity.start(
                    this,
                    fromSettings = false,
                    cgu = true
                )
            }

            // Closes the splash screen, so Back from either next screen does not return here.
            finish()
        }
    }

    companion object {
        /**
         * Delay in milliseconds before the CGU acceptance state is requested.
         */
        private const val SPLASH_TIME: Long = 2000
    }
}
