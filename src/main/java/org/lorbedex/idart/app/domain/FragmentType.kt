/*
 * Enumerates three fragment kinds: search, inventory item and site card.
 */
package org.lorbedex.idart.app.domain

enum class FragmentType {
    SEARCH_FRAGMENT,
    MY_INVENTORY_ITEM_FRAGMENT,
    SITE_CARD_FRAGMENT
}
