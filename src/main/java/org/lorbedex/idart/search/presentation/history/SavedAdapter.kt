/*
 * Shows saved searches as list rows, reusing the history adapter's data and formatting helpers but
 * with a row layout that has delete and edit icons. Each holder is created with a row-click
 * handler that looks up the row's current item and passes its search criteria to the selection
 * callback. Binding fills the name, date and criteria text and attaches the icon handlers. Delete
 * reports the entry's id key, while edit reports the whole criteria object.
 */
package org.lorbedex.idart.search.presentation.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.databinding.ItemSavedBinding
import org.lorbedex.idart.search.domain.HistoryParams
import org.lorbedex.idart.search.domain.SearchByCriteriaParams

/**
 * The selection callback is also handed to the base adapter, and it is kept here for the row click
 * set up in onCreateViewHolder.
 */
class SavedAdapter(
    locationManager: LocationManager, context: Context?,
    private val savedItemSelectedListener: (SearchByCriteriaParams) -> Unit,
    private val deleteItemSelectedListener: (Int) -> Unit,
    private val editItemSelectedListener: (SearchByCriteriaParams) -> Unit
) :
    HistoryAdapter(locationManager, context, savedItemSelectedListener) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HistoryViewHolder {
        val binding =

            ItemSavedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val saveViewHolder = SaveViewHolder(binding)
        binding.root.setOnClickListener {
            // The position is read at click time rather than captured at creation, so a reused
            // holder opens whichever row it currently shows. A row being removed has none.
            if (saveViewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            savedItemSelectedListener(getItem(saveViewHolder.bindingAdapterPosition).searchByCriteriaParams)

        }
        return saveViewHolder
    }

    inner class SaveViewHolder(itemSavedBinding: ItemSavedBinding) :
        HistoryViewHolder(itemSavedBinding) {
        private val tvNameSaved: TextView = itemSavedBinding.tvNameSaved
        private val tvDateSaved: TextView = itemSavedBinding.tvDateSaved
        private val tvCriteriasSaved: TextView = itemSavedBinding.tvCriteriasSaved
        private val ivDeleteSaved: ImageView = itemSavedBinding.ivDeleteSaved
        private val ivEditSaved: ImageView = itemSavedBinding.ivEditSaved

        override fun bind(searchParams: HistoryParams) {
            tvNameSaved.text = searchParams.searchByCriteriaParams.searchName
            // With no date, the text becomes null, so a recycled row does not keep the previous
            // entry's date.
            tvDateSaved.text = searchParams.searchByCriteriaParams.date?.let {
                getCurrentLanguageDateFormat(it)
            }
            tvCriteriasSaved.text = getCriteriasParams(searchParams)

            // The delete handler is attached only when the entry has an id key, and the callback
            // receives that key rather than the adapter position.
            searchParams.searchByCriteriaParams.idKey?.let { idKey ->

                ivDeleteSaved.setOnClickListener {
                    deleteItemSelectedListener(idKey)
                }
            }
            // Set on every bind so the edit callback gets the criteria of the row now shown, not
            // those of the first row this holder displayed.
            ivEditSaved.setOnClickListener {
                editItemSelectedListener(searchParams.searchByCriteriaParams)
            }
        }

    }
}
