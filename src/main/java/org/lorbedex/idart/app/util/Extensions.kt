/*
 * Small standalone helpers for lists, locale-aware decimal strings, accent stripping, dp and pixel
 * conversion, Bundle reads that work on every SDK level, and reading the carrier country and app
 * restrictions from an Activity. There is no shared state; the locale and Bundle helpers choose
 * their path by the running SDK level.
 */
package org.lorbedex.idart.app.util

import android.app.Activity
import android.content.Context
import android.content.RestrictionsManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import org.lorbedex.idart.R
import java.io.Serializable
import java.text.Normalizer
import java.text.NumberFormat
import java.util.Locale

/**
 * Returns the list without its null elements
 */
fun <T : Any> List<T?>.unwrap(): List<T> {
    return this.filterNotNull()
}

/**
 * Parses the string as a number and formats it for the locale of the configuration
 */
fun String.dotToLocaleDecimal(configuration: Configuration): String {
    // From API N the first of the configuration's locales is used; older versions read the single
    // locale field.
    val locale: Locale = if (SDK_INT >= Build.VERSION_CODES.N) {
        configuration.locales[0]
    } else {
        configuration.locale
    }
    val numberFormat = NumberFormat.getInstance(locale)
    val double = this.toDouble()
    return numberFormat.format(double)
}

/**
 * Replaces the locale decimal with a dot
 */
fun String.localeDecimalToDot(): String {
    // Both the Arabic decimal separator U+066B and the comma become dots, so "1,5" gives "1.5".
    return this.replace(Regex("[\u066b,]"), ".")
}

fun Activity.getCarrierLocation(): String {
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // The fallbacks are taken only when a value is null; the result is uppercased with the root
    // locale, so it does not depend on the device language.
    val countryCodeValue = tm.networkCountryIso ?: Locale.getDefault().displayLanguage ?: this.resources.getString(R.string.default_country)
    return countryCodeValue.uppercase(Locale.ROOT)
}

fun CharSequence.unaccent(): String {
    // NFD splits an accented letter into its base letter plus combining marks, which the regex
    // removes, so "é" becomes "e".
    val newString = Normalizer.normalize(this, Normalizer.Form.NFD)
    val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    return regex.replace(newString, "")
}

fun Int.toDP(): Int {
    val density = Resources.getSystem().displayMetrics.density
    // The result is truncated: at density 2.75, 100 px gives 36 dp.
    return (this / density).toInt()
}

fun Int.toPX(): Int {
    val density = Resources.getSystem().displayMetrics.density
    // The result is truncated: at density 2.75, 10 dp gives 27 px.
    return (this * density).toInt()
}

inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    return when {
        SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            // Older versions use the untyped getter with a reified cast, which throws if the
            // stored value has another type.
            getSerializable(key, T::class.java)
        }
        else -> getSerializable(key) as T?
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    return when {
        SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            getParcelable(key, T::class.java)
        }
        else -> getParcelable(key) as T?
    }
}

fun Bundle.getIntCompat(key: String): Int? {
    return when {
        SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            // getInt returns 0 for a missing key, so containsKey is checked first to give null
            // instead.
            if (containsKey(key)) getInt(key) else null
        }
        else -> get(key) as Int?
    }
}

fun Activity.isManaged(): Boolean {
    val restrictionsManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
    // Any restriction set for the app counts as managed; an empty bundle means none.
    return restrictionsManager.applicationRestrictions.isEmpty().not()
}

fun Activity.getBooleanRestriction(key: String): Boolean {
    val restrictionsManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
    // Bundle.getBoolean returns false when the key is absent.
    return restrictionsManager.applicationRestrictions.getBoolean(key)
}
