/*
 * Shows stolen works of art in a two-column paged grid and opens a detail screen when an item is
 * tapped while connected. The view model's state stream drives render, which toggles the progress
 * bar, hands any PagingData to the adapter and shows a snackbar when an error is set. In the other
 * direction, a load state listener reports the adapter's refresh state back to the view model as
 * an UpdateLoadingState action and updates the empty and offline views. The first list load is
 * requested on resume, and it stops being requested once a PagingData has been submitted.
 */
package org.lorbedex.idart.stolenitem.presentation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.presentation.ImageListAdapter
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.country.presentation.CountryFragment
import org.lorbedex.idart.databinding.FragmentStolenItemBinding
import org.lorbedex.idart.stolenitem.domain.list.StolenItemListAction
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemFragment
import org.kodein.di.instance

class StolenItemListFragment : ArchitectureFragment<StolenItemListViewState>() {
    private val viewModel: StolenItemListViewModel by instance<Fragment, StolenItemListViewModel>(arg = this)
    private var _binding: FragmentStolenItemBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays true until populateAdapter receives a non-null PagingData, and while it is true each
     * onResume requests page 1 again.
     */
    private var shouldLoadNewData = true
    /**
     * Kept in a field so that onDestroyView removes the same lambda instance that onViewCreated
     * registered.
     */
    private var loadStateListener: (CombinedLoadStates) -> Unit = {}

    /**
     * Created once per fragment instance, so it outlives each view. The click handler opens the
     * detail only while connected.
     */
    private val adapter =
        ImageListAdapter { work: WorkOfArt ->
            if (isConnected()) {
                openDetail(work.id)
            } else {
                makeTvVibrating(!isConnected())
            }
        }

    /**
     * A snackbar is shown for every emitted state whose error is non-null, so a repeated state
     * that carries the same error shows it again.
     */
    override fun render(viewState: StolenItemListViewState) {
        renderSuccess(viewState)
        if (viewState.error != null) {
            renderNetworkError()
        }
    }

    /**
     * Offline and empty shows the offline icon. Online and empty shows the no-content group. With
     * items both views are hidden.
     */
    private fun renderIfConnectedAndListNotEmpty() {
        if (!isConnected()
            && adapter.itemCount == 0
        ) {
            binding.ivIsConnected.visibility = View.VISIBLE
            binding.groupNoContentStolenItems.visibility = View.GONE
        } else if (
            !isConnected() && adapter.itemCount != 0
        ) {
            binding.ivIsConnected.visibility = View.GONE
            binding.groupNoContentStolenItems.visibility = View.GONE
        } else if (
            isConnected()
            && adapter.itemCount == 0
        ) {
            binding.ivIsConnected.visibility = View.GONE
            binding.groupNoContentStolenItems.visibility = View.VISIBLE
        } else {
            binding.ivIsConnected.visibility = View.GONE
            binding.groupNoContentStolenItems.visibility = View.GONE
        }
    }

    private fun renderSuccess(viewState: StolenItemListViewState) {
        binding.progressBarStolenItems.visibility =
            if (viewState.loading) View.VISIBLE else View.GONE
        populateAdapter(viewState.workOfArts)
    }

    private fun renderNetworkError() =
        Snackbar
            .make(binding.clStolenItem, R.string.network_error_stolen_items, Snackbar.LENGTH_LONG)
            .show()

    private fun renderErrorNoStolenItem() =
        Snackbar
            .make(binding.clStolenItem, R.string.error_no_stolen_item, Snackbar.LENGTH_LONG)
            .show()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentStolenItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed before the binding is cleared because the listener reads binding, and the
        // binding getter throws once _binding is null.
        adapter.removeLoadStateListener(loadStateListener)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisplayHomeAsUpEnabled(false)
        initList()

        // The refresh state goes to the view model, which turns it into the loading and error
        // fields. When the source refresh has finished, appending has reached the end and the
        // adapter holds no item, the result counts as empty and the no-stolen-item snackbar is
        // shown.
        loadStateListener = {
            viewModel.process(StolenItemListAction.UpdateLoadingState(it.refresh))
            if (it.source.refresh is LoadState.NotLoading &&
                it.append.endOfPaginationReached &&
                adapter.itemCount < 1
            ) {
                binding.rvImages.visibility = View.VISIBLE
                binding.groupNoContentStolenItems.visibility = View.GONE
                renderErrorNoStolenItem()
            }

            renderIfConnectedAndListNotEmpty()
        }
        adapter.addLoadStateListener(loadStateListener)

        viewModel.stateStream()
            .subscribe {
                render(it)
            }
            .addTo(viewDisposable)
    }

    override fun onResume() {
        super.onResume()
        val title = getString(R.string.title_stolen_item)
        setTitle(title)
        if (shouldLoadNewData) {
            // Page 1 is requested only until a list has been submitted, so coming back from the
            // detail screen keeps the current list.
            viewModel.process(StolenItemListAction.LoadStolenItemList(1))
        }
        displayCountryButton(true)
        setScreen(ScreenEvent.STOLEN_ITEMS_LIST.value)
    }

    private fun initList() {
        val manager = GridLayoutManager(context, NB_IMAGE_WIDTH)
        manager.isItemPrefetchEnabled = true
        binding.rvImages.itemAnimator = null
        binding.rvImages.layoutManager = manager
        binding.rvImages.setHasFixedSize(true)
        binding.rvImages.adapter = adapter
    }

    private fun populateAdapter(worksOfArt: PagingData<WorkOfArt>?) {
        if (worksOfArt != null) {
            shouldLoadNewData = false
            // submitData is tied to the view's lifecycle, so collecting the paging data stops when
            // the view is destroyed.
            adapter.submitData(viewLifecycleOwner.lifecycle, worksOfArt)
            binding.rvImages.visibility = View.VISIBLE
            binding.groupNoContentStolenItems.visibility = View.GONE
        }
    }

    private fun openDetail(id: Int) {
        val fragment = StolenItemFragment.newInstance(id)
        // parentFragmentManager throws when the fragment is not attached, so a tap that arrives
        // after detach is ignored.
        if (this.isAdded) {
            // The detail is added on top of this fragment instead of replacing it, and it goes
            // onto the back stack so that back returns to this list.
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.transition_right_to_left,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.transition_left_to_right_exit,
                )
                .add(R.id.tabContainer, fragment, fragment.javaClass.name)
                .addToBackStack(null)
                .commit()
        }
    }

    fun selectCountry() {
        val countryFragment = CountryFragment()
        replaceFragmentWithTransition(
            countryFragment,
            R.anim.transition_bottom_to_top,
            R.anim.transition_top_to_bottom_exit,
        )
    }

    override fun onPause() {
        // Undoes the displayCountryButton(true) call made in onResume.
        displayCountryButton(false)
        super.onPause()
    }

    companion object {
        const val NB_IMAGE_WIDTH = 2
    }
}
