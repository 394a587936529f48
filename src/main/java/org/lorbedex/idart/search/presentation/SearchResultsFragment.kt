/*
 * Shows paged search results in a two-column grid, running either a criteria search or an image
 * search described by the fragment's argument bundle. The companion builds these bundles and reads
 * them back into a private args type. search() turns that type into a SearchAction for the view
 * model, whose state stream drives render(). The adapter's load-state changes are passed to the
 * view model and also decide when the empty-results group shows. Editing opens the matching search
 * screen, whose fragment results replace this fragment's arguments and run the search again.
 */
package org.lorbedex.idart.search.presentation

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.addTo
import java.io.Serializable
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.presentation.ImageListAdapter
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.databinding.FragmentSearchResultsBinding
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.lorbedex.idart.search.presentation.manual.ManualSearchFragment
import org.lorbedex.idart.search.presentation.visual.VisualSearchFragment
import org.lorbedex.idart.stolenitem.presentation.detail.StolenItemFragment
import org.kodein.di.instance

class SearchResultsFragment : ArchitectureFragment<SearchResultsViewState>() {

    private val viewModel: SearchResultsViewModel by instance<Fragment, SearchResultsViewModel>(arg = this)

    private var _binding: FragmentSearchResultsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Tapping a grid item opens the detail screen for that item's id.
     */
    private val adapter = ImageListAdapter { openDetail(it.id) }

    /**
     * A plain field, not saved in a bundle, so it lives only as long as this instance. It stops a
     * view recreated on return from the back stack from starting the same search again.
     */
    private var hasRunSearch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The returned bundle replaces the arguments wholesale, so it must use the keys written by
        // the companion's createArgs functions. Fragment result listeners fire only once this
        // fragment is at least started, so the view exists when search() runs.
        setFragmentResultListener("requestEdittedVisualSearch") { key, bundle ->
            // When a search has been performed again, re-run the search with the new parameters
            arguments = bundle
            search()
        }
        setFragmentResultListener("requestEdittedManualSearch") { key, bundle ->
            // When a search has been performed again, re-run the search with the new parameters
            arguments = bundle
            search()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchResultsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDisplayHomeAsUpEnabled(true)

        binding.rvImagesResults.layoutManager = GridLayoutManager(context, NB_IMAGE_WIDTH)
        binding.rvImagesResults.setHasFixedSize(true)
        binding.rvImagesResults.adapter = adapter

        // The empty case needs all three conditions together: the source refresh is finished, the
        // append end is reached, and the adapter holds zero items. It then hides the list and the
        // count and shows the empty group. render() shows them again when a new paged list
        // arrives.
        adapter.addLoadStateListener { loadState ->

            viewModel.process(SearchAction.UpdateLoadingState(loadState.refresh))

            // Check if a search has returned 0 results
            if (loadState.source.refresh is LoadState.NotLoading &&
                loadState.append.endOfPaginationReached && adapter.itemCount < 1
            ) {
                binding.rvImagesResults.visibility = View.GONE
                binding.groupNoContentSearchResults.visibility = View.VISIBLE
                binding.tvNumberResults.visibility = View.INVISIBLE
            }

        }

        viewModel
            .stateStream()
            .subscribe(::render)
            .addTo(viewDisposable)

        binding.bEditSearch.setOnClickListener {
            // A Manual source reopens the manual screen with the current params and the edit
            // request key. Any other case opens the visual screen, which requires the stored image
            // and criteria to be non-null.
            val args = arguments?.let { getTypedArgs(it) }

            if (args?.searchSourceType == SearchSourceType.Manual) {
                val newSearchFragment = ManualSearchFragment().apply {
                    arguments = ManualSearchFragment.createArgsForManualSearch(
                        args.params!!,
                        ManualSearchFragment.REQUEST_EDIT_MANUAL_SEARCH
                    )
                }
                replaceFragment(newSearchFragment)
            } else {
                val newSearchFragment = VisualSearchFragment().apply {
                    arguments = VisualSearchFragment.createArgsForVisualSearch(
                        args?.imageUri!!,
                        args.searchCriteria!!
                    )
                }
                replaceFragment(newSearchFragment)
            }
        }

        showBottomNavigationView()

        // Only the first onViewCreated of this instance starts a search; later ones just rebind
        // the view and resubscribe.
        if (hasRunSearch) return
        hasRunSearch = true

        search()
    }

    /**
     * Does nothing when there are no arguments. It also returns early when the field needed for
     * the source type is null: params for Manual, imageUri for Visual. A Visual search with no
     * criteria uses an empty map.
     */
    private fun search() {
        arguments?.let {
            val args = getTypedArgs(it)
            when (args.searchSourceType) {
                SearchSourceType.Manual -> {
                    viewModel.process(SearchAction.SearchByCriteria(args.params ?: return))
                }
                SearchSourceType.Visual ->
                    viewModel.process(
                        SearchAction.SearchByImage(
                            args.imageUri ?: return,
                            args.searchCriteria ?: emptyMap(),
                            requireActivity()
                        )
                    )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.title_search))
        setScreen(ScreenEvent.SEARCH_RESULTS.value)
    }

