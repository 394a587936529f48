package android.print

import android.webkit.JavascriptInterface
import io.reactivex.subjects.CompletableSubject

/**
 * Class for catching JavaScript event from web view during pdf generation.
 *
 * @param loadDataSubject completed when the page calls renderPDF.
 */
class WebAppInterface(private val loadDataSubject: CompletableSubject) {
    /**
     * Without this annotation, page JavaScript cannot see the method. Calls arrive on a WebView
     * background thread, not the main thread.
     */
    @JavascriptInterface
    fun renderPDF() {
        loadDataSubject.onComplete()
    }
}
