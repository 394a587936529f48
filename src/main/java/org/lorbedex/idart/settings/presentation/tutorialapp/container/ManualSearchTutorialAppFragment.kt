/*
 * Shows one tutorial page whose text line is a plain string resource followed by a second one
 * coloured blue_cyan. onCreateView inflates the binding, onViewCreated builds and sets the styled
 * text, and onDestroyView clears the binding; setColorText relies on that order.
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
import org.lorbedex.idart.databinding.FragmentManualSearchTutoAppBinding

class ManualSearchTutorialAppFragment : BaseFragment() {

    private var _binding: FragmentManualSearchTutoAppBinding? = null
    /**
     * Non-null access to _binding; throws NullPointerException outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false leaves adding the returned root to the container to the fragment
        // framework.
        _binding = FragmentManualSearchTutoAppBinding.inflate(inflater, container, false)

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
            append("${getString(R.string.tv_manual_search_tutorial_app_1)} ")
            // No space is added here, so the coloured part ends exactly at the end of the text.
            val coloredString = getString(R.string.tv_manual_search_tutorial_app_2)
            val colorSpan = SpannableString(coloredString).apply {
                // The span runs from 0 to the string's length, so every character of the second
                // resource is coloured.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.blue_cyan
                        )
                    ),
                    0,
                    coloredString.length,
                    0
                )
            }
            append(colorSpan)
        }
        // The text view receives the builder as a Spannable buffer, so its spans stay editable
        // through getText.
        binding.tvManualSearchTutorialApp.setText(
            spannableStringBuilder,
            TextView.BufferType.SPANNABLE
        )
    }

    companion object {
        fun newInstance() = ManualSearchTutorialAppFragment()
    }
}
