// Stand-in for FishBun's album screen (not served): opens the system picker and returns its Uris as FishBun.INTENT_PATH.
package com.sangcomz.fishbun

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class FishBunActivity : Activity() {
    private val maxCount get() = intent.getIntExtra(FishBun.MAX_COUNT, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) startActivityForResult(
            Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1), PICK
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uris = ArrayList<Uri>()
        val clip = data?.clipData
        // Picks past maxCount are dropped here, whereas FishBun's own album stops the selection at
        // the limit.
        if (clip != null) for (i in 0 until minOf(clip.itemCount, maxCount)) uris.add(clip.getItemAt(i).uri)
        else data?.data?.let { uris.add(it) }
        if (resultCode == RESULT_OK && uris.isNotEmpty())
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra(FishBun.INTENT_PATH, uris))
        else setResult(RESULT_CANCELED)
        finish()
    }

    private companion object { const val PICK = 1 }
}
