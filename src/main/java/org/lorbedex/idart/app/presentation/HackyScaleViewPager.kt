/*
 * ViewPager whose touch interception returns false whenever the superclass throws
 * IllegalArgumentException, so the event goes to the child views instead of crashing.
 */
package org.lorbedex.idart.app.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HackyScaleViewPager : ViewPager {

    constructor(context: Context) : this(context, null)
    /**
     * The one-argument constructor delegates here with null attributes.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (exception: IllegalArgumentException) {
            false
        }
    }
}
