package org.lorbedex.idart

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app as a user would: from the launcher activity, following each started activity.
 */
object Screens {

    /** Runs the main looper, with the app's background work, until [done] or [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Starts the launcher activity and returns the activity that the splash hands on to. */
    fun launch(app: Application): Activity {
        // A device answers an unmanaged app's restrictions with an empty bundle, Robolectric with null
        val restrictions = app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        if (restrictions.applicationRestrictions == null) shadowOf(restrictions).setApplicationRestrictions(Bundle())
        // FileProvider caches its roots statically, which would keep an earlier test's folders
        FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = start(intent)
        val next = nextStarted(app)
        check(splash.isFinishing) { "the splash screen did not hand on" }
        return start(next)
    }

    /** Waits for the next activity that the app starts and returns its Intent. */
    fun nextStarted(app: Application): Intent {
        var next: Intent? = null
        idleUntil { next = shadowOf(app).nextStartedActivity; next != null }
        return checkNotNull(next) { "no activity was started" }
    }

    /** Creates, starts and resumes the activity that [intent] names. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idleUntil(1_000) { false }
        return activity
    }

    /** The system's media store as the gallery's Uris reach it: files named by id. */
    class Gallery : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.filesDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(file(uri).path)) }
        override fun openFile(uri: Uri, mode: String) = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
