/*
 * Settings screen that shows the version line and opens the terms, the privacy policy, the two
 * tutorials and an assistance e-mail. The view binding exists only between onCreateView and
 * onDestroyView. Each click handler casts the host activity, so the terms buttons need a
 * MainActivity host and the tutorial buttons need a BaseActivity host.
 */
package org.lorbedex.idart.settings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.lorbedex.idart.MainActivity
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.BaseActivity
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.app.util.isManaged
import org.lorbedex.idart.databinding.FragmentSettingsBinding
import org.lorbedex.idart.settings.presentation.cgu.CguActivity
import org.lorbedex.idart.settings.presentation.tutorialapp.TutorialAppActivity
import org.lorbedex.idart.tutorialphoto.TutorialPhotoActivity

class SettingsFragment : BaseFragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null activity or a false check both give an empty suffix, so the version line then
        // carries no managed note.
        val managedText =
            if (activity?.isManaged() == true) getString(R.string.is_managed)
            else ""
        // Version name without its build-type suffix, then the version code
        binding.tvVersionNumber.text = getString(
            R.string.version_number,
            "v1.12.0-release".substringBefore('-'),
            71,
            managedText
        )

        // Both buttons open the same activity with fromSettings set, so it shows a close button
        // instead of the accept step; the flag picks terms or policy.
        binding.bCgu.setOnClickListener {
            displayCGU(true)
        }
        binding.bPrivacyPolicy.setOnClickListener {
            displayCGU(false)
        }
        binding.bAssistance.setOnClickListener {
            askAssistance()
        }
        binding.bAppTutorial.setOnClickListener {
            setScreen(ScreenEvent.TUTORIAL_APP.value)
            TutorialAppActivity.start(activity as BaseActivity)
        }
        binding.bPhotoTutorial.setOnClickListener {
            setScreen(ScreenEvent.TUTORIAL_PHOTO.value)
            TutorialPhotoActivity.start(activity as BaseActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // instance lives on.
        _binding = null
    }

    private fun displayCGU(forCgu: Boolean) {
        CguActivity.start(activity as MainActivity, true, forCgu)
    }

    /**
     * Passes the localized subject and body, a fixed recipient and a label to reportByMail from
     * the base class.
     */
    private fun askAssistance() {
        val subject = getString(R.string.report_to_interpol_subject)
        val body = getString(R.string.report_to_interpol_body)
        reportByMail(
            "support@app-support.example",
            subject,
            body,
            "Send e-mail to Example Agency"
        )
    }

    /**
     * Runs on every return, such as coming back from a tutorial, so the title, the up arrow and
     * the screen event are set back to those of settings.
     */
    override fun onResume() {
        super.onResume()
        setDisplayHomeAsUpEnabled(false)
        setTitle(getString(R.string.title_settings))
        setScreen(ScreenEvent.SETTINGS.value)
    }
}
