/*
 * Shows the site cards in a two-column grid, or an empty-content group when there are none, and
 * opens a card's detail activity when one is tapped. The view binding exists only between
 * onCreateView and onDestroyView. onViewCreated sets up the grid and subscribes to the view
 * model's state. onStart asks the view model to load the cards each time the fragment starts.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import io.reactivex.rxkotlin.addTo

import org.lorbedex.idart.MainActivity
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.presentation.SiteCardsListAdapter
import org.lorbedex.idart.databinding.FragmentSiteCardsListBinding
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListAction
import org.kodein.di.instance

import timber.log.Timber

class SiteCardsListFragment : ArchitectureFragment<SiteCardsListViewState>() {
    companion object {
        const val NB_IMAGE_WIDTH = 2
    }

    private var _binding: FragmentSiteCardsListBinding? = null
    /**
     * The view model comes from the Kodein container, with this fragment passed as the argument.
     */
    private val viewModel: SiteCardsListViewModel by instance<Fragment, SiteCardsListViewModel>(arg = this)

    private val adapter = SiteCardsListAdapter { siteCard -> openSiteCardDetail(siteCard.id) }
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * A card without an id fails at the !! here, and the host activity must be a MainActivity.
     */
    private fun openSiteCardDetail(contentId: Int?) {
        SiteCardActivity.start(activity as MainActivity, contentId!!)
    }

    override fun render(viewState: SiteCardsListViewState) {
        renderSuccess(viewState)
        renderError(viewState)
    }

    private fun renderError(viewState: SiteCardsListViewState) {
        viewState.error?.let { Timber.e(it) }
    }

    private fun renderSuccess(viewState: SiteCardsListViewState) {
        // A null list and an empty list are handled alike: the grid is hidden and the
        // empty-content group is shown.
        if (viewState.siteCards.isNullOrEmpty()) {
            binding.rvSiteCards.visibility = View.GONE
            binding.groupNoContentSiteCards.visibility = View.VISIBLE
        } else {
            // Cards are shown in reverse order of the state's list, so [A, B, C] appears as C, B,
            // A.
            adapter.submitList(viewState.siteCards.reversed())

            binding.rvSiteCards.visibility = View.VISIBLE
            binding.groupNoContentSiteCards.visibility = View.GONE
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSiteCardsListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()

        viewModel.stateStream()
            .subscribe { render(it) }
            .addTo(viewDisposable)
    }

    private fun initList() {
        val layoutManager = GridLayoutManager(context, NB_IMAGE_WIDTH).apply {
            isItemPrefetchEnabled = true
        }
        binding.rvSiteCards.apply {
            // With no item animator, updates from submitList appear without change animations.
            itemAnimator = null
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            adapter = this@SiteCardsListFragment.adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // This is dispatched on every start, so the list reloads whenever the fragment becomes
        // visible again.
        viewModel.process(SiteCardsListAction.LoadSiteCards)
    }
}
