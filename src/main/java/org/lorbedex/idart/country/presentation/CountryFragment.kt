/*
 * Shows a searchable list of countries and lets the user pick one or go back to the carrier's
 * country, with all changes going through the view model. User actions are sent to the view model
 * with process, and every state it emits comes back through render. A one-shot flag in the state
 * makes render rebuild the adapter and clear the search bar, and render at once sends the flag
 * back as false. Search text goes straight to the adapter's filter. The binding exists only from
 * onCreateView until onDestroyView.
 */
package org.lorbedex.idart.country.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.app.util.getCarrierLocation
import org.lorbedex.idart.country.domain.CountryAction
import org.lorbedex.idart.databinding.FragmentCountryBinding
import org.lorbedex.idart.stolenitem.presentation.list.StolenItemListFragment
import org.kodein.di.instance

class CountryFragment : BaseFragment() {

    private var _binding: FragmentCountryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until a render arrives with the initialize flag set, and is replaced on each such
     * render.
     */
    private var adapter: CountryListAdapter? = null

    private val viewModel: CountryViewModel by instance<Fragment, CountryViewModel>(arg = this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The true flag makes the next rendered state build the adapter from the state's country
        // list.
        viewModel.process(CountryAction.InitializeCountryListOrResetCountry(true))

        // A Locale with an empty language and the carrier's region code makes displayName return
        // the country's name.
        binding.resetCountry.countryName.text = resources.getString(
            R.string.text_reset_country,
            Locale("", requireActivity().getCarrierLocation()).displayName
        )
        binding.resetCountry.root.setOnClickListener {
            // This is the same code that render compares against to show the mark on the reset
            // row.
            viewModel.process(CountryAction.SetCountry("NT"))
            // Asks for the flag again so that render rebuilds the adapter from the state's list.
            viewModel.process(CountryAction.InitializeCountryListOrResetCountry(true))
        }

        // RecyclerView initialise
        binding.countryRv.layoutManager = LinearLayoutManager(binding.countryRv.context)
        binding.countryRv.addItemDecoration(
            DividerItemDecoration(
                activity,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.countryRv.setHasFixedSize(true)

        binding.countrySearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                if (adapter != null)
                    adapter?.filter?.filter(newText)
                // Returning false keeps the SearchView's default handling.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })


        // Every emitted state is passed to render, and the subscription is added to
        // viewDisposable.
        viewModel.stateStream()
            .subscribe(this::render)
            .addTo(viewDisposable)
    }

    private fun render(viewState: CountryViewState) {
        if (viewState.initializeCountryListOrResetCountry) {
            // Set the country list into data to be filtered
            adapter = CountryListAdapter(viewState.countryList, ::onClickCallback)
            // A new adapter starts unfiltered, so the query is cleared below to keep the search
            // bar in step with the shown rows.
            binding.countryRv.adapter = adapter

            // Empty the search bar
            binding.countrySearch.setQuery("", false)

            // Reset the state to false (for having the "one-shot" behaviour)
            viewModel.process(CountryAction.InitializeCountryListOrResetCountry(false))

        }
        // The mark is visible only while the state's code equals the reset code.
        binding.resetCountry.countrySelectedMark.visibility =
            if (viewState.countryCode != "NT") View.INVISIBLE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        setTitle(getString(R.string.title_country))
        hideBottomNavigationView()
        // This is paired with onStop, which hides the validate action again and brings back the
        // bottom navigation.
        displayValidateNewItem(true)
    }

    override fun onStop() {
        super.onStop()
        displayValidateNewItem(false)
        showBottomNavigationView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    fun backToStolenItemList() {
        replaceFragmentWithTransition(
            StolenItemListFragment(),
            R.anim.transition_top_to_bottom,
            R.anim.transition_bottom_to_top_exit
        )
    }

    /**
     * The adapter has already moved the selection mark before this callback runs.
     */
    private fun onClickCallback(item: CountryView) {
        viewModel.process(CountryAction.SetCountry(item.countryCode))
    }
}
