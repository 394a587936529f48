/*
 * Wraps an application-scoped context; its inner Search class declares no members.
 */
package org.lorbedex.idart.app.domain

import android.content.Context
import org.lorbedex.idart.app.util.AppContext

class ErrorFactory(@AppContext private val context: Context) {

    inner class Search {

    }

}
