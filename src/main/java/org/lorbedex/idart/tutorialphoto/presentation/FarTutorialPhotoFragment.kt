/*
 * Shows one tutorial step whose sentence has four segments coloured white, blue_cyan, white,
 * blue_cyan, and wires its next button to the base class's onNextFragmentTutorialPhoto. All four
 * segments are appended in order to one SpannableStringBuilder and set on a single TextView. The
 * binding is created in onCreateView, read in onViewCreated by setColorText and the click setup,
 * and dropped in onDestroyView.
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
import org.lorbedex.idart.databinding.FragmentFarTutorialPhotoBinding

class FarTutorialPhotoFragment : BaseFragment() {

    private var _binding: FragmentFarTutorialPhotoBinding? = null
    /**
     * The not-null assertion throws on any read outside the span from onCreateView to
     * onDestroyView.
     */
    private val binding get() = _binding!!

    companion object{
        fun newInstance() = FarTutorialPhotoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFarTutorialPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setColorText()
        binding.bNextFarTutorialPhoto.setOnClickListener {
            onNextFragmentTutorialPhoto()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view reference, because the fragment object can outlive its view.
        _binding = null
    }

    private fun setColorText() {

        val spannableStringBuilder = SpannableStringBuilder()

        // Segments one to three each carry a trailing space inside their own span, so no two words
        // run together; the fourth has none, so the sentence ends without a space.
        var label = "${getString(R.string.tv_far_tutorial_photo_1)} "
        val leadIn = SpannableString(label)
        leadIn.setSpan(ForegroundColorSpan(Color.WHITE), 0, label.length, 0)
        spannableStringBuilder.append(leadIn)

        label = "${getString(R.string.tv_far_tutorial_photo_2)} "
        val distanceHighlight = SpannableString(label)
        // Each span covers only its own segment; append copies it into the builder shifted by the
        // builder's current length, so the colours stay on their own words.
        distanceHighlight.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)), 0, label.length, 0)
        spannableStringBuilder.append(distanceHighlight)

        label = "${getString(R.string.tv_far_tutorial_photo_3)} "
        val middle = SpannableString(label)
        middle.setSpan(ForegroundColorSpan(Color.WHITE), 0, label.length, 0)
        spannableStringBuilder.append(middle)

        label = getString(R.string.tv_far_tutorial_photo_4)
        val framingHighlight = SpannableString(label)
        framingHighlight.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)), 0, label.length, 0)
        spannableStringBuilder.append(framingHighlight)

        // BufferType.SPANNABLE keeps the text as a Spannable so all four colour spans are kept.
        binding.tvFarTutorialPhoto.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }
}
