/*
 * Handles the accept action by writing the flag to the preferences repository and then emitting a
 * matching result through the base class relay.
 */
package org.lorbedex.idart.settings.domain

import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.BaseController

class CguController(
    private val prefs: PreferencesRepository,
) : BaseController<CguResult, CguAction>() {

    override fun processImpl(action: CguAction) {
        when (action) {
            is CguAction.SetIsCguAccepted -> setIsCguAccepted(action.isAccepted)
        }
    }

    private fun setIsCguAccepted(isAccepted: Boolean) {
        prefs.cguAccepted = isAccepted
        // The result echoes the input value rather than reading preferences back.
        resultRelay.accept(CguResult.DidSetIsCguAccepted(isAccepted))
    }
}
