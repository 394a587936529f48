/*
 * Drives PDF creation for subclass screens and then lets the user save, share or report the
 * generated file. PdfViewModel passes the work to PdfPrint with this fragment as the
 * PdfGeneratorInterface callback, so results come back through pdfPrinted, pdfPrintedError,
 * pdfSaved, pdfSavedError and dataLoadedError. pdfPrinted keeps the new file in filePdf, and the
 * dialog's save path later hands it to savePdf. onViewCreated must run before any callback,
 * because several callbacks read the lateinit progressBar.
 */
package org.lorbedex.idart.app.presentation.pdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.print.PdfGeneratorInterface
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import java.io.File
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.databinding.AlertDialogPdfBinding
import org.lorbedex.idart.databinding.FragmentDetailWoaBinding
import org.lorbedex.idart.databinding.FragmentMyInventoryDetailWoaBinding
import org.lorbedex.idart.databinding.FragmentSiteCardBinding
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtFragment
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardFragment

/**
 *  Fragment to the [MyWorkOfArtFragment] and [SiteCardFragment] to print the detailed information about the work of art.
 */

abstract class PdfFragment<out T : ViewState> : ArchitectureFragment<@UnsafeVariance T>(),
    PdfGeneratorInterface {


    /**
     * Set in onViewCreated from the binding that matches the concrete subclass, so reading it
     * before then throws.
     */
    private lateinit var progressBar: ProgressBar


    private var binding: ViewBinding? = null
    private val pdfBinding get() = binding!!

    protected abstract val dialogMessageRes: Int

    /**
     * Anchor view for the success Snackbar in pdfSaved; each subclass assigns it.
     */
    protected abstract var resultSnackbarContainer: ViewGroup


    protected abstract val viewModel: PdfViewModel


    /**
     * When true, pdfPrinted sends the file to reportWithPdf instead of opening the save/share
     * dialog.
     */
    protected var reportWOA = false

    /**
     * Set by pdfPrinted and cleared once handed to savePdf. On API 26+ it stays set until the
     * document picker returns RESULT_OK, so a cancelled picker leaves it in place.
     */
    private var filePdf: File? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is started. The returned data URI is the document the user created in
     * the picker.
     */
    private val savePdf = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let {
                viewModel.savePdf(filePdf, activity?.applicationContext, it, this)
                filePdf = null
            }
        }
    }

    override fun pdfPrinted(file: File, fileName: String) {
        // The callback gives the folder and the name separately; joining them gives the file path,
        // e.g. folder /x with name report.pdf gives /x/report.pdf.
        filePdf = File(file, fileName)
        progressBar.visibility = View.GONE
        // getUriForFile returns a content URI, not a file path, so apps that receive it through
        // share or report can read the file under this app's FileProvider authority.
        val pdfUri: Uri = FileProvider.getUriForFile(
            requireContext(),
            "org.lorbedex.idart.fileprovider",
            filePdf!!
        )
        if (reportWOA) reportWithPdf(pdfUri) else showAlertDialogPDF(dialogMessageRes, pdfUri)
    }

    private fun showAlertDialogPDF(messageResId: Int, pdfUri: Uri) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(getString(R.string.title_alert_dialog_pdf))

        alertDialogBuilder.setMessage(getString(messageResId))

        val dialogBinding = AlertDialogPdfBinding.inflate(layoutInflater)
        alertDialogBuilder.setView(dialogBinding.root)

        val alertDialog = alertDialogBuilder.create()
        alertDialog.setOnShowListener {
            dialogBinding.saveButtonAlertDialogPdf.setOnClickListener {
                // Below API 26 the file is written straight to a destination file that the view
                // model prepares. From 26 on, the system document picker is used, since
                // DocumentsContract.EXTRA_INITIAL_URI exists only from that level.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    val destinationFile = viewModel.setUpDestinationFileForPdfSaving(filePdf)
                    viewModel.savePdf(filePdf, context, Uri.fromFile(destinationFile), this)
                    filePdf = null
                } else {
                    // Only a starting-folder hint for the picker; if fromTreeUri returns null, the
                    // extra is null and the picker opens at its default location.
                    val dFolder = DocumentFile.fromTreeUri(
                        requireContext(),
                        Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADocuments%2FID-Art/")
                    )

                    val savePdfIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_TITLE, filePdf?.name)
                        putExtra(DocumentsContract.EXTRA_INITIAL_URI, dFolder?.uri)
                    }
                    // The actual write happens later, in the savePdf result callback, after the
                    // user picks a location.
                    savePdf.launch(savePdfIntent)
                }
                // Both branches dismiss the dialog right after the click, before any save result
                // arrives.
                alertDialog.dismiss()
            }
            dialogBinding.shareButtonAlertDialogPdf.setOnClickListener {
                sharePdf(pdfUri)
                alertDialog.dismiss()
            }
            dialogBinding.cancelButtonAlertDialogPdf.setOnClickListener {
                alertDialog.dismiss()
            }
        }
        alertDialog.show()
    }

    override fun pdfPrintedError() {
        displayToastMessage(R.string.creation_error_alert_dialog_pdf)
    }

    override fun pdfSaved() {
        Snackbar.make(
            resultSnackbarContainer,
            getString(R.string.saved_success_alert_dialog_pdf),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun pdfSavedError() {
        Toast.makeText(
            requireContext(),
            getString(R.string.saved_error_alert_dialog_pdf),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun dataLoadedError() {
        // Hides the spinner so that a failed data load does not leave it running.
        progressBar.visibility = View.GONE
        Toast.makeText(requireContext(), getString(R.string.creation_error_alert_dialog_pdf), Toast.LENGTH_LONG).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each subclass keeps its progress bar in a different layout, so the binding class is
        // chosen by runtime type. Any other subclass is bound as the detail work-of-art layout,
        // and bind throws if that view lacks the views it expects.
        progressBar = when (this) {
            is SiteCardFragment -> {
                FragmentSiteCardBinding.bind(view).progressBar
            }
            is MyWorkOfArtFragment -> {
                FragmentMyInventoryDetailWoaBinding.bind(view).progressBar
            }
            else -> {
                FragmentDetailWoaBinding.bind(view).progressBar
            }
        }

    }
}
