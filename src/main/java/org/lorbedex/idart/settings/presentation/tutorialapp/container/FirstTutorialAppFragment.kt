/*
 * Shows the opening tutorial page: a title made of a plain string resource followed by one
 * coloured with blue_cyan, plus a next button. onViewCreated builds the title and wires the
 * button, both through the binding inflated in onCreateView and cleared in onDestroyView.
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
import org.lorbedex.idart.databinding.FragmentFirstTutorialAppBinding

class FirstTutorialAppFragment : BaseFragment() {

    private var _binding: FragmentFirstTutorialAppBinding? = null
    /**
     * Valid only while the view exists; any read outside onCreateView to onDestroyView throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFirstTutorialAppBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setColorText()

        // Set again for every new view, since a view recreated after onDestroyView starts with no
        // listener; each tap goes to onNextFragmentTutorialApp.
        binding.bNextFirstTutorialApp.setOnClickListener {
            onNextFragmentTutorialApp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setColorText() {
        val spannableStringBuilder = SpannableStringBuilder().apply {
            // Only this leading part gets a trailing space, so the coloured part follows it with
            // no space of its own.
            append("${getString(R.string.tv_title_first_tutorial_app_1)} ")
            val coloredString = getString(R.string.tv_title_first_tutorial_app_2)
            val colorSpan = SpannableString(coloredString).apply {
                // One span over indices 0 to the string's length; if that resource were empty, the
                // span would cover nothing.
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
        // SPANNABLE makes the TextView keep the text as a Spannable whose spans can later be
        // changed through getText.
        binding.tvTitleFirstTutorialApp.setText(
            spannableStringBuilder,
            TextView.BufferType.SPANNABLE
        )
    }

    companion object {
        fun newInstance() = FirstTutorialAppFragment()
    }
}
