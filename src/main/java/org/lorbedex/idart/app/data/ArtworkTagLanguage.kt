/*
 * Languages used for tag translations, each pairing an ISO language code with a numeric id.
 */
package org.lorbedex.idart.app.data

import java.util.Locale

enum class ArtworkTagLanguage(var language: String = "", var languageId: Int = 0) {
    EN(Locale.ENGLISH.language, 1),
    ES(Locale("es").language, 2),
    FR(Locale.FRANCE.language, 3),
    AR(Locale("ar").language, 4);

    companion object {
        /**
         * Compares only the locale's language and ignores its country, so fr_CA gives FR; any
         * unlisted language, such as de, falls back to EN.
         */
        fun fromLocale(locale: Locale): ArtworkTagLanguage {
            return when (locale.language) {
                FR.language -> {
                    FR
                }
                ES.language -> {
                    ES
                }
                AR.language -> {
                    AR
                }
                else -> {
                    EN
                }
            }
        }
    }
}
