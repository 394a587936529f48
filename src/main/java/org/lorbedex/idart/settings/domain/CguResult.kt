/*
 * Defines the one result, which reports the accepted value that was just stored.
 */
package org.lorbedex.idart.settings.domain

import org.lorbedex.idart.app.domain.Result

sealed class CguResult : Result {
    data class DidSetIsCguAccepted(val isAccepted: Boolean) : CguResult()
}
