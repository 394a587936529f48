/*
 * Event names for details-screen image and report actions, each holding its reported string value.
 */
package org.lorbedex.idart.app.util

enum class WoaAndSiteCardDetailsEvent(val value: String) {
    DB_WOA_FULLSCREEN_IMAGE("db_woa_fullscreen_image"),
    DB_WOA_REPORT("db_woa_report"),
    MI_WOA_FULLSCREEN_IMAGE("mi_woa_fullscreen_image"),
    MI_WOA_REPORT("mi_woa_report"),
    MI_SC_FULLSCREEN_IMAGE("mi_sc_fullscreen_image"),
}
