/*
 * A tab container rooted at the settings screen; that fragment is created lazily and then reused.
 */
package org.lorbedex.idart.app.presentation.menu

import androidx.fragment.app.Fragment
import org.lorbedex.idart.settings.presentation.SettingsFragment

class SettingsTabContainerFragment : TabContainerFragment() {
    override val rootFragment: Fragment by lazy { SettingsFragment() }
}
