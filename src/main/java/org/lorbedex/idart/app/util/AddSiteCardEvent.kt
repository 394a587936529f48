/*
 * Lists the site-card adding events, each paired with a fixed lowercase string in value; for
 * example, MI_SC_ADD_NAME holds mi_sc_add_name. Code that reads value depends on these strings,
 * not on the constant names.
 */
package org.lorbedex.idart.app.util

enum class AddSiteCardEvent(val value: String) {
    MI_SC_ADD("mi_sc_add"),
    MI_SC_ADD_NAME("mi_sc_add_name"),
    MI_SC_ADD_LOCATION("mi_sc_add_location"),
    MI_SC_ADD_IMAGE("mi_sc_add_image"),
    MI_SC_ADD_OBSERVATION_DATE("mi_sc_add_observation_date"),
    MI_SC_ADD_CONDITION("mi_sc_add_condition"),
    MI_SC_ADD_IMPACT("mi_sc_add_impact"),
    MI_SC_ADD_COORDINATE_INPUT("mi_sc_add_coordinate_input"),
    MI_SC_ADD_COORDINATE_GPS("mi_sc_add_coordinate_gps"),
    MI_SC_ADD_EVENT_DATE("mi_sc_add_event_date"),
    MI_SC_ADD_EVENT_CAUSE("mi_sc_add_event_cause"),
    MI_SC_ADD_OBSERVATIONS("mi_sc_add_observations"),
    MI_SC_ADD_INFORMATION("mi_sc_add_information"),
}
