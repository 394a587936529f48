/*
 * A tab container whose root is the inventory screen, created lazily on first access and then
 * reused.
 */
package org.lorbedex.idart.app.presentation.menu

import androidx.fragment.app.Fragment
import org.lorbedex.idart.myinventory.presentation.MyInventoryFragment

class MyInventoryTabContainerFragment : TabContainerFragment() {
    override val rootFragment: Fragment by lazy { MyInventoryFragment() }
}
