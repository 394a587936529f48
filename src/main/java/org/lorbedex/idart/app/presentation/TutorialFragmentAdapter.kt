/*
 * Feeds a fixed list of fragments to a ViewPager2 through FragmentStateAdapter.
 */
package org.lorbedex.idart.app.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One tutorial page per fragment, in list order.
 */
class TutorialFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragments: List<BaseFragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Hands back the list's own instance rather than a new one, so each position always shows that
     * same fragment object.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
