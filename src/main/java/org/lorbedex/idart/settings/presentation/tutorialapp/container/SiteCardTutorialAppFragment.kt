/*
 * Shows a tutorial page with a three-part title, the middle part coloured blue_cyan, and an info
 * text that opens a fixed web page when tapped. The binding lives from onCreateView to
 * onDestroyView; onViewCreated builds the title and sets the click listener through it.
 */
package org.lorbedex.idart.settings.presentation.tutorialapp.container

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.databinding.FragmentSiteCardTutorialAppBinding

class SiteCardTutorialAppFragment : BaseFragment() {

    private var _binding: FragmentSiteCardTutorialAppBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentSiteCardTutorialAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setColorText()

        // Registered for each new view; the listener builds a fresh ACTION_VIEW intent every tap.
        binding.tvInfoSiteCardTutorialApp.setOnClickListener {
            Intent(Intent.ACTION_VIEW).also {
                // The address comes from the companion constant, so every instance opens the same
                // page.
                it.data = Uri.parse(moreInformationLink)
                startActivity(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setColorText() {
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append("${getString(R.string.tv_title_site_card_tutorial_app_1)} ")
            // The trailing space is coloured too: a middle text of "card" gives a span over "card
            // " at indices 0 to 4.
            val coloredString = "${getString(R.string.tv_title_site_card_tutorial_app_2)} "
            val colorSpan = SpannableString(coloredString).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
                    0,
                    coloredString.length,
                    0
                )
            }
            append(colorSpan)
            val text = getString(R.string.tv_title_site_card_tutorial_app_3)
            // Appended after the coloured part with no span of its own.
            append(text)
        }
        // SPANNABLE keeps the text as a Spannable inside the view.
        binding.tvTitleSiteCardTutorialApp.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    companion object {
        fun newInstance() = SiteCardTutorialAppFragment()

        /**
         * Compile-time constant shared by all instances and read only by the info text's click
         * listener.
         */
        private const val moreInformationLink =
            "https://heritage.example/Crimes/Cultural-heritage-crime"
    }
}
