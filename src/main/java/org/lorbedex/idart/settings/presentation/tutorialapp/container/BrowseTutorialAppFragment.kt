/*
 * Shows one tutorial page whose text line joins two string resources, the second painted white.
 * The view binding exists only between onCreateView and onDestroyView, and setColorText runs from
 * onViewCreated, after the binding is set.
 */
package org.lorbedex.idart.settings.presentation.tutorialapp.container

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.databinding.FragmentBrowseTutorialAppBinding

class BrowseTutorialAppFragment : BaseFragment() {

    private var _binding: FragmentBrowseTutorialAppBinding? = null
    /**
     * Non-null access to _binding that throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentBrowseTutorialAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setColorText()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the fragment, which can outlive its view, drop its hold on the destroyed view tree.
        _binding = null
    }

    private fun setColorText() {
        val spannableStringBuilder = SpannableStringBuilder().apply {
            // The added space separates the two parts and stays uncoloured, because the span is
            // set only on the second string.
            append("${getString(R.string.tv_browse_tutorial_app_1)} ")
            val coloredString = getString(R.string.tv_browse_tutorial_app_2)
            val colorSpan = SpannableString(coloredString).apply {
                // The span covers index 0 up to the full length, so a six-character second string
                // is white at indices 0 to 5; append keeps it at its new offset.
                setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    coloredString.length,
                    0
                )
            }
            append(colorSpan)
        }
        binding.tvBrowseTutorialApp.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    companion object {
        fun newInstance() = BrowseTutorialAppFragment()
    }
}
