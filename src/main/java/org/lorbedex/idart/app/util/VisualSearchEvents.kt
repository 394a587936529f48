/*
 * Visual search event names, each with the string sent as its value.
 */
package org.lorbedex.idart.app.util

enum class VisualSearchEvents(val value: String) {
    VISUAL_SEARCH("visual_search"),
    VISUAL_TYPE("visual_type"),
    VISUAL_MEDIUM("visual_medium"),
    VISUAL_MATERIAL("visual_material")
}
