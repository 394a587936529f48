/*
 * Shows one tutorial step with two separately coloured sentences, one in each of two TextViews,
 * and wires its next button to the base class's onNextFragmentTutorialPhoto. Each sentence is a
 * white lead-in followed by a blue_cyan highlight, built in its own SpannableStringBuilder.
 * setColorText reads the binding, so it runs in onViewCreated after inflation, and the binding is
 * released in onDestroyView.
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
import org.lorbedex.idart.databinding.FragmentOrientationTutorialPhotoBinding

class OrientationTutorialPhotoFragment : BaseFragment() {

    private var _binding: FragmentOrientationTutorialPhotoBinding? = null
    /**
     * The not-null assertion throws on any read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = OrientationTutorialPhotoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOrientationTutorialPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setColorText()
        binding.bNextOrientationTutorialPhoto.setOnClickListener {
            onNextFragmentTutorialPhoto()
        }
    }

    private fun setColorText() {

        // Declared var because the second TextView needs a fresh builder; reusing this one would
        // put the first sentence in front of the second.
        var spannableStringBuilder = SpannableStringBuilder()

        // The trailing space separates the lead-in from the highlight and is coloured white with
        // it; a 4-character string gives a 5-character span, and the highlight starts at offset 5.
        var label = "${getString(R.string.tv_first_orientation_tutorial_photo_1)} "
        val landscapeLeadIn = SpannableString(label)
        landscapeLeadIn.setSpan(ForegroundColorSpan(Color.WHITE), 0, label.length, 0)
        spannableStringBuilder.append(landscapeLeadIn)

        label = getString(R.string.tv_first_orientation_tutorial_photo_2)
        val landscapeHighlight = SpannableString(label)
        // requireContext throws if the fragment is detached, which cannot happen while
        // onViewCreated is running.
        landscapeHighlight.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)), 0, label.length, 0)
        spannableStringBuilder.append(landscapeHighlight)

        binding.tvFirstOrientationTutorialPhoto.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

        // The new builder starts empty, so the second sentence's spans begin again at offset 0.
        spannableStringBuilder = SpannableStringBuilder()

        label = "${getString(R.string.tv_second_orientation_tutorial_photo_1)} "
        val portraitLeadIn = SpannableString(label)
        portraitLeadIn.setSpan(ForegroundColorSpan(Color.WHITE), 0, label.length, 0)
        spannableStringBuilder.append(portraitLeadIn)

        label = getString(R.string.tv_second_orientation_tutorial_photo_2)
        val portraitHighlight = SpannableString(label)
        portraitHighlight.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)), 0, label.length, 0)
        spannableStringBuilder.append(portraitHighlight)

        // BufferType.SPANNABLE keeps the text as a Spannable so the colour spans are kept.
        binding.tvSecondOrientationTutorialPhoto.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view reference, because the fragment can outlive its view.
        _binding = null
    }
}
