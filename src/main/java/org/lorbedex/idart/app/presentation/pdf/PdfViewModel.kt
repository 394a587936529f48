/*
 * Declares the PDF operations the fragments call. Each has a default body that only passes the
 * same arguments on to pdfPrint, so an implementation needs to supply just the PdfPrint instance.
 * Results reach the PdfGeneratorInterface callback from PdfPrint, not from here.
 */
package org.lorbedex.idart.app.presentation.pdf

import android.content.Context
import android.net.Uri
import android.print.PDFType
import android.print.PdfGeneratorInterface
import android.print.PdfPrint
import java.io.File

/**
 *  View Model to the [MyWorkOfArtFragment] and [SiteCardFragment]
 */

interface PdfViewModel {
    val pdfPrint: PdfPrint


    fun createPdf(
        context: Context,
        html: String,
        callback: PdfGeneratorInterface,
        options: PDFType,
        filename: String?
    ) {
        pdfPrint.createWebViewWithContent(context, html, callback, options, filename)
    }

    fun savePdf(
        filePdf: File?,
        context: Context?,
        destinationFolder: Uri,
        callback: PdfGeneratorInterface
    ) {
        pdfPrint.savePdf(filePdf, context, destinationFolder, callback)
    }

    fun setUpDestinationFileForPdfSaving(filePdf: File?): File {
        return pdfPrint.setUpDestinationFileForPdfSaving(filePdf)
    }

}
