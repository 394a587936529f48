/*
 * Date picker dialog that opens on today's date, blocks later dates, and reports the chosen date
 * to its caller through the fragment result API. The caller must put its request key as a String
 * under "key" in the arguments and listen for that key. The result bundle holds a Calendar under
 * dateResult.
 */
package org.lorbedex.idart.app.util

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH]
        val day = c[Calendar.DAY_OF_MONTH]

        val picker = DatePickerDialog(requireContext(), this, year, month, day)
        picker.datePicker.maxDate = System.currentTimeMillis()
        return picker
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val c = Calendar.getInstance()
        c[Calendar.YEAR] = year
        c[Calendar.MONTH] = month
        c[Calendar.DAY_OF_MONTH] = day

        // If the "key" argument is missing, the cast to String throws. Month is zero-based, as
        // Calendar uses it.
        setFragmentResult(arguments?.getString("key") as String, bundleOf(dateResult to c))
    }

    companion object {
        const val dateResult = "date"
    }
}
