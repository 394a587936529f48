/*
 * Feeds ViewPager2 the fragments given to addFragment, keeping titles in a parallel list so that
 * listTitle[i] labels page i.
 */
package org.lorbedex.idart.search.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 adapter over fragments added in tab order, each with its tab title.
 */
class SearchViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()
    val listTitle = mutableListOf<String>()

    /**
     * Adds to both lists at once to keep their indexes aligned; the adapter is not notified, so
     * pages need adding before the pager uses it.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        listTitle.add(title)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
