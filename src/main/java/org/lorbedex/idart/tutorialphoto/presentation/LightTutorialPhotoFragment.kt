/*
 * Shows a tutorial page about lighting for photos, with a label colored in three parts. The view
 * binding exists only from onCreateView to onDestroyView. The label is built once the view exists,
 * and the next button hands control to onNextFragmentTutorialPhoto.
 */
package org.lorbedex.idart.tutorialphoto.presentation

import android.graphics.Color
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
import org.lorbedex.idart.databinding.FragmentLightTutorialPhotoBinding

class LightTutorialPhotoFragment : BaseFragment() {

    private var _binding: FragmentLightTutorialPhotoBinding? = null
    /**
     * The non-null accessor throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLightTutorialPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setColorText()

        binding.bNextLightTutorialPhoto.setOnClickListener { onNextFragmentTutorialPhoto() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the destroyed view tree, so binding must not be read
        // after this.
        _binding = null
    }

    //Change color of text label
    private fun setColorText() {
        // Joins three string resources in order: a cyan heading, white advice and a cyan caution.
        val ssBuilder = SpannableStringBuilder()
        val heading = getString(R.string.tv_light_tutorial_photo_1)
        // The separating space sits outside the span, which ends at heading.length.
        val headingText = SpannableString("$heading ")
        headingText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
            0,
            heading.length,
            0
        )
        ssBuilder.append(headingText)
        val advice = getString(R.string.tv_light_tutorial_photo_2)
        val adviceText = SpannableString(advice)
        // The advice gets no added space, since the caution text below carries its own leading
        // space.
        adviceText.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            advice.length,
            0
        )
        ssBuilder.append(adviceText)
        val caution = getString(R.string.tv_light_tutorial_photo_3)
        // The leading space shifts the text by one, so the span ends at caution.length + 1; for "abc"
        // it covers 0..4 of " abc".
        val cautionText = SpannableString(" $caution")
        cautionText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
            0,
            caution.length + 1,
            0
        )
        ssBuilder.append(cautionText)
        // SPANNABLE keeps the color spans attached to the displayed text.
        binding.tvLightTutorialPhoto.setText(ssBuilder, TextView.BufferType.SPANNABLE)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment has no setup beyond construction.
         */
        fun newInstance() = LightTutorialPhotoFragment()
    }
}
