/*
 * Shows two inventory lists in a pager (works of art at position 0, site cards at any other
 * position) with tabs labelled to match, plus a speed-dial button whose two actions swap in
 * add-item screens with a slide transition. The view binding sits in a nullable field that is set
 * in onCreateView and cleared in onDestroyView, so binding may only be read between those two
 * callbacks. Tab selection and every resume both pass the current list to setScreen.
 */
package org.lorbedex.idart.myinventory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.internal.NavigationMenu
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter

import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.databinding.FragmentMyInventoryBinding
import org.lorbedex.idart.myinventory.presentation.mywoa.list.AddMyWorkOfArtFragment
import org.lorbedex.idart.myinventory.presentation.mywoa.list.MyWorkOfArtsListFragment
import org.lorbedex.idart.myinventory.presentation.sitecard.AddSiteCardFragment
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardsListFragment

/**
 * A fragment showing the user's inventory, with tabs for works of art and site cards.
 */
  class MyInventoryFragment: BaseFragment() {

    private var _binding: FragmentMyInventoryBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        _binding = FragmentMyInventoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fabMyInventory.setMenuListener(object : SimpleMenuListenerAdapter() {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.action_add_sitecard -> {
                        // Go to SiteCard
                        replaceFragmentWithTransition(AddSiteCardFragment(), R.anim.transition_bottom_to_top, R.anim.transition_top_to_bottom_exit)
                    }
                    R.id.action_add_woa -> {
                        // Go to AddMyWorkOfArtFragment
                            replaceFragmentWithTransition(AddMyWorkOfArtFragment(), R.anim.transition_bottom_to_top, R.anim.transition_top_to_bottom_exit)
                    }
                }
                // Every path returns false, including ids that match neither action and fall
                // through the when.
                return false
            }

            override fun onPrepareMenu(navMenu: NavigationMenu?): Boolean {
                return true
            }
        })

        // Views Pager
        binding.apply {
            // The adapter is scoped to this fragment, so pages are child fragments created by
            // position. With getItemCount at 2, index 0 is the works-of-art list and index 1 is
            // the only index that reaches the site-card branch.
            viewPager.adapter = object : FragmentStateAdapter(this@MyInventoryFragment) {
                override fun createFragment(position: Int): Fragment =
                        if (position == 0) {
                            MyWorkOfArtsListFragment()
                        } else {
                            SiteCardsListFragment()
                        }

                override fun getItemCount() = 2
            }


        // Tab Layout
            TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position ->
                tab.text = if (position == 0){
                        // Labels follow the same position rule as createFragment, so each tab's
                        // text matches its page.
                        getText(R.string.my_inventory_tab_item)
                    }else{
                        getText(R.string.my_inventory_tab_site_card)
                    }
            }.attach()

            // Only selection reports a screen, and reselecting or leaving a tab does nothing;
            // onResume also reports the current page when the fragment comes back.
            tabLayout.addOnTabSelectedListener(object  :TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 0) {
                        setScreen(ScreenEvent.MY_INVENTORY_WOA_LIST.value)
                    }else{
                        setScreen(ScreenEvent.MY_INVENTORY_SC_LIST.value)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

            })
        }

        showBottomNavigationView()
    }

    override fun onResume() {
        super.onResume()
        setDisplayHomeAsUpEnabled(false)
        displayValidateNewItem(false)
        setTitle(getString(R.string.title_my_inventory))
        // On every resume the reported screen is the list of the tab currently selected.
        setScreen(if (binding.viewPager.currentItem == 0) ScreenEvent.MY_INVENTORY_WOA_LIST.value else ScreenEvent.MY_INVENTORY_SC_LIST.value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference; reads of binding after this throw.
        _binding = null
    }
}
