/*
 * Exposes network connectivity as an Observable of booleans. Listening starts in the constructor:
 * on API 24 and later it uses the default network callback, and on older versions it uses the
 * connectivity-change broadcast. Both paths push into a BehaviorRelay, so subscribers who arrive
 * late still get the last known state.
 */
package org.lorbedex.idart.app.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build

import androidx.annotation.RequiresApi

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

class ConnectivityRepository(val context: Context) {
    private val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Created without an initial value, so subscribers receive nothing until the first callback or
     * broadcast arrives.
     */
    private val relay: BehaviorRelay<Boolean> = BehaviorRelay.create<Boolean>()

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startNetworkListening()
        } else {
            startNetworkListeningLegacy()
        }
    }

    fun isNetworkConnected(): Observable<Boolean> = relay

    @RequiresApi(Build.VERSION_CODES.N)
    private fun startNetworkListening() {
        connectivityManager.registerDefaultNetworkCallback(object :
                ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // A repeated onAvailable emits true again, because the relay does not filter out
                // duplicate values.
                relay.accept(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                relay.accept(false)
            }
        })
    }

    private fun startNetworkListeningLegacy() {
        context.registerReceiver(object : BroadcastReceiver() {
            @Suppress("DEPRECATION")
            override fun onReceive(context: Context, intent: Intent) {
                // Treats CONNECTING as connected. When there is no active network, the state falls
                // back to UNKNOWN, which yields false.
                relay.accept(
                        (connectivityManager.activeNetworkInfo?.state
                                ?: android.net.NetworkInfo.State.UNKNOWN)
                                in listOf(
                                android.net.NetworkInfo.State.CONNECTED,
                                android.net.NetworkInfo.State.CONNECTING
                        )
                )
            }
        }, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }
}
