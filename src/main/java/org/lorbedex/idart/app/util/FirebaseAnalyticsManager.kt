/*
 * Wraps a FirebaseAnalytics instance taken from the context: plain events are logged without
 * parameters, and a screen name is sent as a SCREEN_VIEW event carrying the SCREEN_NAME parameter.
 */
package org.lorbedex.idart.app.util

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsManager(val context: Context) {
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(value: String) {
        firebaseAnalytics.logEvent(value, null)
    }

    fun setScreen(value: String) {
        firebaseAnalytics.logEvent(FirebaseAnalytics
            .Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics
                .Param.SCREEN_NAME to value
            )
        )
    }
}
