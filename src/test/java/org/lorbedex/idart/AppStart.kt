package org.lorbedex.idart

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (`./run start`, not part of `./run test`): launches the manifest's launcher
 * activity, lets the main looper run until the splash hands on, prints the activity then shown
 * and writes a PNG of its screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val shown = Screens.launch(app)
        println("Launched ${app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className}")
        println("Showing ${shown.javaClass.name}")
        val file = File("target/start.png")
        screenshot(shown, file)
        println("Screen written to ${file.absolutePath}")
    }

    private fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
