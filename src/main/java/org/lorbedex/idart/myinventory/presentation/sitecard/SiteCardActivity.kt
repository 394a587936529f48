/*
 * Hosts a site card screen. start() passes the card id as an Intent extra, and onCreate reads it
 * back and places a SiteCardFragment for that id in the container. The toolbar's options menu
 * offers a PDF button that asks the hosted fragment to build a PDF. The button's visibility goes
 * through pdfButtonMenu: it is shown when the menu is created and hidden in onStop.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import android.content.Context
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
import org.lorbedex.idart.databinding.ActivitySiteCardBinding

class SiteCardActivity:  ArchitectureActivity<SiteCardViewState>(), PdfExportable {

    private lateinit var binding: ActivitySiteCardBinding
    /**
     * This is null before the menu exists or when the PDF menu was not inflated, and
     * displayPdfButton then does nothing.
     */
    private var pdfButtonMenu: MenuItem? = null

    companion object {
        fun start(fromActivity: BaseActivity, siteCardId :Int) {
            val intent = Intent(fromActivity, SiteCardActivity::class.java)
            intent.putExtra("siteCardId",siteCardId)
            fromActivity.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySiteCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields 0 as the id.
        val siteCardId = intent.getIntExtra("siteCardId", 0)

        // replace removes any fragment already in the container, so only this SiteCardFragment
        // sits there.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container_site_card, SiteCardFragment.newInstance(siteCardId))
                .commit()
        setSupportActionBar(binding.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressedDispatcher.onBackPressed()
            }
            R.id.button_pdf -> {
                // The PDF is generated only when requestPermissionsStockage returns true.
                // Otherwise the click has no further effect here.
                if (requestPermissionsStockage()) {
                    val fragment = supportFragmentManager.findFragmentById(R.id.container_site_card)
                    // Only a fragment implementing PdfGeneratorInterface can generate. Any other
                    // fragment type is ignored.
                    if (fragment is PdfGeneratorInterface) {
                        fragment.generatePdf()
                    }
                }
            }
        }

        // Every item, handled or not, is also passed to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun displayPdfButton(value: Boolean) {
        pdfButtonMenu?.isVisible = value
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When the isFileDownloadForbidden restriction is true, the PDF menu is never inflated, so
        // findItem below finds no button.
        if(!getBooleanRestriction("isFileDownloadForbidden")) {
            menuInflater.inflate(R.menu.menu_pdf,menu)
        }
        this.pdfButtonMenu = menu?.findItem(R.id.button_pdf)
        displayPdfButton(true)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Hides the button each time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        displayPdfButton(false)
    }

    override fun render(viewState: SiteCardViewState) {
        TODO("not implemented")
    }
}
