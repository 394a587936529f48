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
     * Sets country in shared preferences
     */
    fun setCountry(country: String) {
        // apply() updates the in-memory value at once and writes to disk in the background, so
        // getCountry sees it right away.
        preferences.edit().putString(PrefKey.Country.name, country).apply()
    }

    /**
     * Sets carrier location in shared preferences
     */
    fun setCarrierLocation(country: String) {
        preferences.edit().putString(PrefKey.CarrierLocation.name, country).apply()
    }


    /**
     * Gets country from shared preferences
     */
    fun getCountry(): String? {
        // Null until setCountry has been called.
        return preferences.getString(PrefKey.Country.name, null)
    }


    /**
     * Gets carrier location from shared preferences
     */
    fun getCarrierLocation(): String? {
        // Null until setCarrierLocation has been called.
        return preferences.getString(PrefKey.CarrierLocation.name, null)
    }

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
