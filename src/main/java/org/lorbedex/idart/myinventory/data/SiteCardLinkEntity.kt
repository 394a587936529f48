/*
 * Holds one pairing of a site card id with a link id.
 */
package org.lorbedex.idart.myinventory.data

data class SiteCardLinkEntity(
    val siteCardId: Int,
    val linkId: Int
)
