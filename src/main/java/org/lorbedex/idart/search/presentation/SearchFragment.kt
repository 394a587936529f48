/*
 * Acts as the search home screen, with saved searches and history in two tabs and buttons that
 * open visual or manual search. Results from those flows come back as fragment results under two
 * request keys, and each result Bundle becomes the arguments of a SearchResultsFragment. Picking a
 * history or saved entry also opens results. Editing a saved entry opens ManualSearchFragment in
 * edit mode. The view binding is only usable between onCreateView and onDestroyView.
 */
package org.lorbedex.idart.search.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.databinding.FragmentSearchBinding
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.lorbedex.idart.search.presentation.history.HistoryFragment
import org.lorbedex.idart.search.presentation.history.HistoryViewState
import org.lorbedex.idart.search.presentation.manual.ManualSearchFragment
import org.lorbedex.idart.search.presentation.saved.SavedSearchesFragment
import org.lorbedex.idart.search.presentation.visual.VisualSearchFragment
import timber.log.Timber
import java.util.Locale

class SearchFragment : ArchitectureFragment<HistoryViewState>() {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read while _binding is null, meaning before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These listeners are registered in onCreate rather than on the view, so they outlast view
        // recreation while this fragment sits in the back stack.
        setFragmentResultListener("requestVisualSearch") { _, result -> onSearch(result) }
        setFragmentResultListener("requestManualSearch") { _, result -> onSearch(result) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps this fragment from holding views that have already been
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()

        binding.bVisualSearch.setOnClickListener {
            replaceFragmentWithTransition(
                VisualSearchFragment(), R.anim.transition_bottom_to_top,
                R.anim.transition_top_to_bottom_exit
            )
            // Passes true when isConnected() reports no connection.
            makeTvVibrating(!isConnected())
        }

        binding.bManualSearch.setOnClickListener {
            replaceFragmentWithTransition(
                ManualSearchFragment(), R.anim.transition_bottom_to_top,
                R.anim.transition_top_to_bottom_exit
            )
            makeTvVibrating(!isConnected())
        }

        showBottomNavigationView()
    }

    private fun onSearch(args: Bundle) {
        val fragment = SearchResultsFragment()
        // The result Bundle is passed through unchanged, so the sending flow decides what
        // SearchResultsFragment receives.
        fragment.arguments = args

        replaceFragment(fragment)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar and screen event are reset on every resume, because the screens opened from
        // here replace this fragment and may change them.
        setDisplayHomeAsUpEnabled(false)
        setTitle(getString(R.string.title_search))
        setScreen(ScreenEvent.SEARCH_HOME.value)
    }

    private fun setupViewPager() {
        val historyFragment = HistoryFragment.newInstance()
        // Each selected item is routed to search(), and errors on the stream are only logged.
        historyFragment.historyItemSelectedListener.subscribe(
            this::search,
            Timber::e
        )

        // The pager pages are children of this fragment, tied to its childFragmentManager and
        // lifecycle.
        val adapter = SearchViewPagerAdapter(childFragmentManager, lifecycle)

        val savedSearchesFragment = SavedSearchesFragment.newInstance()
        savedSearchesFragment.historyItemSelectedListener.subscribe(this::search, Timber::e)
        savedSearchesFragment.editItemSelectedListener.subscribe(this::editSavedSearch, Timber::e)

        // The order of the addFragment calls sets tab positions: saved searches at 0 and history
        // at 1. The mediator below reads titles from listTitle by the same position.
        adapter.addFragment(savedSearchesFragment, getString(R.string.ti_saved_searches))
        adapter.addFragment(historyFragment, getString(R.string.ti_history))

        binding.vpSavedSearchesHistory.adapter = adapter
        TabLayoutMediator(
            binding.tlSavedSearchesHistory, binding.vpSavedSearchesHistory
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = adapter.listTitle[position].uppercase(Locale.ROOT)
        }.attach()
    }

    private fun editSavedSearch(params: SearchByCriteriaParams) {
        val fragment = ManualSearchFragment()
        // REQUEST_EDIT_SAVED_SEARCH puts ManualSearchFragment into edit mode for the given saved
        // parameters instead of a fresh search.
        fragment.arguments =
            ManualSearchFragment.createArgsForManualSearch(
                params,
                ManualSearchFragment.REQUEST_EDIT_SAVED_SEARCH
            )
        replaceFragment(fragment)
    }

    override fun render(viewState: HistoryViewState) {
        // The view state is not used
    }

    private fun search(params: SearchByCriteriaParams) {
        // History and saved-search selections both arrive here and open results built from the
        // stored criteria.
        val bundle = SearchResultsFragment.createArgsForManualSearch(params)

        val fragment = SearchResultsFragment()
        fragment.arguments = bundle
        replaceFragment(fragment)
    }
}
