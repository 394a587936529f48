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
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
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
        // The fragment can outlive its view, so the binding is dropped here.
        _binding = null
    }

    //Change color of text label
    private fun setColorText() {
        val ssBuilder = SpannableStringBuilder()
        val str1 = getString(R.string.tv_light_tutorial_photo_1)
        // The separating space sits outside the span, which ends at str1.length.
        val ss1 = SpannableString("$str1 ")
        ss1.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
            0,
            str1.length,
            0
        )
        ssBuilder.append(ss1)
        val str2 = getString(R.string.tv_light_tutorial_photo_2)
        val ss2 = SpannableString(str2)
        ss2.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            str2.length,
            0
        )
        ssBuilder.append(ss2)
        val str3 = getString(R.string.tv_light_tutorial_photo_3)
        // The leading space shifts the text by one, so the span ends at str3.length + 1; for "abc"
        // it covers 0..4 of " abc".
        val ss3 = SpannableString(" $str3")
        ss3.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
            0,
            str3.length + 1,
            0
        )
        ssBuilder.append(ss3)
        // Reads cyan, white, cyan, with single spaces between the three parts.
        binding.tvLightTutorialPhoto.setText(ssBuilder, TextView.BufferType.SPANNABLE)
    }

    companion object {
        fun newInstance() = LightTutorialPhotoFragment()
    }
}
