/*
 * Lets callers turn the display of a PDF button on or off.
 */
package org.lorbedex.idart.app.presentation.interfaces

interface PdfExportable {
    fun displayPdfButton(value: Boolean)
}
