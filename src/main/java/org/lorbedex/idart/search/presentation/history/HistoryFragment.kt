/*
 * Shows the search history in a list fed by a view model. Once the view exists, it subscribes to
 * the state stream and asks for history with GetHistory. Each state is rendered by showing either
 * the list or the empty-state group. Tapping an item emits its search criteria on a public subject
 * when isConnected is true, and otherwise calls makeTvVibrating. The view binding only lives
 * between onCreateView and onDestroyView.
 */
package org.lorbedex.idart.search.presentation.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.databinding.FragmentHistoryBinding
import org.lorbedex.idart.search.domain.HistoryParams
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.kodein.di.instance

class HistoryFragment : ArchitectureFragment<HistoryViewState>() {

    private val viewModel: HistorySearchViewModel by instance<Fragment, HistorySearchViewModel>(arg = this)
    private var _binding: FragmentHistoryBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding
        get() = _binding!!

    private lateinit var adapter: HistoryAdapter
    /**
     * PublishSubject does not replay, so only subscribers attached before a tap receive the
     * selected params.
     */
    val historyItemSelectedListener: PublishSubject<SearchByCriteriaParams> =
        PublishSubject.create()

    override fun render(viewState: HistoryViewState) {
        manageHistoryParams(viewState.listHistoryParams)
    }

    private val locationManager: LocationManager by instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // The adapter must exist before the subscription below, because render reaches the
            // lateinit adapter through manageHistoryParams.
            adapter = HistoryAdapter(locationManager, context) { historyParams ->
                if (isConnected()) {
                    historyItemSelectedListener.onNext(historyParams)
                } else {
                    makeTvVibrating(!isConnected())
                }
            }
        binding.rvHistory.adapter = adapter
        viewModel.stateStream().subscribe { render(it) }.addTo(viewDisposable)
        viewModel.process(SearchAction.GetHistory)
    }

    /**
     * Shows the history list newest first, or the empty state when there is no history
     */
    private fun manageHistoryParams(history: List<HistoryParams>) {
        if (history.isNotEmpty()) {
            // Setting the list to null first makes the adapter drop its current list before the
            // reversed list is submitted; asReversed gives a reversed view without copying.
            adapter.submitList(null)
            adapter.submitList(history.asReversed())
            binding.rvHistory.visibility = View.VISIBLE
            binding.groupNoContentHistory.visibility = View.GONE
        } else {
            binding.rvHistory.visibility = View.GONE
            binding.groupNoContentHistory.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }
}
