/*
 * Builds HTML strings for printing by loading a template from the app assets and replacing its
 * #TOKEN# placeholders with escaped record data. Each public mapper opens its own template and
 * fills its record-specific tokens. It then runs replaceCommon for the current date, time and
 * store link, and replaceImages for the photo tokens, in that order. Absent values render as "-"
 * rather than leaving a placeholder in the page. No state is kept between calls, and the three
 * fields hold only resource ids.
 */
package android.print

import android.content.Context
import android.text.TextUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.WorkOfArtDetail
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.myinventory.data.SiteCard

object PdfWrapper {

    /**
     * String resource ids, not file names: openTemplate resolves each one through getString before
     * opening the asset.
     */
    private val pdfOIDFileName = R.string.oid_template_name

    private val pdfSCFileName = R.string.sc_template_name

    private val pdfWOAFileName = R.string.woa_template_name

    /**
     * Fills the work-of-art template from a WorkOfArtDetail. Text fields are escaped by
     * renderText, and dimensions get their unit appended, so a width of 12.5 becomes "12.5 "
     * followed by the width unit string.
     */
    fun mapToWOA(
            context: Context,
            woa: WorkOfArtDetail,
            imageLinks: List<String>
    ): String {
        // One artist per line. Only names that are not null or empty are appended; an artist with
        // both names empty adds no name.
        var artistNames = StringBuilder()
        woa.artists?.let {
            it.forEachIndexed { index, artist ->
                renderTextName(artist?.firstName, artist?.lastName)?.let { name -> artistNames.append(TextUtils.htmlEncode(name)) }
                // The break depends only on position, not on whether a name was appended, so
                // artists [nameless, B] produce "<br/>B".
                if (index != it.lastIndex) {
                    artistNames.append("<br/>")
                }
            }
        }
        var pdfContent = openTemplate(context, pdfWOAFileName)
        // The unknown-artist fallback applies only when the builder is empty: no artists list, an
        // empty list, or a single nameless artist. Names were already escaped above, so they skip
        // renderText.
        pdfContent = pdfContent.replace("#TITLE#", renderText(woa.title))
                .replace("#ARTISTS#", artistNames.toString().ifEmpty { context.getString(R.string.tv_unknown_artist) })
                .replace("#OBJECT_TYPE#", renderText(woa.typeObject))
                .replace("#PERIOD#", renderText(woa.period))
                .replace("#MEDIUM#", renderText(woa.medium))
                .replace("#MATERIAL#", renderText(woa.material))
                .replace("#SHAPE#", renderText(woa.shape))
                .replace("#DESCRIPTION#", renderText(woa.description))
                .replace("#WIDTH#", renderText(woa.width?.toString(), context.getString(R.string.tv_dimensions_width_unit)))
                .replace("#WEIGHT#", renderText(woa.weight?.toString(), context.getString(R.string.tv_dimensions_weight_unit)))
                .replace("#HEIGHT#", renderText(woa.height?.toString(), context.getString(R.string.tv_dimensions_height_unit)))
                .replace("#DEPTH#", renderText(woa.depth?.toString(), context.getString(R.string.tv_dimensions_depth_unit)))
                .replace("#DIAMETER#", renderText(woa.diameter?.toString(), context.getString(R.string.tv_dimensions_diameter_unit)))
                .replace("#SIGNATURE_STATE#", renderText(woa.signature))
                .replace("#SIGNATURE_LOCATION#", renderText(woa.signaturePosition))
                .replace("#MARKING_LOCATION#", renderText(woa.markingLocation))
                .replace("#MARKING_TEXT#", renderText(woa.marking))
                .replace("#INFORMATION#", renderText(woa.information))
        // Running replaceCommon before replaceImages means the inserted image links are never
        // scanned for the common tokens.
        pdfContent = replaceCommon(pdfContent)
        pdfContent = replaceImages(pdfContent, imageLinks)
        return pdfContent
    }

