/*
 * Lists work-of-art adding events for fields such as object type, dimensions, signature and
 * marking, plus the general MI_WOA_ADD entry.
 */
package org.lorbedex.idart.app.util

/**
 * value is the constant's own name in lowercase; for example, MI_WOA_ADD_SIGNATURE_STATE gives
 * mi_woa_add_signature_state. Renaming a constant leaves this string, and anything that matches on
 * it, unchanged.
 */
enum class AddWoaEvent(val value: String) {
    MI_WOA_ADD("mi_woa_add"),
    MI_WOA_ADD_OBJECT_TYPE("mi_woa_add_object_type"),
    MI_WOA_ADD_MEDIUM("mi_woa_add_medium"),
    MI_WOA_ADD_MATERIAL("mi_woa_add_material"),
    MI_WOA_ADD_DESCRIPTION("mi_woa_add_description"),
    MI_WOA_ADD_COLOR("mi_woa_add_color"),
    MI_WOA_ADD_PERIOD("mi_woa_add_period"),
    MI_WOA_ADD_TITLE("mi_woa_add_title"),
    MI_WOA_ADD_INFORMATION("mi_woa_add_information"),
    MI_WOA_ADD_ARTIST("mi_woa_add_artist"),
    MI_WOA_ADD_SHAPE("mi_woa_add_shape"),
    MI_WOA_ADD_WIDTH("mi_woa_add_width"),
    MI_WOA_ADD_HEIGHT("mi_woa_add_height"),
    MI_WOA_ADD_WEIGHT("mi_woa_add_weight"),
    MI_WOA_ADD_DEPTH("mi_woa_add_depth"),
    MI_WOA_ADD_DIAMETER("mi_woa_add_diameter"),
    MI_WOA_ADD_SIGNATURE_STATE("mi_woa_add_signature_state"),
    MI_WOA_ADD_SIGNATURE_POSITION("mi_woa_add_signature_position"),
    MI_WOA_ADD_MARKING_TEXT("mi_woa_add_marking_text"),
    MI_WOA_ADD_MARKING_LOCATION("mi_woa_add_marking_location"),
}
