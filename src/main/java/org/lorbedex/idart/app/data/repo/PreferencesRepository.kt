package org.lorbedex.idart.app.data.repo

import android.content.SharedPreferences

class PreferencesRepository(private val preferences: SharedPreferences) {

    /**
     * Cgu accepted flag
     */
    var cguAccepted: Boolean
        get() = preferences.getBoolean(PrefKey.CguAccepted.name, false)
        set(value) = preferences.edit().putBoolean(PrefKey.CguAccepted.name, value).apply()

    /**
     * Tutorial photo read flag
     */
    var tutorialPhotoIsRead: Boolean
        get() = preferences.getBoolean(PrefKey.TutorialPhotoIsRead.name, false)
        set(value) = preferences.edit().putBoolean(PrefKey.TutorialPhotoIsRead.name, value).apply()

    /**
     * Tutorial read flag
     */
    var tutorialAppIsRead: Boolean
        get() = preferences.getBoolean(PrefKey.TutorialAppIsRead.name, false)
        set(value) = preferences.edit().putBoolean(PrefKey.TutorialAppIsRead.name, value).apply()


    /**
     * Country in shared preferences
     */
    var country: String?
        // Null until first set. apply() updates the in-memory value at once and writes to disk
        // in the background, so the getter sees it right away.
        get() = preferences.getString(PrefKey.Country.name, null)
        set(value) = preferences.edit().putString(PrefKey.Country.name, value).apply()

    /**
     * Carrier location in shared preferences
     */
    var carrierLocation: String?
        // Null until first set.
        get() = preferences.getString(PrefKey.CarrierLocation.name, null)
        set(value) = preferences.edit().putString(PrefKey.CarrierLocation.name, value).apply()

    /**
     * Keys of shared preference values to save
     */
    enum class PrefKey {
        CguAccepted,
        TutorialPhotoIsRead,
        TutorialAppIsRead,
        Country,
        CarrierLocation
    }
}
