package org.lorbedex.idart.myinventory.presentation.mywoa.detail

import android.content.Intent
import android.os.Bundle
import android.print.PdfGeneratorInterface
import android.view.Menu
import android.view.MenuItem

import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.ArchitectureActivity
import org.lorbedex.idart.app.presentation.BaseActivity
import org.lorbedex.idart.app.presentation.interfaces.PdfExportable
import org.lorbedex.idart.app.util.getBooleanRestriction
import org.lorbedex.idart.databinding.ActivityMyInventoryWorkOfArtDetailBinding
import org.lorbedex.idart.myinventory.presentation.mywoa.list.MyWorkOfArtsListViewState

/**
 * Returns a single work of art item preview.
 * It displays an empty View in its layout with a frame that can be used to provide Fragments.
 */
class MyWorkOfArtsDetailActivity : ArchitectureActivity<MyWorkOfArtsListViewState>(), PdfExportable {
    private var pdfButtonMenu: MenuItem? = null
    private lateinit var binding: ActivityMyInventoryWorkOfArtDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyInventoryWorkOfArtDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to id 0 when the intent has no extra.
        val workOfArtId = intent.getIntExtra(EXTRA_WORK_OF_ART_ITEM, 0)
        // The container id must match the one looked up when exporting a PDF.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_my_inventory_stolen_item,
                        MyWorkOfArtFragment.newInstance(workOfArtId))
                .commit()

        setSupportActionBar(binding.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.button_pdf-> {
                // Export happens only when the permission check returns true, and only if the
                // hosted fragment implements PdfGeneratorInterface. Otherwise nothing happens.
                if(requestPermissionsStockage()) {
                    val fragment = supportFragmentManager.findFragmentById(R.id.container_my_inventory_stolen_item)
                    (fragment as? PdfGeneratorInterface)?.generatePdf()                }
            }
        }
        // Every item, handled or not, is still passed to the superclass.
        return super.onOptionsItemSelected(item)
    }
    override fun displayPdfButton(value: Boolean) {
        // Show or hide the PDF button once the menu has been created
        pdfButtonMenu?.let {
            it.isVisible = value
        }
    }
    override fun render(viewState: MyWorkOfArtsListViewState) {
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // the download file button should only be activated if not forbidden to do so
        if (!getBooleanRestriction(
                    "isFileDownloadForbidden")) {
            menuInflater.inflate(R.menu.menu_pdf, menu)
        }
        pdfButtonMenu = menu?.findItem(R.id.button_pdf)
        displayPdfButton(true)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onStop() {
        super.onStop()
        // Hides the PDF button while the activity is stopped. It is shown again only when the
        // options menu is recreated.
        displayPdfButton(false)
    }
    companion object {
        /** Helper constant for extra argument in intent.*/
        const val EXTRA_WORK_OF_ART_ITEM = "myWorkOfArtItemId"
        /** Starts the Activity. */
        fun start(fromActivity: BaseActivity, workOfArtId: Int) {
            // The id is stored under the same key that onCreate reads.
            val intent = Intent(fromActivity, MyWorkOfArtsDetailActivity::class.java)
            intent.putExtra(EXTRA_WORK_OF_ART_ITEM, workOfArtId)
            fromActivity.startActivity(intent)
        }
    }
}
