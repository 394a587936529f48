/*
 * Shows the terms of use or the privacy policy as HTML with clickable links, in one of two modes
 * set by launch extras. Opened from settings, it is read-only: the checkbox is hidden and the
 * button closes it. Otherwise it runs a two-step consent. Ticking the checkbox enables the button,
 * which swaps in the policy. Ticking again sends an action to the view model, whose state enables
 * the button through render, and a click then opens MainActivity and finishes.
 */
package org.lorbedex.idart.settings.presentation.cgu

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.MainActivity
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.ArchitectureActivity
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.app.util.getStringFromRawRes
import org.lorbedex.idart.databinding.ActivityCguBinding
import org.lorbedex.idart.settings.domain.CguAction
import org.kodein.di.instance

class CguActivity : ArchitectureActivity<CguViewState>() {

    private val viewModel: CguViewModel by instance(arg = this)

    private lateinit var binding: ActivityCguBinding

    /**
     * Both flags are read from the intent in onCreate, and render also checks fromSettings.
     */
    private var fromSettings = false
    private var displayCGU = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCguBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The terms text is always loaded first and is replaced below when the policy is asked
        // for.
        binding.tvCguText.text = HtmlCompat.fromHtml(
            resources.getStringFromRawRes(R.raw.terms_of_use),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.tvCguText.movementMethod = LinkMovementMethod.getInstance()

        // A missing CGU_TO_DISPLAY extra means the policy is shown.
        fromSettings = intent.getBooleanExtra(CGU_FROM_SETTINGS, false)
        displayCGU = intent.getBooleanExtra(CGU_TO_DISPLAY, false)

        firebaseAnalyticsManager.setScreen(ScreenEvent.TERMS_OF_USE.value)

        if (!displayCGU) {
            displayPolicy()
        }

        // Nothing needs accepting when opened from settings, so the button is enabled at once and
        // only finishes.
        if (fromSettings)  {
            binding.checkboxCgu.visibility = View.INVISIBLE
            binding.btnAcceptCgu.isEnabled = true
            binding.btnAcceptCgu.text = getText(R.string.close)
            binding.btnAcceptCgu.setOnClickListener { finish() }
        } else {
            // First step: the checkbox drives the button directly, without going through the view
            // model.
            binding.btnAcceptCgu.isEnabled = false
            binding.checkboxCgu.setOnCheckedChangeListener { _, isChecked ->
                binding.btnAcceptCgu.isEnabled = isChecked
            }
            binding.btnAcceptCgu.setOnClickListener {
                preparePolicy()
            }
        }


        viewModel.stateStream()
            .subscribe { render(it) }
            .addTo(viewDisposable)
    }

    /**
     * Second step: reuses the same checkbox and button, clearing the tick and relabeling it so the
     * policy must be accepted on its own. From here the button state comes from render.
     */
    private fun preparePolicy() {
        binding.btnAcceptCgu.isEnabled = false
        displayPolicy()
        binding.checkboxCgu.isChecked = false
        binding.checkboxCgu.text = getString(R.string.accept_policy)
        binding.checkboxCgu.setOnCheckedChangeListener { _, isChecked ->
            viewModel.process(CguAction.SetIsCguAccepted(isChecked))
        }
        binding.btnAcceptCgu.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun displayPolicy() {
        this.binding.toolbar.title = getString(R.string.privacy_policy_title)
        binding.tvCguText.text = HtmlCompat.fromHtml(
            resources.getStringFromRawRes(R.raw.privacy_policy),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.tvCguText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun render(viewState: CguViewState) {
        // A null flag means no answer yet, so outside settings the button stays disabled, while
        // from settings it keeps the state set in onCreate.
        if (viewState.isCguAccepted != null) {
            binding.btnAcceptCgu.isEnabled = viewState.isCguAccepted
        } else if (!fromSettings) {
            binding.btnAcceptCgu.isEnabled = false
        }
    }

    companion object {
        const val CGU_FROM_SETTINGS = "fromSettings"
        const val CGU_TO_DISPLAY = "displayCgu"

        /**
         * Always sets both extras, so the defaults in onCreate apply only to launches made some
         * other way.
         */
        fun start(fromActivity: AppCompatActivity, fromSettings: Boolean, cgu: Boolean) {
            val intent = Intent(fromActivity, CguActivity::class.java)
            intent.putExtra(CGU_FROM_SETTINGS, fromSettings)
            intent.putExtra(CGU_TO_DISPLAY, cgu)
            fromActivity.startActivity(intent)
        }
    }
}