    /**
     * Fills the object-ID template from an inventory record. Tag-valued fields are first turned
     * into text for languageId by artWorkTagListToStringList, and imageLinks may be null.
     */
    fun mapToMyWOA(context: Context, woa: MyInventoryWorkOfArt,
                   imageLinks: List<String>?, languageId: Int): String {
        var pdfContent = openTemplate(context, pdfOIDFileName)
        // A null or empty artist both give the unknown-artist text; a non-empty one is escaped
        // here because it does not pass through renderText.
        val artistName = woa.artist?.let {
            if (it.isNotEmpty()) {
                TextUtils.htmlEncode(it)
            } else {
                context.getString(R.string.tv_unknown_artist)
            }
        } ?: context.getString(R.string.tv_unknown_artist)
        pdfContent = pdfContent.replace("#TITLE#", renderText(woa.title))
                .replace("#ARTISTS#", artistName)
                .replace("#OBJECT_TYPE#", renderText(artWorkTagListToStringList(listOf(woa.objectType), languageId)))
                .replace("#PERIOD#", renderText(woa.period))
                .replace("#MEDIUM#", renderText(artWorkTagListToStringList(woa.medium, languageId)))
                .replace("#MATERIAL#", renderText(artWorkTagListToStringList(woa.material, languageId)))
                .replace("#SHAPE#", renderText(artWorkTagListToStringList(listOf(woa.shape), languageId)))
                .replace("#DESCRIPTION#", renderText(artWorkTagListToStringList(woa.description, languageId)))
                .replace("#WIDTH#", renderText(woa.width?.toString(), context.getString(R.string.tv_dimensions_width_unit)))
                .replace("#WEIGHT#", renderText(woa.weight?.toString(), context.getString(R.string.tv_dimensions_weight_unit)))
                .replace("#HEIGHT#", renderText(woa.height?.toString(), context.getString(R.string.tv_dimensions_height_unit)))
                .replace("#DEPTH#", renderText(woa.depth?.toString(), context.getString(R.string.tv_dimensions_depth_unit)))
                .replace("#DIAMETER#", renderText(woa.diameter?.toString(), context.getString(R.string.tv_dimensions_diameter_unit)))
                .replace("#SIGNATURE_STATE#", renderText(artWorkTagListToStringList(listOf(woa.signatureState), languageId)))
                .replace("#SIGNATURE_LOCATION#", renderText(artWorkTagListToStringList(listOf(woa.signaturePosition), languageId)))
                .replace("#MARKING_TEXT#", renderText(woa.marking))
                .replace("#MARKING_LOCATION#", renderText(woa.markingLocation))
                .replace("#INFORMATION#", renderText(woa.information))
        pdfContent = replaceCommon(pdfContent)
        pdfContent = replaceImages(pdfContent, imageLinks)
        return pdfContent
    }

    /**
     * Fills the site-card template. Condition and impact use only the first entry of each list and
     * its translation whose id equals languageId; a missing list, entry or translation yields "-".
     */
    fun mapToSiteCard(context: Context, siteCard: SiteCard,
                      imageLinks: List<String>?, languageId: Int): String {
        var pdfContent = openTemplate(context, pdfSCFileName)
        pdfContent = pdfContent.replace("#NAME#", renderText(siteCard.title))
                .replace("#LOCATION#", renderText(siteCard.location))
                .replace("#DATE_OBSERVATION#", getDateToString(siteCard.observationDate))
                .replace("#GENERAL_CONDITION#",
                        renderText(siteCard.generalCondition?.firstOrNull()?.translations?.find {
                            it.id == languageId
                        }?.description))
                .replace("#IMPACT#",
                        renderText(siteCard.impact?.firstOrNull()?.translations?.find {
                            it.id == languageId
                        }?.description))
                .replace("#LAT#", renderText(siteCard.coordinate?.latitude?.toString()))
                .replace("#LON#", renderText(siteCard.coordinate?.longitude?.toString()))
                .replace("#DATE_OF_EVENT#", getDateToString(siteCard.eventDate))
                .replace("#CAUSE_OF_EVENT#", renderText(siteCard.cause))
                .replace("#OBSERVATIONS#", renderText(siteCard.observations))
                .replace("#ADDITIONAL_INFO#", renderText(siteCard.additionalInfo))
        pdfContent = replaceCommon(pdfContent)
        pdfContent = replaceImages(pdfContent, imageLinks)
        return pdfContent
    }

    /**
     * Reads the asset named by the resource string. forEachLine drops line terminators and closes
     * the reader, and lines are appended with no separator, so "<p>" and "x</p>" become
     * "<p>x</p>". A missing asset makes assets.open throw, and nothing here catches it.
     */
    private fun openTemplate(context: Context, templateId: Int): String {
        val inputStream = BufferedReader(
                InputStreamReader(context.assets.open(context.getString(templateId)))
        )
        val templateStringBuilder = StringBuilder()
        inputStream.forEachLine { templateStringBuilder.append(it) }
        return templateStringBuilder.toString()
    }

    private fun replaceCommon(text: String): String {
        // Date and time come from two separate clock reads made when this runs, and
        // #PLAYSTORE_LINK# always gets the same fixed store page address.
        return text.replace("#DATE#", getCurrentDate())
                .replace("#TIME#", getCurrentTime())
                .replace("#PLAYSTORE_LINK#", "https://play.google.com/store/apps/details?id=org.lorbedex.idart")
    }

