/*
 * Lists saved searches and lets the user open, edit or delete them. On view creation it builds a
 * SavedAdapter whose callbacks either push opened or edited searches into two public subjects for
 * other components to subscribe to, or open a delete confirmation. It then subscribes to the view
 * model's state stream and requests the saved searches. Each state goes through render, which
 * fills the list or shows the empty group and reports delete results in a snackbar. A deletion
 * confirmed in the dialog is sent to the view model as an action, and its result arrives through
 * the same stream.
 */
package org.lorbedex.idart.search.presentation.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.databinding.FragmentSavedSearchesBinding
import org.lorbedex.idart.search.domain.HistoryParams
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.lorbedex.idart.search.presentation.history.HistorySearchViewModel
import org.lorbedex.idart.search.presentation.history.HistoryViewState
import org.lorbedex.idart.search.presentation.history.SavedAdapter
import org.kodein.di.instance

class SavedSearchesFragment :
    ArchitectureFragment<HistoryViewState>() {
    /**
     * The view model is resolved through Kodein with this fragment passed as its argument.
     */
    private val viewModel: HistorySearchViewModel by instance<Fragment, HistorySearchViewModel>(arg = this)

    /**
     * Emits the criteria of a saved search the user opens; it only fires while connected.
     */
    val historyItemSelectedListener = PublishSubject.create<SearchByCriteriaParams>()
    val editItemSelectedListener = PublishSubject.create<SearchByCriteriaParams>()
    private val locationManager: LocationManager by instance()
    private lateinit var adapter: SavedAdapter

    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; it throws if used
     * after the view is destroyed.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSavedSearchesBinding? = null

    companion object {
        fun newInstance(): SavedSearchesFragment {
            return SavedSearchesFragment()
        }
    }

    override fun render(viewState: HistoryViewState) {
        manageHistoryParams(viewState.listHistoryParams)
        deletedSavedSearch(viewState.deletedSavedSearch)
    }

    //bind the data with the view
    private fun manageHistoryParams(savedSearches: List<HistoryParams>) {
        if (savedSearches.isNotEmpty()) {

            // When the new list is longer than what is shown, the old list is cleared first so the
            // next submission is applied whole instead of being diffed against it; for example, 2
            // shown and 3 received clears the list and then shows all 3.
            if (adapter.itemCount < savedSearches.size) {
                adapter.submitList(null)
            }

            // asReversed gives a reversed view of the list, so rows appear in the opposite order
            // to the state's list.
            adapter.submitList(savedSearches.asReversed())

            binding.rvSavedSearches.visibility = View.VISIBLE
            binding.groupNoContentSavedSearches.visibility = View.GONE
        } else {
            binding.rvSavedSearches.visibility = View.GONE
            binding.groupNoContentSavedSearches.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentSavedSearchesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Init adapter
        adapter = SavedAdapter(
            locationManager,
            context,
            savedItemSelectedListener = {
                if (isConnected()) {
                    historyItemSelectedListener.onNext(it)
                } else {
                    // Offline, the selection is not published and makeTvVibrating is called
                    // instead.
                    makeTvVibrating(!isConnected())
                }
            },
            deleteItemSelectedListener = {
                displayDialogDeleteSavedSearches(it)
            },
            editItemSelectedListener = {
                editItemSelectedListener.onNext(it)
            })

        // bind adapter to saved searches recycler view
        binding.rvSavedSearches.adapter = adapter


        // Observe view state
        viewModel
            .stateStream()
            .subscribe { state ->
                render(state)
            }.addTo(viewDisposable)

        // Get the saved searches.
        viewModel.process(SearchAction.GetSavedSearch)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    private fun deletedSavedSearch(deletedSavedSearch: Boolean?) {
        // A null flag means there is no delete result to report, so no snackbar is shown; true
        // shows the success message and false the error message.
        deletedSavedSearch?.let {
            Snackbar.make(
                binding.clSavedSearches,
                if (deletedSavedSearch)
                    getString(R.string.tv_success_message_delete_saved_search)
                else
                    getString(R.string.tv_error_message_delete_saved_search)
                , Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private fun displayDialogDeleteSavedSearches(idSavedSearch: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.tv_title_dialog_delete_saved_search)
            .setMessage(R.string.tv_message_dialog_delete_saved_search)
            .setNegativeButton(
                R.string.b_negative_button_dialog_delete_saved_search
            ) { _, _ ->
                // Nothing to do, the dialog just closes
            }
            .setPositiveButton(
                R.string.b_positive_button_dialog_delete_saved_search
            ) { _, _ ->
                viewModel.process(SearchAction.DeleteSavedSearch(idSavedSearch))
            }
            .show()
    }
}
