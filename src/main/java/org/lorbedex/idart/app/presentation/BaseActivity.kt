/*
 * Shared activity base that wires Kodein injection, analytics, Rx lifecycle events and storage
 * permission handling for PDF export. Pause, stop and destroy are forwarded to the lifecycle
 * delegate, and destroy also clears view subscriptions. Callers use requestPermissionsStockage
 * before writing a PDF: true means proceed now, while false means the system prompt was shown and
 * onRequestPermissionsResult later asks hosted container fragments to generate it.
 */
package org.lorbedex.idart.app.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.print.PdfGeneratorInterface
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import org.lorbedex.idart.R
import org.lorbedex.idart.app.util.FirebaseAnalyticsManager
import org.lorbedex.idart.app.util.RxLifecycleDelegate
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

abstract class BaseActivity : AppCompatActivity(), DIAware {
    companion object {
        /**
         * Routes the storage permission result back to the PDF branch of
         * onRequestPermissionsResult.
         */
        protected const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE: Int = 105
    }

    override val di: DI by closestDI()

    protected val firebaseAnalyticsManager: FirebaseAnalyticsManager by instance()
    /**
     * Cleared in onDestroy; clear, unlike dispose, leaves the container reusable.
     */
    protected val viewDisposable = CompositeDisposable()
    private val rxDelegate = RxLifecycleDelegate()
    override fun onPause() {
        super.onPause()
        rxDelegate.onActivityPause()
    }

    override fun onStop() {
        super.onStop()
        rxDelegate.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        rxDelegate.onActivityDestroy()
        viewDisposable.clear()
    }

    protected fun lifecycle(event: RxLifecycleDelegate.ActivityEvent): Observable<RxLifecycleDelegate.ActivityEvent> = rxDelegate.lifecycle(event)

    protected fun requestPermissionsStockage(): Boolean{
        // On Android 13 and later no storage prompt is made and the caller may write at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return true
        } else {
            val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return requestPermissions(permissions, REQUEST_CODE_WRITE_EXTERNAL_STORAGE, this)
        }
    }

    /**
     * Returns true only when permission is already held; otherwise it launches the system prompt
     * and returns false.
     */
    private fun requestPermissions(permissions: Array<String>, code: Int, activity: Activity) :Boolean {
        if(!checkPermissions(permissions)){
            ActivityCompat.requestPermissions(activity, permissions, code)
            return false
        } else {
            return true
        }

    }

    private fun checkPermissions(permissions: Array<String>) : Boolean {
        // Becomes true if any listed permission is granted, so with several permissions one grant
        // suffices; an empty array gives false.
        var result = false
        permissions.forEach {
            if(ActivityCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED)
                result = true
        }
        return result
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode){
            REQUEST_CODE_WRITE_EXTERNAL_STORAGE -> {
                // The grant is found by the permission's position in the returned arrays;
                // getOrNull yields null when a cancelled request returns empty arrays, which falls
                // to the denial branch.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) || grantResults.getOrNull(permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED) {
                    // Each container is checked in turn, and every fragment there that implements
                    // PdfGeneratorInterface generates its PDF.
                    supportFragmentManager.findFragmentById(R.id.container_site_card)?.let {
                        (it as? PdfGeneratorInterface)?.generatePdf()
                    }
                    supportFragmentManager.findFragmentById(R.id.container_my_inventory_stolen_item)?.let {
                        (it as? PdfGeneratorInterface)?.generatePdf()
                    }
                    supportFragmentManager.findFragmentById(R.id.container_stolen_item)?.let {
                        (it as? PdfGeneratorInterface)?.generatePdf()
                    }
                } else {
                    // Permission permanently denied: offer to open the app settings
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder(this)
                            .setMessage(R.string.error_pdf_write_read_permissions)
                            .setNegativeButton(
                                R.string.b_negative_button_dialog_delete_saved_search
                            ) { _, _ -> }
                            .setPositiveButton(R.string.OK) { _, _ ->
                                openPermissionsSettings()
                            }
                            .show()
                    }

                }
            }
        }
    }

    private fun openPermissionsSettings() {
        // Opens this app's own details page in system settings, identified by a package-scheme
        // URI.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }
}
