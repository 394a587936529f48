/*
 * Lists the event names for manual search fields, each constant holding its lowercase string in
 * value.
 */
package org.lorbedex.idart.app.util

enum class ManualSearchEvents(val value: String) {
    MANUAL_SEARCH("manual_search"),
    MANUAL_SAVE("manual_save"),
    MANUAL_TYPE("manual_type"),
    MANUAL_MEDIUM("manual_medium"),
    MANUAL_MATERIAL("manual_material"),
    MANUAL_DESCRIPTION("manual_description"),
    MANUAL_COLOR("manual_color"),
    MANUAL_PERIOD("manual_period"),
    MANUAL_TITLE("manual_title"),
    MANUAL_INFORMATION("manual_information"),
    MANUAL_ARTIST("manual_artist"),
    MANUAL_SHAPE("manual_shape"),

    /**
     * Dimension bounds come in min and max pairs for width, height, depth and diameter.
     */
    MANUAL_MIN_WIDTH("manual_min_width"),
    MANUAL_MAX_WIDTH("manual_max_width"),
    MANUAL_MIN_HEIGHT("manual_min_height"),
    MANUAL_MAX_HEIGHT("manual_max_height"),
    MANUAL_MIN_DEPTH("manual_min_depth"),
    MANUAL_MAX_DEPTH("manual_max_depth"),
    MANUAL_MIN_DIAMETER("manual_min_diameter"),
    MANUAL_MAX_DIAMETER("manual_max_diameter"),

    /**
     * Signature and marking fields each have their own pair of events.
     */
    MANUAL_SIGNATURE_STATE("manual_signature_state"),
    MANUAL_SIGNATURE_POSITION("manual_signature_position"),

    MANUAL_MARKING_TEXT("manual_marking_text"),
    MANUAL_MARKING_LOCATION("manual_marking_location"),

    /**
     * The value here is "manual_marking_country", which does not follow the constant's name, so
     * code matching on the string must use that form.
     */
    MANUAL_COUNTRY("manual_marking_country")
}
