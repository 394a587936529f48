/*
 * A checkbox that adds three custom drawable states (selected tag, partially selected tag and
 * single selection mode), so a state-list drawable can style each one. It also keeps the
 * checked-change listener it was given, so a binder can read it, detach it and restore it later.
 * The three flags are plain fields, so their new values show only when the drawable state is next
 * rebuilt.
 */
package org.lorbedex.idart.search.presentation.visual

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import org.lorbedex.idart.R

class ArtworkTagChoiceCheckbox : AppCompatCheckBox {

    companion object {
        // Extra drawable states: fully selected, partially selected and single selection mode
        const val STATE_SELECTED_TAG = R.attr.state_selected_tag
        const val STATE_SEMI_SELECTED_TAG = R.attr.state_semi_selected_tag

        const val STATE_SINGLE_SELECTION = R.attr.state_single_selection
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    var isSelectedTag: Boolean = false
    var isSemiSelectedTag: Boolean = false
    var isSingleSelection: Boolean = false

    /**
     * Records every listener that is set, including null, so getOnCheckedChangeListener returns
     * whatever is attached now.
     */
    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        this.checkedChangeListener = listener
    }

    fun getOnCheckedChangeListener(): CompoundButton.OnCheckedChangeListener? {
        return checkedChangeListener
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val states = ArrayList<Int>()
        var stateCount = 0

        if (isSelectedTag) {
            stateCount++
            states.add(STATE_SELECTED_TAG)
        }

        if (isSemiSelectedTag) {
            stateCount++
            states.add(STATE_SEMI_SELECTED_TAG)
        }

        if (isSingleSelection) {
            stateCount++
            states.add(STATE_SINGLE_SELECTION)
        }

        // Asks the base class for one extra slot per active flag before merging. For example, with
        // the selected and single-selection flags set, stateCount is 2, which leaves room for both
        // custom states.
        val instanceState = super.onCreateDrawableState(extraSpace + stateCount)
        return mergeDrawableStates(instanceState, states.toIntArray())
    }

}
