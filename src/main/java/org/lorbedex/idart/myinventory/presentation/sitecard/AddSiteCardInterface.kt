/*
 * Declares a single callback that asks an implementer to save the site card.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

interface AddSiteCardInterface {
    fun saveSiteCard()
}
