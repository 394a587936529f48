/*
 * Holds a link with an optional id, a thumbnail URL, and a file or HTTP kind.
 */
package org.lorbedex.idart.myinventory.data

data class LinkEntity(
    val id: Int?,
    val url: String,
    val thumbnailUrl: String,
    val type: LinkType
) {
    enum class LinkType {
        FILE,
        HTTP
    }
}
