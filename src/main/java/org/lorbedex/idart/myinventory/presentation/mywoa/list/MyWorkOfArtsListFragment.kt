/*
 * Shows the user's works of art in a two-column grid, driven by the states of
 * MyWorkOfArtsListViewModel. onViewCreated sets up the grid and subscribes to the view model's
 * state stream, adding that subscription to viewDisposable. onStart sends LoadObjectID each time
 * the fragment starts, and the states that follow are rendered as either the grid or an
 * empty-content group, with any error logged. The binding exists only between onCreateView and
 * onDestroyView, so rendering relies on it being set.
 */
package org.lorbedex.idart.myinventory.presentation.mywoa.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.MainActivity
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.presentation.MyInventoryImageListAdapter
import org.lorbedex.idart.databinding.FragmentMyInventoryItemListBinding
import org.lorbedex.idart.myinventory.domain.mywoa.MyInventoryAction
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtsDetailActivity
import org.kodein.di.instance
import timber.log.Timber

class MyWorkOfArtsListFragment : ArchitectureFragment<MyWorkOfArtsListViewState>() {

    private var _binding: FragmentMyInventoryItemListBinding? = null

    private val mViewModel: MyWorkOfArtsListViewModel by instance<Fragment, MyWorkOfArtsListViewModel>(arg = this)

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: FragmentMyInventoryItemListBinding
        get() = _binding!!

    /**
     * A tapped item's id is forced non-null and passed on to open its detail screen.
     */
    private val adapter = MyInventoryImageListAdapter {
        openDetail(it.id!!)
    }

    override fun render(viewState: MyWorkOfArtsListViewState) {
        with(viewState) {
            renderSuccess(this)
            renderError(this)
        }
    }

    private fun renderError(viewState: MyWorkOfArtsListViewState) {
        with(viewState) {
            // Success results copy the previous state without clearing error, so once set, the
            // same error is logged again on every later render.
            if (error != null) Timber.e(error)
        }
    }

    private fun renderSuccess(viewState: MyWorkOfArtsListViewState) {
        val itemList = viewState.itemList

        // A null list and an empty list are treated alike, and both show the no-content group.
        if (itemList.isNullOrEmpty().not()) {
            // The list is shown in reverse order: items [A, B, C] appear as C, B, A.
            adapter.submitList(itemList!!.reversed())

            binding.rvItemImages.visibility = VISIBLE
            binding.groupNoContentInventoryItem.visibility = GONE
        } else {
            binding.rvItemImages.visibility = GONE
            binding.groupNoContentInventoryItem.visibility = VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyInventoryItemListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initList()

        mViewModel.stateStream().subscribe { state ->
            render(state)
        }.addTo(viewDisposable)
    }

    private fun initList() {
        // Two columns per row.
        val manager = GridLayoutManager(context, 2)
        manager.isItemPrefetchEnabled = true
        binding.rvItemImages.itemAnimator = null
        binding.rvItemImages.layoutManager = manager
        binding.rvItemImages.setHasFixedSize(true)
        binding.rvItemImages.adapter = adapter
    }

    private fun openDetail(id: Int) {
        // Needs the host activity to be MainActivity, or the cast throws.
        val activity = activity as MainActivity
        MyWorkOfArtsDetailActivity.start(activity, id)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the list is loaded again whenever the fragment returns to the
        // foreground.
        mViewModel.process(MyInventoryAction.LoadObjectID)
    }
}
