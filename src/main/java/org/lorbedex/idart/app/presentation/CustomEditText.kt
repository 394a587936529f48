/*
 * Text field that reports its current text to the host fragment's searchCount when the user leaves
 * it. A report is triggered either by certain pre-IME keys or by losing focus. The searchCalled
 * flag prevents a second report until focus returns. setListener must run before either path
 * fires, or the lateinit fields throw.
 */
package org.lorbedex.idart.app.presentation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import org.lorbedex.idart.search.domain.CustomEditTextType

class CustomEditText : TextInputEditText {

    private var searchCalled: Boolean = false
    private lateinit var frg: BaseFragment
    private lateinit var type: CustomEditTextType

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setListener(frg: BaseFragment, type: CustomEditTextType) {
        this.frg = frg
        this.type = type
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN ||
            keyCode == KeyEvent.KEYCODE_BACK ||
            keyCode == KeyEvent.KEYCODE_DEL
        ) {
            // The flag is set before focus is dropped. Clearing focusable removes focus and fires
            // onFocusChanged(false), which must not report a second time.
            searchCalled = true
            isFocusable = false
            // Enabling focusable-in-touch-mode also makes the view focusable again, so a later tap
            // can refocus it.
            isFocusableInTouchMode = true
            frg.searchCount(type, text.toString())
        }
        // Returning false lets the key continue to normal handling.
        return false
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!searchCalled && !focused) {
            frg.searchCount(type, editableText.toString())
            searchCalled = true
        } else if (focused) {
            // Regaining focus re-arms the next report.
            searchCalled = false
        }
    }
}