    /**
     * The first link fills #FIRST_IMAGE# as a firstImage element, and each later link is appended
     * to #IMAGES# as a bigImage element. For ["a","b","c"], "a" is the first image and "b" then
     * "c" fill #IMAGES#. Links are HTML-escaped before going into src.
     */
    private fun replaceImages(text: String, imageLinks: List<String>?): String {
        val otherImages = StringBuilder()
        var textCopy = text
        // The == true comparison treats a null list like an empty one, sending both to the branch
        // that blanks #FIRST_IMAGE#.
        if (imageLinks?.isNotEmpty() == true) {
            imageLinks.forEachIndexed { index, link ->
                if (index == 0) {
                    textCopy = textCopy.replace("#FIRST_IMAGE#",
                            "<img class=\"firstImage\" src=\"${TextUtils.htmlEncode(link)}\">")
                } else {
                    otherImages.append("<img class=\"bigImage\" src=\"${TextUtils.htmlEncode(link)}\">")
                }
            }
        } else {
            textCopy = textCopy.replace("#FIRST_IMAGE#", "")
        }
        // #IMAGES# is replaced on every path; with zero or one link it becomes empty.
        return textCopy.replace("#IMAGES#", otherImages.toString())
    }

    /**
     * Null or empty values give "-" without the unit. Otherwise value and unit are joined by a
     * space and escaped together, so "3" with unit U gives "3 U".
     */
    private fun renderText(text: String?, unit: String): String {
        return if (text.isNullOrEmpty()) "-" else TextUtils.htmlEncode(text.plus(" ").plus(unit))
    }

    private fun renderText(text: String?): String {
        // Encoding happens before the newline swap so the inserted <br /> tags are not escaped;
        // "a<b\nc" gives "a&lt;b<br />c".
        return if (text.isNullOrEmpty()) "-" else TextUtils.htmlEncode(text).replace("\n", "<br />")
    }

    /**
     * Each non-null tag becomes its parent path, a space, and its own translation for languageId;
     * tags are joined by newlines that renderText turns into <br />. A tag without parents starts
     * with a space, a missing translation adds nothing, and null is returned only for a null list.
     */
    private fun artWorkTagListToStringList(artWorkTagList: List<ArtworkTag?>?, languageId: Int): String? {
        return artWorkTagList
                ?.filterNotNull()
                ?.joinToString(separator = "\n") {
                    val parentList = parentListToStringList(it.parents, languageId)
                    parentList.orEmpty().plus(" ")
                            .plus(
                                    it.translations.find { translation ->
                                        translation.id == languageId
                                    }?.description.orEmpty())
                }
    }

    /**
     * Reverses the list and writes each translation followed by " >", joined by spaces. Parents
     * [B, A] give "A > B >", which the caller completes with the tag's own name, e.g. "A > B > C".
     */
    internal fun parentListToStringList(parentList: List<ArtworkTag>?, languageId: Int): String? {
        return parentList
                ?.reversed()
                ?.joinToString(separator = " ") {
                    val description = it.translations.find { translation ->
                        translation.id == languageId
                    }?.description
                    description.orEmpty().plus(" >")
                }
    }

    /**
     * Returns "first last" when both are present and the single non-empty part when only one is.
     * It returns null when both are null or empty, so the caller appends nothing.
     */
    private fun renderTextName(firstName: String?, lastName: String?): String? {
        return if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            firstName.plus(" ").plus(lastName)
        } else if (firstName.isNullOrEmpty()) {
            if (lastName.isNullOrEmpty()) {
                null
            } else {
                lastName
            }
        } else {
            firstName
        }
    }

    /**
     * A null date gives "-". Otherwise the date is formatted year/month/day in the default time
     * zone with a US locale, so the digits do not follow the device locale. A new formatter per
     * call avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    private fun getDateToString(date: Date?): String {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        return date?.let { simpleDateFormat.format(it) } ?: "-"
    }

    /**
     * Same pattern as getDateToString, so the print date matches the record dates in layout.
     */
    private fun getCurrentDate(): String {
        val c: Date = Calendar.getInstance().time
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        return simpleDateFormat.format(c)
    }

    private fun getCurrentTime(): String {
        val c: Date = Calendar.getInstance().time
        // HH is the 24-hour field, a adds the AM/PM marker and z the zone abbreviation, so 14:05
        // prints as "14:05 PM" followed by the zone.
        val simpleDateFormat = SimpleDateFormat("HH:mm a z", Locale.US)
        return simpleDateFormat.format(c)
    }
}
