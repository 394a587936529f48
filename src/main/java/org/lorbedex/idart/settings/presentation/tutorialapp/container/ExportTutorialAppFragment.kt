/*
 * Builds one tutorial line from three string resources, with the middle one coloured by the
 * blue_cyan colour resource, and puts it on the page's text view. The binding is set in
 * onCreateView, used by setColorText from onViewCreated and cleared in onDestroyView.
 */
package org.lorbedex.idart.settings.presentation.tutorialapp.container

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
import org.lorbedex.idart.databinding.FragmentExportTutorialAppBinding

class ExportTutorialAppFragment : BaseFragment() {

    private var _binding: FragmentExportTutorialAppBinding? = null
    /**
     * Reading this outside the window from onCreateView to onDestroyView throws, so it must not be
     * used in callbacks that can fire later.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentExportTutorialAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setColorText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setColorText() {
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append("${getString(R.string.tv_export_tutorial_app_1)} ")
            // The space sits inside the coloured string, so it is coloured too: a four-character
            // middle text gives a five-character span, indices 0 to 4.
            val coloredString = "${getString(R.string.tv_export_tutorial_app_2)} "
            val colorSpan = SpannableString(coloredString).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
                    0,
                    coloredString.length,
                    0
                )
            }
            append(colorSpan)
            val text = getString(R.string.tv_export_tutorial_app_3)
            // The third part is appended with no span of its own.
            append(text)
        }
        binding.tvExportTutorialApp.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    companion object {
        fun newInstance() = ExportTutorialAppFragment()
    }
}
