/*
 * Shows one tutorial step and wires its next button to the base class's
 * onNextFragmentTutorialPhoto. The step's text is one sentence in two parts, a white lead-in
 * followed by a blue_cyan highlight, joined into a single coloured text. The binding exists only
 * from onCreateView to onDestroyView, and setColorText runs in onViewCreated because it reads the
 * binding.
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
import org.lorbedex.idart.databinding.FragmentClearTutorialPhotoBinding

class ClearTutorialPhotoFragment : BaseFragment() {

    /**
     * Non-null only while the view exists, and cleared in onDestroyView so the fragment does not
     * keep holding the destroyed view hierarchy.
     */
    private var _binding: FragmentClearTutorialPhotoBinding? = null
    /**
     * The not-null assertion throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance() = ClearTutorialPhotoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentClearTutorialPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setColorText()
        binding.bNextClearTutorialPhoto.setOnClickListener {
            onNextFragmentTutorialPhoto()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setColorText() {

        val spannableStringBuilder = SpannableStringBuilder()

        // The trailing space keeps the two parts apart and falls inside the white span; for a
        // 5-character string the span covers 6 characters, and the highlight then starts at offset
        // 6 in the builder.
        var label = "${getString(R.string.tv_clear_tutorial_photo_1)} "
        val leadIn = SpannableString(label)
        leadIn.setSpan(ForegroundColorSpan(Color.WHITE), 0, label.length, 0)
        spannableStringBuilder.append(leadIn)

        label = getString(R.string.tv_clear_tutorial_photo_2)
        val highlight = SpannableString(label)
        highlight.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)), 0, label.length, 0)
        spannableStringBuilder.append(highlight)

        // BufferType.SPANNABLE keeps the text as a Spannable so both colour spans survive.
        binding.tvClearTutorialPhoto.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }
}
