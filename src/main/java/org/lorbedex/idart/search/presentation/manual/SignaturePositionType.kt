/*
 * Pairs each signature-position tag id with its icon resource; the row view holder looks up icons
 * by these ids and falls back to UNKNOWN.
 */
package org.lorbedex.idart.search.presentation.manual

import org.lorbedex.idart.R

enum class SignaturePositionType(val id: Int, val drawable: Int) {
    BACK(1, R.drawable.ic_back),
    BASE(2, R.drawable.ic_base),
    BOTTOM_LEFT(3, R.drawable.ic_bottom_left),
    BOTTOM_RIGHT(4, R.drawable.ic_bottom_right),
    TOP_LEFT(5, R.drawable.ic_top_left),
    TOP_RIGHT(6, R.drawable.ic_top_right),
    OTHER(7, R.drawable.ic_none),
    UNKNOWN(8, R.drawable.ic_unknown)
}
