/*
 * Adapter for country rows that supports text filtering and a single selection. countryList holds
 * the full list and countryFilterList holds the rows on screen. Each filter pass starts from the
 * full list, and publishResults swaps in the rows to show and redraws them. A click clears the
 * first selected item in the full list, marks the clicked item, redraws the list and passes the
 * item to the callback.
 */
package org.lorbedex.idart.country.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.lorbedex.idart.app.util.unaccent
import org.lorbedex.idart.databinding.ItemCountryBinding

open class CountryListAdapter(
    private val countryList: ArrayList<CountryView>,
    private val onClickCallback: (CountryView) -> Unit
) :
    RecyclerView.Adapter<CountryListAdapter.ViewHolder>(), Filterable {

    /**
     * Starts as the same instance as countryList, and only publishResults replaces it.
     */
    var countryFilterList: ArrayList<CountryView> = countryList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCountryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount() = countryFilterList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(countryFilterList[position])
    }

    override fun getFilter(): Filter {
        return filter
    }

    private val filter = object : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {

            val filterQuery = constraint.toString()
            // An empty query gives back a copy of the whole list.
            val filteredList = if (filterQuery.isEmpty())
                ArrayList(countryList)
            else
                ArrayList(countryList.filter {
                    // The query and both fields are lowercased with Locale.ROOT and then passed
                    // through the same unaccent call, so a substring of either the name or the
                    // code matches regardless of case.
                    val query = filterQuery.lowercase(Locale.ROOT).unaccent()
                    val name = it.countryName.lowercase(Locale.ROOT).unaccent()
                    val code = it.countryCode.lowercase(Locale.ROOT).unaccent()
                    name.contains(query) || code.contains(query)
                })

            return FilterResults().apply {
                values = filteredList
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Replaces the shown rows; notifyDataSetChanged then redraws them all.
            countryFilterList = results?.values as ArrayList<CountryView>
            notifyDataSetChanged()
        }
    }


    /**
     * It is inner so that a click can change countryList and notify the adapter.
     */
    open inner class ViewHolder(binding: ItemCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val countryName = binding.countryName
        private val countrySelectedMark = binding.countrySelectedMark

        open fun bind(item: CountryView) {
            bindView(item)
            itemView.setOnClickListener {
                onItemViewClicked(item)
            }
        }

        protected open fun bindView(item: CountryView) {
            countryName.text = toString(item)
            countrySelectedMark.visibility =
                if (!item.isSelected) View.INVISIBLE else View.VISIBLE
        }

        protected open fun onItemViewClicked(item: CountryView) {
            // Both lists hold the same CountryView objects, so clearing the flag here also updates
            // a row shown in the filtered list.
            countryList.firstOrNull { it.isSelected }
                ?.isSelected = false
            item.isSelected = true

            // Refreshes everything, because the row that was selected before may be anywhere in
            // the list.
            notifyDataSetChanged()
            onClickCallback(item)
        }

        private fun toString(item: CountryView): String {
            // For example, a name of "France" with code "FR" becomes "France (FR)".
            return "${item.countryName} (${item.countryCode})"
        }

    }
}