    /**
     * The paged list is submitted against the view lifecycle, so paging stops when the view is
     * destroyed. The count visibility set inside the block is then overridden by the totalCount
     * check below.
     */
    override fun render(viewState: SearchResultsViewState) {
        viewState.pagedList?.let {
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
            binding.rvImagesResults.visibility = View.VISIBLE
            binding.groupNoContentSearchResults.visibility = View.GONE
            binding.tvNumberResults.visibility = View.VISIBLE
        }

        // A totalCount of -1 means no count yet. INVISIBLE keeps the layout space, while any other
        // value, including 0, shows the text.
        binding.tvNumberResults.visibility = when (viewState.totalCount) {
            -1 -> View.INVISIBLE
            else -> View.VISIBLE
        }

        with(binding.tvNumberResults) {
            // For example, a totalCount of 12 fills the template with 12 and the tv_number_results
            // label.
            text = getString(
                R.string.search_results_template,
                viewState.totalCount,
                getString(R.string.tv_number_results)
            )
        }
        binding.progressBar.visibility = when (viewState.isLoading) {
            true -> View.VISIBLE
            else -> View.GONE
        }

        // Any failed load shows the network error message.
        viewState.errors?.get()?.let {
            renderNetworkError()
        }
    }

    private fun renderNetworkError() {
        Snackbar.make(
            binding.clSearchResults,
            R.string.network_error_stolen_items, Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * The detail is added on top rather than replacing this fragment, so these results stay
     * underneath and the back stack entry returns to them. The isAdded check comes first because
     * parentFragmentManager throws when the fragment is not attached.
     */
    private fun openDetail(id: Int) {

        // Prepare the fragment to show
        val nextFragment = StolenItemFragment.newInstance(id)

        if (!isAdded) return

        // Open the fragment
        parentFragmentManager.beginTransaction()
            .apply {
                setCustomAnimations(
                    R.anim.transition_right_to_left,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.transition_left_to_right_exit
                )
                add(R.id.tabContainer, nextFragment, nextFragment.javaClass.name)
                addToBackStack(null)
            }
            .commit()
    }


    companion object {
        /**
         * Methods that create and read the argument bundles of this fragment
         */

        private const val ArgSearchSourceType = "ArgSearchSourceType"
        private const val ArgSearchCriteriaParams = "ArtSearchCriteriaParams"
        private const val ArgImageUri = "ArgImageUri"
        private const val ArgSearchCriteria = "ArtSearchCriteria"
        /**
         * Number of grid columns.
         */
        const val NB_IMAGE_WIDTH = 2

        /**
         * The unused keys are stored explicitly as null so that getTypedArgs reads null for them.
         * The HashMap parameter is Serializable, which lets bundleOf store it.
         */
        fun createArgsForVisualSearch(
            imageUri: Uri,
            searchCriteria: HashMap<ArtworkTagType, List<ArtworkTag>>
        ): Bundle {
            return bundleOf(
                ArgSearchSourceType to SearchSourceType.Visual,
                ArgImageUri to imageUri,
                ArgSearchCriteria to searchCriteria,
                ArgSearchCriteriaParams to null
            )
        }

        /**
         * Mirrors the visual bundle: only the params are set, and the image and criteria keys are
         * null.
         */
        fun createArgsForManualSearch(
            searchCriteria: SearchByCriteriaParams
        ): Bundle {
            return bundleOf(
                ArgSearchSourceType to SearchSourceType.Manual,
                ArgSearchCriteriaParams to searchCriteria,
                ArgImageUri to null,
                ArgSearchCriteria to null
            )
        }

        /**
         * On API 33 and later it uses the typed getters; on older versions it uses the untyped
         * ones with casts. The criteria map is read as a plain Serializable and cast without a
         * check. A missing source type makes the non-null cast fail.
         */
        private fun getTypedArgs(arguments: Bundle): SearchResultsFragmentArgs {
            return SearchResultsFragmentArgs(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getSerializable(
                    ArgSearchSourceType,
                    SearchSourceType::class.java
                ) as SearchSourceType
                else arguments.getSerializable(ArgSearchSourceType) as SearchSourceType,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getParcelable(ArgImageUri, Uri::class.java)
                else arguments.getParcelable<Uri>(ArgImageUri),
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getSerializable(ArgSearchCriteria, Serializable::class.java)
                else arguments.getSerializable(ArgSearchCriteria)) as Map<ArtworkTagType, List<ArtworkTag>>?,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments.getSerializable(ArgSearchCriteriaParams, SearchByCriteriaParams::class.java)
                else arguments.getSerializable(ArgSearchCriteriaParams) as SearchByCriteriaParams?
            )
        }
    }

    /**
     * Typed view of the argument bundle. Which nullable fields are set depends on
     * searchSourceType.
     */
    private data class SearchResultsFragmentArgs(
        val searchSourceType: SearchSourceType,
        val imageUri: Uri?,
        val searchCriteria: Map<ArtworkTagType, List<ArtworkTag>>?,
        val params: SearchByCriteriaParams?
    )

    /**
     * Kotlin enums are Java enums and therefore Serializable, which lets bundleOf store the value
     * and getSerializable read it back.
     */
    private enum class SearchSourceType {
        Manual,
        Visual
    }
}
