/*
 * Defines the one action, which carries the accepted flag to be stored.
 */
package org.lorbedex.idart.settings.domain

import org.lorbedex.idart.app.domain.Action

sealed class CguAction : Action {
    data class SetIsCguAccepted(val isAccepted: Boolean) : CguAction()
}
