/*
 * Shows past searches as RecyclerView rows, each with the search date in the device's short date
 * format and up to three labelled criteria lines. ListAdapter diffs HistoryParams by their
 * searchByCriteriaParams. onCreateViewHolder wires a row click that hands the row's
 * SearchByCriteriaParams to the listener, and onBindViewHolder calls HistoryViewHolder.bind to
 * fill the two text views. Criteria text comes from tag groups and free-text fields: labels are
 * read from string resources through the optional Context, and descriptions are picked by the
 * language id from LocationManager.
 */
package org.lorbedex.idart.search.presentation.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.min
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.databinding.ItemHistoryBinding
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.HistoryParams
import org.lorbedex.idart.search.domain.OtherCriteriasType
import org.lorbedex.idart.search.domain.SearchByCriteriaParams

open class HistoryAdapter(
    private val locationManager: LocationManager,
    private val context: Context?,
    private val historyItemSelectedListener: (SearchByCriteriaParams) -> Unit,
) : ListAdapter<HistoryParams, HistoryAdapter.HistoryViewHolder>(ItemCallback()) {

    /**
     * Both checks compare only searchByCriteriaParams, so two entries whose params are equal count
     * as the same, unchanged item even if their other fields differ, and such a row is not
     * rebound.
     */
    class ItemCallback : DiffUtil.ItemCallback<HistoryParams>() {
        override fun areItemsTheSame(
            oldItem: HistoryParams,
            newItem: HistoryParams,
        ): Boolean {
            return oldItem.searchByCriteriaParams == newItem.searchByCriteriaParams
        }

        override fun areContentsTheSame(
            oldItem: HistoryParams,
            newItem: HistoryParams,
        ): Boolean {
            return oldItem.searchByCriteriaParams == newItem.searchByCriteriaParams
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding: ItemHistoryBinding =
            ItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return HistoryViewHolder(binding).apply {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured here, because this
                // holder is recycled for other rows. A row being removed has none.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                historyItemSelectedListener(getItem(bindingAdapterPosition).searchByCriteriaParams)
            }
        }
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    open inner class HistoryViewHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The binding is typed as ViewBinding. Any binding other than ItemHistoryBinding leaves
         * both views null, and the safe-call assignments in bind then change nothing.
         */
        private val tvDateHistory: TextView? = when (binding) {
            is ItemHistoryBinding -> binding.tvDateHistory
            else -> null
        }

        private val tvCriteriasHistory: TextView? = when (binding) {
            is ItemHistoryBinding -> binding.tvCriteriasHistory
            else -> null
        }

        open fun bind(searchParams: HistoryParams) {
            // A null date sets the text to null, so a recycled row does not keep the previous
            // row's date.
            tvDateHistory?.text = searchParams.searchByCriteriaParams.date?.let { dateHistory ->
                getCurrentLanguageDateFormat(dateHistory)
            }

            tvCriteriasHistory?.text = getCriteriasParams(searchParams)
        }

        /**
         * The stored date must match the "yyyy/MM/dd" pattern, parsed with Locale.US so parsing
         * does not depend on the device language. SimpleDateFormat.parse throws ParseException on
         * input it cannot parse, and that exception reaches bind.
         */
        protected fun getCurrentLanguageDateFormat(dateHistory: String): String {
            val parser = SimpleDateFormat("yyyy/MM/dd", Locale.US)
            val formatter =
                DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
            return formatter.format(parser.parse(dateHistory)!!)
        }

        fun getCriteriasParams(searchParams: HistoryParams): String {
            // The argument order sets display priority. listOfNotNull drops criteria that produced
            // no line, and the filter drops empty strings.
            val listTextAvailable: List<String> = listOfNotNull(
                findArtworkTagNameForType(searchParams, ArtworkTagType.OBJECT_TYPE),
                findArtworkTagNameForType(searchParams, ArtworkTagType.MEDIUM),
                findArtworkTagNameForType(searchParams, ArtworkTagType.MATERIAL),
                findArtworkTagNameForType(searchParams, ArtworkTagType.DESCRIPTION),
                findArtworkTagNameForType(searchParams, ArtworkTagType.COLOUR),
                findOtherCriterias(
                    searchParams.searchByCriteriaParams.title,
                    OtherCriteriasType.TITLE
                ),
                findOtherCriterias(
                    searchParams.searchByCriteriaParams.author,
                    OtherCriteriasType.ARTIST
                ),
                findArtworkTagNameForType(searchParams, ArtworkTagType.SHAPE),
                findArtworkTagNameForType(searchParams, ArtworkTagType.STATE_SIGNATURE),
                findArtworkTagNameForType(searchParams, ArtworkTagType.LOCATION_SIGNATURE),
                findOtherCriterias(
                    searchParams.searchByCriteriaParams.markingText,
                    OtherCriteriasType.MARKINGTEXT
                ),
                findOtherCriterias(
                    searchParams.searchByCriteriaParams.markingLocation,
                    OtherCriteriasType.MARKINGLOCATION
                ),
                findArtworkTagNameForType(searchParams, ArtworkTagType.COUNTRY),
            ).filter { it.isNotEmpty() }

            // Keeps at most the first three lines. Five available lines show indices 0 to 2, one
            // line shows just itself, and none gives an empty string.
            val subList = listTextAvailable.subList(0, min(3, listTextAvailable.size))
            return subList.joinToString("\n")
        }

        private fun findArtworkTagNameForType(
            searchParams: HistoryParams,
            type: ArtworkTagType
        ): String? {

            // The label comes from string resources. It is null when the context is null or the
            // type is not one of the listed cases.
            val tag: String? = when (type) {
                ArtworkTagType.OBJECT_TYPE -> context?.getString(R.string.tv_object_type_history_item)
                ArtworkTagType.MEDIUM -> context?.getString(R.string.tv_medium_history_item)
                ArtworkTagType.MATERIAL -> context?.getString(R.string.tv_material_history_item)
                ArtworkTagType.DESCRIPTION -> context?.getString(R.string.tv_description_history_item)
                ArtworkTagType.COLOUR -> context?.getString(R.string.tv_colour_history_item)
                ArtworkTagType.SHAPE -> context?.getString(R.string.tv_shape_history_item)
                ArtworkTagType.STATE_SIGNATURE -> context?.getString(R.string.tv_state_signature_history_item)
                ArtworkTagType.LOCATION_SIGNATURE -> context?.getString(R.string.tv_position_signature_history_item)
                ArtworkTagType.COUNTRY -> context?.getString(R.string.tv_country_history_item)
                else -> null
            }

            // Only the first group whose type matches is used; any later group of the same type is
            // ignored.
            val artworkTagsListGroup = searchParams.listArtworkTagListGroup.find { artworkTagsListGroup -> artworkTagsListGroup.type == type }
            val artworkTags = artworkTagsListGroup?.artworkTags

            // No matching group, or a group with no tags, yields no line for this type.
            if (artworkTags.isNullOrEmpty()) {
                return null
            }

            val artworksTagsDescriptions = artworkTags
                .map { artworkTag ->
                    val tagParentsList: String = parentListToStringList(artworkTag.parents)

                    // Takes the translation whose id equals the current language id; if there is
                    // none, the description becomes empty.
                    val artworkTagDescription: String? =
                        artworkTag.translations
                            .firstOrNull() { it.id == locationManager.getCurrentLanguageId() }
                            ?.description

                    "$tagParentsList ${artworkTagDescription.orEmpty()}"
                }

            // Each tag renders as its parent path, a space, then its description. Tags are joined
            // with ", " after the label, so a tag with parents [A, B] and description x gives "B >
            // A > x".
            return "$tag ${artworksTagsDescriptions.filter{ it.isNotEmpty() }.joinToString(", ")}"
        }

        /**
         * The when covers every OtherCriteriasType case, so no else branch is needed. The label is
         * null only when the context is null.
         */
        private fun findOtherCriterias(text: String?, type: OtherCriteriasType): String? {
            val tag: String? = when (type) {
                OtherCriteriasType.TITLE -> context?.getString(R.string.tv_title_history_item)
                OtherCriteriasType.ARTIST -> context?.getString(R.string.tv_artist_history_item)
                OtherCriteriasType.MARKINGTEXT -> context?.getString(R.string.tv_markingtext_history_item)
                OtherCriteriasType.MARKINGLOCATION -> context?.getString(R.string.tv_markinglocation_history_item)
            }
            // Null or empty text gives no line. Whitespace-only text still produces a line.
            return if (text.isNullOrEmpty()) {
                null
            } else {
                "$tag $text"
            }
        }

        /**
         * Builds a breadcrumb ending in " >", ready for the tag's own description. For example,
         * parents with descriptions a then b become the list [b, a], then "b > a", then "b > a >".
         * A null or empty list gives "".
         */
        private fun parentListToStringList(parentList: List<ArtworkTag>?): String {
            val tagPathList = ArrayList<String?>()

            // Each parent is prepended, so the path is built in reverse order of the list
            parentList?.forEach { parent ->
                tagPathList.add(
                    0,
                    parent.translations.firstOrNull() { it.id == locationManager.getCurrentLanguageId() }?.description.orEmpty()
                )
            }

            var tagPath = tagPathList.joinToString(" > ")

            if (!parentList.isNullOrEmpty()) {
                tagPath += " >"
            }

            return tagPath
        }
    }
}
