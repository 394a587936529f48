package org.lorbedex.idart.myinventory.presentation.mywoa.detail

import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt

/**
 * Returned when binding work of art state with UI.
 */

data class MyWorkOfArtsViewState(val loading: Boolean = false,
                                 val myInventoryWorkOfArt: MyInventoryWorkOfArt? = null,
                                 val deleted: Boolean? = null,
                                 val error: Throwable? = null): ViewState
