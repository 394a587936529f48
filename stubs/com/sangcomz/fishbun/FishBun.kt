// Stand-in for FishBun (not served): the system image picker, its result handed back as FishBun's "intent_path".
package com.sangcomz.fishbun

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter

class FishBun private constructor(private val activity: Activity) {
    private var maxCount = 10

    fun setImageAdapter(adapter: GlideAdapter) = this
    fun setActionBarColor(color: Int) = this
    fun setMaxCount(count: Int) = apply { maxCount = count }

    /** Starts FishBunActivity; its result holds the picked Uris under INTENT_PATH. */
    fun startAlbumWithActivityResultCallback(launcher: ActivityResultLauncher<Intent>) =
        launcher.launch(Intent(activity, FishBunActivity::class.java).putExtra(MAX_COUNT, maxCount))

    companion object {
        const val INTENT_PATH = "intent_path"
        const val MAX_COUNT = "max_count"
        @JvmStatic fun with(activity: Activity) = FishBun(activity)
    }
}
