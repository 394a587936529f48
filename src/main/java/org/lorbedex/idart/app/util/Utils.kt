package org.lorbedex.idart.app.util

import android.content.res.Resources
import androidx.annotation.RawRes
import java.io.ByteArrayOutputStream

/**
 * Null fallbacks, plus reading a raw resource as UTF-8 text. The lambda overload runs compute only
 * when the receiver is null; the other overload always evaluates its argument.
 */
fun <T> T?.or(compute: () -> T): T = this ?: compute()

fun <T> T?.or(o: T): T = this ?: o

fun Resources.getStringFromRawRes(@RawRes rawRes: Int): String {
    return openRawResource(rawRes).use { inputStream ->
        ByteArrayOutputStream().use { outputStream ->
            val buffer = ByteArray(1024)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            // Decoding happens once at the end, so multibyte characters split across 1024-byte
            // chunks still decode correctly.
            outputStream.toString("UTF-8")
        }
    }
}
