// Stand-in for fab-speed-dial (io.github.yavski:fab-speed-dial, not served): a FAB that lists the app:fabMenu items.
package io.github.yavski.fabspeeddial

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.internal.NavigationMenu
import org.lorbedex.idart.R

class FabSpeedDial @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface MenuListener {
        fun onPrepareMenu(navMenu: NavigationMenu?): Boolean
        fun onMenuItemSelected(menuItem: MenuItem): Boolean
        fun onMenuClosed()
    }

    private val menuRes: Int
    private val items = LinearLayout(context).apply { orientation = VERTICAL; gravity = Gravity.END; visibility = GONE }
    private var menuListener: MenuListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.END or Gravity.BOTTOM
        // Only app:fabMenu is read, so the library's other attributes, such as fabGravity,
        // fabDrawable and the tints, have no effect here.
        val a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial)
        menuRes = a.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0)
        a.recycle()
        addView(items)
        addView(FloatingActionButton(context).apply {
            setImageResource(android.R.drawable.ic_input_add)
            setOnClickListener { if (isMenuOpen()) closeMenu() else openMenu() }
        })
    }

    fun setMenuListener(listener: MenuListener?) {
        menuListener = listener
    }

    fun isMenuOpen() = items.visibility == VISIBLE

    fun openMenu() {
        val menu = NavigationMenu(context)
        if (menuRes != 0) MenuInflater(context).inflate(menuRes, menu)
        if (menuListener?.onPrepareMenu(menu) == false) return
        items.removeAllViews()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (!item.isVisible) continue
            // Items become plain text buttons with no icon or animation, whereas the library shows
            // labelled mini FABs.
            items.addView(MaterialButton(context).apply {
                id = item.itemId
                text = item.title
                setOnClickListener {
                    closeMenu()
                    menuListener?.onMenuItemSelected(item)
                }
            })
        }
        items.visibility = VISIBLE
    }

    fun closeMenu() {
        if (!isMenuOpen()) return
        items.visibility = GONE
        menuListener?.onMenuClosed()
    }
}

open class SimpleMenuListenerAdapter : FabSpeedDial.MenuListener {
    override fun onPrepareMenu(navMenu: NavigationMenu?): Boolean = true
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
    override fun onMenuClosed() {}
}
