/*
 * Works out the user's coordinates, country and language, and publishes them through Rx subjects.
 * getLocation reads the last known position from the platform location service into
 * coordinateLocation. loadLocation asks for permission if needed, then reverse-geocodes the fused
 * last location and accepts the country only if it matches a COUNTRY artwork tag. loadLocation
 * always ends with loadLanguage, and getLocation falls back to it when no permission is granted.
 * Accepted values are also kept in internationalisationData for the getters.
 */
package org.lorbedex.idart.app.data

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.LocationServices

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.IOException
import java.util.Locale

import org.lorbedex.idart.myinventory.data.Location
import org.lorbedex.idart.search.data.ArtworkTagsDataSource
import org.lorbedex.idart.search.domain.ArtworkTagType

import timber.log.Timber

open class LocationManager(
    private val context: Context,
    private val artworkTagsDataSource: ArtworkTagsDataSource
) {

    /**
     * A BehaviorSubject replays the latest coordinates to each new subscriber of
     * getCoordinateLocation.
     */
    private val coordinateLocation: BehaviorSubject<Location> = BehaviorSubject.create()
    protected open var internationalisationData = InternationalisationData()
    /**
     * Receives a country code from setLocation and, from loadLanguage, the language value of the
     * device locale's ArtworkTagLanguage.
     */
    internal val countryCodeBehavior: BehaviorSubject<String> = BehaviorSubject.create()
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    fun getLocation() {
        val permission = checkPermissions(permissions)
        if (permission) {
            var locationGps: android.location.Location? = null
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
            val providers = locationManager.getProviders(true)
            // locationGps ends up holding the fix from the last enabled provider that has one;
            // providers returning null are skipped by continue.
            for (provider in providers) {
                locationGps = locationManager.getLastKnownLocation(provider) ?: continue
            }
            if (locationGps != null) {
                coordinateLocation.onNext(Location(locationGps.latitude.toFloat(), locationGps.longitude.toFloat()))
            } else {
                // Emitted when no enabled provider has a last known fix, so subscribers still
                // receive a value.
                coordinateLocation.onNext(Location(-1f, -1f))
            }
        } else {
            loadLanguage()
        }
    }

    fun loadLocation(activity: Activity) {
        // Without permission this opens the system dialog and returns false, so no lookup runs on
        // this call; the answer reaches the activity under REQUEST_CODE_FINE_LOCATION.
        val permission = requestPermissions(permissions, REQUEST_CODE_FINE_LOCATION, activity)
        if (permission) {
            val locationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            val lastLocation = locationProviderClient.lastLocation
            // The listener runs asynchronously after this method returns, and a null location
            // skips geocoding.
            lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    try {
                        val geocoder = Geocoder(context)
                        // From API 33 the geocoder answers through a listener; earlier versions
                        // block, so the lookup runs off the main thread, and may return null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            geocoder.getFromLocation(location.latitude, location.longitude, 1) { addressList ->
                                setLocation(addressList.firstOrNull()?.countryCode)
                            }
                        } else {
                            Maybe.fromCallable {
                                @Suppress("DEPRECATION")
                                val countryCode: String? =
                                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                                        ?.firstOrNull()?.countryCode
                                countryCode
                            }.subscribeOn(Schedulers.io()).subscribe({ setLocation(it) }, { Timber.e(it) })
                        }
                    } catch (e: IOException) {
                        Timber.e(e)
                    }
                }
            }
        }
        // Runs on every call, whatever the permission or geocoding outcome, so the language is set
        // even when no country is found.
        loadLanguage()
    }

    /**
     * Loads all COUNTRY tags with no parent filter and stores the code only if some tag's
     * internationalCode equals it exactly. For example, "FR" is kept only when such a tag exists;
     * null or unknown codes change nothing.
     */
    private fun setLocation(countryCode: String?) {
        if (countryCode != null) {
            val countries = artworkTagsDataSource.getArtworkTagsByParent(
                ArtworkTagType.COUNTRY,
                null,
                null
            )
            countries.subscribe({ listCountries ->
                val country = listCountries.firstOrNull { country ->
                    country.internationalCode == countryCode
                }
                if (country != null) {
                    internationalisationData.countryCode = countryCode
                    countryCodeBehavior.onNext(countryCode)
                }
            }, { error ->
                Timber.e(error)
            })
        }
    }

    /**
     * Reads Locale.getDefault() on each call, so a changed device locale takes effect on the next
     * call.
     */
    fun loadLanguage() {
        internationalisationData.deviceLanguage =
                ArtworkTagLanguage.fromLocale(Locale.getDefault())
        countryCodeBehavior.onNext(ArtworkTagLanguage.fromLocale(Locale.getDefault()).language)
    }

    open fun getCurrentLanguageId(): Int {
        return internationalisationData.deviceLanguage.languageId
    }

    fun getCurrentCountryCode(): String {
        // Falls back to the default locale's country until setLocation has accepted a code.
        return internationalisationData.countryCode ?: Locale.getDefault().country
    }

    fun getCoordinateLocation(): Observable<Location> = coordinateLocation

    private fun requestPermissions(permissions: Array<String>, code: Int, activity: Activity): Boolean =
        if (!checkPermissions(permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, code)
            false
        } else {
            true
        }

    // True as soon as any one of the given permissions is granted
    private fun checkPermissions(permissions: Array<String>): Boolean {
        var check = false
        for (permission in permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                check = true
            }
        }
        return check
    }

    companion object {
        const val REQUEST_CODE_FINE_LOCATION = 103
    }
}
