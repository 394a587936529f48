/*
 * Contract for starting PDF generation and reporting print, save and load outcomes.
 */
package android.print

import java.io.File

interface PdfGeneratorInterface {
    fun generatePdf()
    fun pdfPrinted(file: File, fileName: String)
    fun pdfPrintedError()
    fun pdfSaved()
    fun pdfSavedError()
    fun dataLoadedError()
}
