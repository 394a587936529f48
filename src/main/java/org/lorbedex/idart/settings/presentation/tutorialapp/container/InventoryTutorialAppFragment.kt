/*
 * Shows one tutorial page whose text is three string resources in a row, the middle one coloured
 * blue_cyan. The binding is created in onCreateView, read when onViewCreated calls setColorText,
 * and set to null in onDestroyView so the fragment keeps no stale view.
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
import org.lorbedex.idart.databinding.FragmentInventoryTutorialAppBinding

class InventoryTutorialAppFragment : BaseFragment() {

    private var _binding: FragmentInventoryTutorialAppBinding? = null
    /**
     * Throws if used before the view is inflated or after it is destroyed.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentInventoryTutorialAppBinding.inflate(inflater, container, false)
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
            append("${getString(R.string.tv_inventory_tutorial_app_1)} ")
            // The trailing space is part of the coloured text; with a middle text of "Scan", the
            // span covers "Scan " at indices 0 to 4.
            val coloredString = "${getString(R.string.tv_inventory_tutorial_app_2)} "
            val colorSpan = SpannableString(coloredString).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blue_cyan)),
                    0,
                    coloredString.length,
                    0
                )
            }
            append(colorSpan)
            val text = getString(R.string.tv_inventory_tutorial_app_3)
            // Added after the coloured part with no span of its own.
            append(text)
        }
        // The finished builder replaces any earlier text on this view each time the view is
        // created.
        binding.tvInventoryTutorialApp.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }


    companion object {
        fun newInstance() = InventoryTutorialAppFragment()
    }
}
