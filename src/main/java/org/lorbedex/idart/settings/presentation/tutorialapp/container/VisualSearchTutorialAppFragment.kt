/*
 * Shows one tutorial page whose text line has four string resources, the second and fourth
 * coloured blue_cyan and the others left plain. The binding is inflated in onCreateView, used by
 * setColorText from onViewCreated, and cleared in onDestroyView; declaring onDestroyView first
 * does not change the order in which the framework calls these methods.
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
import org.lorbedex.idart.databinding.FragmentVisualSearchTutorialAppBinding

class VisualSearchTutorialAppFragment : BaseFragment() {

    private var _binding: FragmentVisualSearchTutorialAppBinding? = null
    /**
     * Non-null view of _binding; reading it outside the view's lifetime throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentVisualSearchTutorialAppBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree; the fragment may stay alive without a view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setColorText()
    }

    private fun setColorText() {

        // Parts are appended in order: plain, coloured, plain, coloured; each coloured span starts
        // at its own string's start, so its offsets are shifted when appended.
        val spannableStringBuilder = SpannableStringBuilder().apply {
            append("${getString(R.string.tv_visual_search_tutorial_app_1)} ")
            // The trailing space belongs to the coloured part: a four-character second text gives
            // a span over five characters.
            val coloredString = "${getString(R.string.tv_visual_search_tutorial_app_2)} "
            val colorSpan = SpannableString(coloredString).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
                    0,
                    coloredString.length,
                    0
                )
            }
            append(colorSpan)
            // The space added here keeps the third part apart from the fourth and stays
            // uncoloured.
            val text = "${getString(R.string.tv_visual_search_tutorial_app_3)} "
            append(text)
            // The last part has no trailing space, so the text ends right after it.
            val coloredString2 = getString(R.string.tv_visual_search_tutorial_app_4)
            val colorSpan2 = SpannableString(coloredString2).apply {
                // This second span is a separate ForegroundColorSpan covering only the fourth
                // part, indices 0 to its length.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
                    0,
                    coloredString2.length,
                    0
                )
            }
            append(colorSpan2)
        }
        // The whole builder is set at once, with all coloured parts in place.
        binding.tvVisualSearchTutorialApp.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    companion object {
        fun newInstance() = VisualSearchTutorialAppFragment()
    }
}
