/*
 * Turns an HTML string into a PDF file in the app-specific Documents folder and hands it on.
 * createWebViewWithContent builds an off-screen WebView, loads the HTML and waits on a
 * CompletableSubject handed to the page's JavaScript bridge. When the subject completes, print
 * lays the page out on A4, writes every page into the file and reports through the callback. The
 * WebView and the pending wait are held in fields between these steps, and a new call drops the
 * previous wait. savePdf and setUpDestinationFileForPdfSaving then copy or place the finished file
 * elsewhere.
 */
package android.print

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.webkit.WebView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.CompletableSubject
import java.io.File

/**
 * Renders filled HTML in an off-screen WebView and prints it to an A4 PDF in the app's Documents
 * folder. Lives in android.print to subclass the print callbacks.
 */
class PdfPrint {

    // Kept so the WebView and its wait are not collected before printing ends.
    private var webView: WebView? = null
    private var disposable: Disposable? = null

    fun createWebViewWithContent(context: Context, html: String, callback: PdfGeneratorInterface,
                                 type: PDFType, filename: String?) {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        // External storage can be unavailable, giving a null folder, or the folder may not be
        // creatable; the error callback then fires and nothing is loaded.
        if (folder == null || !(folder.isDirectory || folder.mkdirs())) return callback.pdfPrintedError()
        // A blank or null name falls back to the type's enum name; each run of path, wildcard,
        // quote or whitespace characters becomes one underscore, so "My report: 2" gives
        // "My_report_2".
        val name = (filename?.takeIf { it.isNotBlank() } ?: type.name).replace(Regex("[\\\\/:*?\"<>|\\s]+"), "_")
        val fileName = "$name.pdf"
        val loaded = CompletableSubject.create()
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.addJavascriptInterface(WebAppInterface(loaded), "Android")
        webView = view
        // Drops a wait left by an earlier call, so that call's page can no longer start a print.
        disposable?.dispose()
        // renderPDF arrives on a WebView thread; printing must run on the main thread.
        disposable = loaded.observeOn(AndroidSchedulers.mainThread())
                .subscribe { print(view, File(folder, fileName), folder, fileName, callback) }
        // The asset base URL lets relative references in the HTML resolve to files under the app's
        // assets.
        view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }

    private fun print(view: WebView, file: File, folder: File, fileName: String, callback: PdfGeneratorInterface) {
        val adapter = view.createPrintDocumentAdapter(fileName)
        val attributes = PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build()
        // Shared end of every path: releases the WebView, then reports success with the folder and
        // name, or an error.
        val done = { ok: Boolean ->
            webView = null
            if (ok) callback.pdfPrinted(folder, fileName) else callback.pdfPrintedError()
        }
        adapter.onLayout(null, attributes, null, object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
                val pfd = try {
                    // Creates the target file or empties an existing one; if it cannot be opened,
                    // the print ends with an error and nothing is written.
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE or
                            ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_READ_WRITE)
                } catch (e: Exception) {
                    return done(false)
                }
                // Writes all pages; the descriptor is closed on both success and failure before
                // the result is reported.
                adapter.onWrite(arrayOf(PageRange.ALL_PAGES), pfd, CancellationSignal(),
                        object : PrintDocumentAdapter.WriteResultCallback() {
                            override fun onWriteFinished(pages: Array<out PageRange>?) {
                                pfd.close()
                                done(true)
                            }

                            override fun onWriteFailed(error: CharSequence?) {
                                pfd.close()
                                done(false)
                            }
                        })
            }

            override fun onLayoutFailed(error: CharSequence?) = done(false)
        }, null)
    }

    /**
     * Copies the printed file to dest (a SAF document or a file Uri).
     */
    fun savePdf(filePdf: File?, context: Context?, dest: Uri, callback: PdfGeneratorInterface) {
        try {
            // A null context, a null stream from the resolver, a null file or any copy error all
            // throw here and end in pdfSavedError; use closes both streams.
            val out = context!!.contentResolver.openOutputStream(dest)!!
            out.use { o -> filePdf!!.inputStream().use { it.copyTo(o) } }
            callback.pdfSaved()
        } catch (e: Exception) {
            callback.pdfSavedError()
        }
    }

    /**
     * Below API 26 the PDF is saved straight into the public Documents/ID-Art folder.
     */
    fun setUpDestinationFileForPdfSaving(filePdf: File?): File {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ID-Art")
        folder.mkdirs()
        // Keeps the printed file's name, or document.pdf when no file is given.
        return File(folder, filePdf?.name ?: "document.pdf")
    }
}
