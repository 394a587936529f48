/*
 * Exposes the activity's permission rationale check as a static method, so Java code can call it
 * without an instance.
 */
package org.lorbedex.idart.app.util

import org.lorbedex.idart.app.presentation.BaseActivity

object PermissionRationale {
    @JvmStatic
    fun shouldShowRationale(activity: BaseActivity, permission: String): Boolean {
        return activity.shouldShowRequestPermissionRationale(permission)
    }
}
