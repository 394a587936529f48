/*
 * Hosts the app's bottom-navigation shell, where each menu id maps to a tab container fragment and
 * only one of them is attached to the shared container at a time. The tab on screen is recorded as
 * the primary navigation fragment, and both tab switching and back handling read it. Toolbar
 * buttons are inflated once and cached, fragments show or hide them through the display methods,
 * and taps are passed to the fragment inside the active tab's tabContainer when it implements the
 * matching interface. A view model state stream decides when the tutorial launches and when the
 * offline banner shows. Back presses pop the active tab's own stack first; at a tab root, leaving
 * takes a second press within three seconds.
 */
package org.lorbedex.idart

import android.Manifest
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.print.PdfGeneratorInterface
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.navigation.NavigationBarView
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.MainAction
import org.lorbedex.idart.app.presentation.ArchitectureActivity
import org.lorbedex.idart.app.presentation.MainViewModel
import org.lorbedex.idart.app.presentation.MainViewState
import org.lorbedex.idart.app.presentation.interfaces.PdfExportable
import org.lorbedex.idart.app.presentation.interfaces.Validable
import org.lorbedex.idart.app.presentation.menu.MyInventoryTabContainerFragment
import org.lorbedex.idart.app.presentation.menu.SearchTabContainerFragment
import org.lorbedex.idart.app.presentation.menu.SettingsTabContainerFragment
import org.lorbedex.idart.app.presentation.menu.StolenItemsTabContainerFragment
import org.lorbedex.idart.app.presentation.menu.TabContainerFragment
import org.lorbedex.idart.app.util.getBooleanRestriction
import org.lorbedex.idart.app.util.getCarrierLocation
import org.lorbedex.idart.country.presentation.CountryFragment
import org.lorbedex.idart.databinding.ActivityMainBinding
import org.lorbedex.idart.myinventory.presentation.mywoa.list.AddWorkOfArtInterface
import org.lorbedex.idart.myinventory.presentation.sitecard.AddSiteCardInterface
import org.lorbedex.idart.search.presentation.manual.SaveSearchInterface
import org.lorbedex.idart.settings.presentation.tutorialapp.TutorialAppActivity
import org.lorbedex.idart.stolenitem.presentation.list.StolenItemListFragment
import org.kodein.di.instance

/**
 * Main Activity of the application, containing the main domain
 * of the application : the items list.
 *
 * @see ArchitectureActivity
 */
class MainActivity : ArchitectureActivity<MainViewState>(), PdfExportable, Validable {

    /**
     * Set at the start of onCreate; every view helper reads through it, so calling those helpers
     * before onCreate throws because the property is lateinit.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * These stay null until onCreateOptionsMenu runs, and the display methods use safe calls, so
     * calling them earlier does nothing.
     */
    private var saveSearchButtonMenu: MenuItem? = null
    private var validateNewItemButton: MenuItem? = null
    private var pdfButtonMenu: MenuItem? = null
    private var countryButtonMenu: MenuItem? = null

    /**
     * Kodein builds the view model with this activity as its argument.
     */
    private val viewModel: MainViewModel by instance<FragmentActivity, MainViewModel>(arg = this)

    private val locationManager: LocationManager by instance()

    private val prefs: PreferencesRepository by instance()

    /**
     * One instance per tab is created with the activity; fragments are tagged by class name, so
     * after recreation the fragment manager's restored instance is found and used instead of the
     * fresh one.
     */
    private val tabs: Map<Int, TabContainerFragment> = mapOf(
        R.id.stolen_item_fragment to StolenItemsTabContainerFragment(),
        R.id.search_fragment to SearchTabContainerFragment(),
        R.id.my_inventory_fragment to MyInventoryTabContainerFragment(),
        R.id.settings_fragment to SettingsTabContainerFragment()
    )

    /**
     * Looks up the fragment by its class-name tag, detaches the current primary fragment, then
     * either adds the target on first use or reattaches it, and marks it primary, all in one
     * transaction; detaching rather than removing keeps each tab's state and child back stack
     * across switches.
     */
    private fun setActiveFragment(target: Fragment) {
        val existing = supportFragmentManager.findFragmentByTag(target::class.java.name)
        // The tab is already on screen, so detaching and reattaching it is skipped.
        if (existing != null && supportFragmentManager.primaryNavigationFragment == existing) return
        val active = existing ?: target

        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.primaryNavigationFragment?.let(this::detach)
            active.let {
                if (existing == null) {
                    this.add(R.id.container, it, it::class.java.name)
                } else if (it.isDetached) {
                    this.attach(it)
                }
            }
            // The back callback and later calls to this method read this to find the tab on
            // screen.
            setPrimaryNavigationFragment(active)
        }.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // The carrier location is refreshed on every launch, but the country is only seeded from
        // it when none is stored, so an earlier stored value is kept.
        locationManager.loadLanguage()
        val oldCountry = prefs.country
        val countryCode = getCarrierLocation()
        prefs.carrierLocation = countryCode
        if (oldCountry == null) {
            prefs.country = countryCode
        }

        initView()
        // The listener must be set before selectedItemId is assigned below, so that the first
        // selection runs setActiveFragment and adds the first tab.
        binding.navigation.setOnItemSelectedListener(mOnNavigationItemSelectedListener)

        if (supportActionBar != null) {
            supportActionBar!!.setTitle(R.string.title_stolen_item)
        }
        // Only on a fresh start; after recreation the restored fragments are reused, so no tab is
        // added again.
        if (savedInstanceState == null) {
            binding.navigation.selectedItemId = R.id.stolen_item_fragment
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallBack)
    }

    fun displaySaveSearchButton(value: Boolean) {
        saveSearchButtonMenu?.isVisible = value
    }

    override fun displayValidateNewItem(value: Boolean) {
        validateNewItemButton?.isVisible = value
    }

    override fun displayPdfButton(value: Boolean) {
        pdfButtonMenu?.isVisible = value
    }

    /**
     * The value "NT" makes the button show the carrier location instead of the stored country; the
     * title is only refreshed when the button is being shown.
     */
    fun displayCountryButton(value: Boolean) {
        if (value){
            countryButtonMenu?.title = if (prefs.country == "NT")
                prefs.carrierLocation
            else
                prefs.country
        }
        countryButtonMenu?.isVisible = value
    }

    /**
     * When the file-download restriction is set, the PDF menu is not inflated, pdfButtonMenu stays
     * null and displayPdfButton has no effect; every button starts hidden except the country
     * button.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        menuInflater.inflate(R.menu.menu_validate_new_item, menu)
        if (!getBooleanRestriction(isFileDownloadForbiddenKey))
            menuInflater.inflate(R.menu.menu_pdf, menu)
        menuInflater.inflate(R.menu.menu_country, menu)

        saveSearchButtonMenu = menu?.findItem(R.id.button_save_search)
        validateNewItemButton = menu?.findItem(R.id.button_validate_new_item)
        pdfButtonMenu = menu?.findItem(R.id.button_pdf)
        countryButtonMenu = menu?.findItem(R.id.button_country)

        displayPdfButton(false)
        displaySaveSearchButton(false)
        displayValidateNewItem(false)
        displayCountryButton(true)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Removes padding from each bottom-bar item's large label and ellipsizes it at the end; the
     * label lookup is null-safe in case that view is absent.
     */
    private fun initView() {
        for (i in 0 until binding.navigation.menu.size()) {
            val view = binding.navigation.findViewById<View>(binding.navigation.menu.getItem(i).itemId)
            val largeLabel = view.findViewById<TextView>(R.id.navigation_bar_item_large_label_view)
            largeLabel?.setPadding(0, 0, 0, 0)
            largeLabel?.ellipsize = TextUtils.TruncateAt.END
        }

        viewModel.stateStream()
            .subscribe(this::render)
            .addTo(viewDisposable)
        // This is sent after subscribing, so the state it produces reaches render.
        viewModel.process(MainAction.ShowTutorialApp)
    }

    /**
     * The tutorial starts only when the wrapped flag reads true; the offline banner is visible
     * exactly when the state reports no network.
     */
    override fun render(viewState: MainViewState) {
        viewState.showTutorialAppIsRead?.let {
            if (it.get() == true){
                TutorialAppActivity.start(this)
            }
        }

        binding.tvIsConnected.visibility = if (viewState.isNetworkConnected) GONE else VISIBLE
    }

    fun isConnected(): Boolean {
        // Before any state exists, this reports connected.
        return viewModel.currentState()?.isNetworkConnected?:true
    }

    /**
     * The keyframes swing the banner 25, 15, then 6 pixels each way and end at 0, all over 500 ms.
     */
    fun makeButtonShaking(active: Boolean) {
        val button = findViewById<TextView>(R.id.tv_is_connected)
        if (active) {
            val animator = ObjectAnimator.ofFloat(
                button, "translationX",
                shakeOffset1, shakeOffset2, shakeOffset3, shakeOffset4,
                shakeOffset5, shakeOffset6, shakeOffset7, shakeOffset8, shakeOffset9, shakeOffset10
            )

            animator.duration = duration // set time
            animator.start()
        } else {
            button.clearAnimation()
        }
    }

    fun setTitle(title: String) {
        if (supportActionBar != null) {
            supportActionBar!!.title = title
        }
    }

    // Called when tapping on a tab in the bottom navigation
    private val mOnNavigationItemSelectedListener = NavigationBarView.OnItemSelectedListener { item ->
        val tab = tabs[item.itemId] ?: return@OnItemSelectedListener false
        // Unknown ids return false above, which leaves the selection unchanged; known ids swap in
        // their tab and return true so the item is highlighted.
        setActiveFragment(tab)
        true
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LocationManager.REQUEST_CODE_FINE_LOCATION -> {
                // An interrupted request delivers empty arrays; treat it as denied
                val locationGranted = grantResults.getOrNull(permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION)) ==
                        PackageManager.PERMISSION_GRANTED
                // If the permission is missing from the array, indexOf gives -1 and getOrNull
                // gives null, which also counts as denied; when denied, only the language is
                // loaded.
                if (locationGranted) {
                    locationManager.loadLocation(this)
                } else {
                    locationManager.loadLanguage()
                }
            }
        }
    }

    fun hideBottomNavigationView() {
        binding.navigation.visibility = GONE
    }

    fun showBottomNavigationView() {
        binding.navigation.visibility = VISIBLE
    }

    fun hideTopBarView() {
        binding.appBar.visibility = GONE
    }

    fun showTopBarView() {
        binding.appBar.visibility = VISIBLE
    }

    /**
     * Returns the menu id of the selected bottom-bar item, which is one of the keys of tabs once a
     * tab has been chosen.
     */
    fun getBottomNavigationSelectedItemId(): Int {
        return binding.navigation.selectedItemId
    }

    /**
     * Each button looks up the fragment shown in the active tab (container, then that fragment's
     * child tabContainer) and acts only if it implements the matching interface; otherwise the tap
     * is ignored; the super result is always returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.button_save_search -> {
                val currentFragment = supportFragmentManager
                    .findFragmentById(R.id.container)?.childFragmentManager
                    ?.findFragmentById(R.id.tabContainer)
                if (currentFragment is SaveSearchInterface) {
                    currentFragment.saveSearch()
                }
            }

            R.id.button_pdf -> {
                // PDF generation runs only when this call returns true.
                if (requestPermissionsStockage()){
                    menuPdfAction()
                }
            }

            R.id.button_validate_new_item -> {
                val currentFragment = supportFragmentManager
                    .findFragmentById(R.id.container)?.childFragmentManager
                    ?.findFragmentById(R.id.tabContainer)
                when (currentFragment) {
                    is AddWorkOfArtInterface -> {
                        currentFragment.addNewWorkOfArt()
                    }

                    is AddSiteCardInterface -> {
                        currentFragment.saveSiteCard()
                    }

                    is CountryFragment -> {
                        currentFragment.backToStolenItemList()
                    }
                }

            }

            R.id.button_country -> {
                val currentFragment = supportFragmentManager
                    .findFragmentById(R.id.container)?.childFragmentManager
                    ?.findFragmentById(R.id.tabContainer)
                if (currentFragment is StolenItemListFragment) {
                    currentFragment.selectCountry()
                }
            }

            // Up is sent through the back dispatcher, so it follows the same rules as the system
            // back press.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Time of the last exit prompt; starting at 0 means the first back press at a tab root always
     * prompts.
     */
    private var lastTimeBackPressed : Long = 0

    /**
     * At a tab root, where the child back stack is empty, a second press is required; otherwise,
     * or when there is no primary tab, the press is handed on so the next handler, such as a
     * fragment stack pop, deals with it.
     */
    private val onBackPressedCallBack = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentFragment = supportFragmentManager.primaryNavigationFragment
            val subFragmentManager = currentFragment?.childFragmentManager

            if (!(currentFragment == null || subFragmentManager == null
                        ) && subFragmentManager.backStackEntryCount == 0 ) {
                // Waiting for confirmation for exit
                if (lastTimeBackPressed < System.currentTimeMillis() - timeBackPressed) {
                    Toast.makeText(this@MainActivity,
                        getString(R.string.press_back_again),
                        Toast.LENGTH_SHORT).show()
                    lastTimeBackPressed = System.currentTimeMillis()
                } else {
                    // Disabling this callback makes the dispatcher skip it, so the default
                    // handling finishes the activity; it is enabled again straight after.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            } else {
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

    /**
     * Resolves the fragment shown in the active tab the same way as the toolbar buttons; only a
     * fragment implementing PdfGeneratorInterface generates a PDF.
     */
    private fun menuPdfAction() {
        val currentFragment = supportFragmentManager
            .findFragmentById(R.id.container)?.childFragmentManager
            ?.findFragmentById(R.id.tabContainer)
        when (currentFragment) {
            is PdfGeneratorInterface -> {
                currentFragment.generatePdf()
            }
        }
    }

    companion object {
        /**
         * Exit confirmation window in milliseconds.
         */
        const val timeBackPressed = 3000

        const val shakeOffset1 = 0f
        const val shakeOffset2 = 25f
        const val shakeOffset3 = -25f
        const val shakeOffset4 = 25f
        const val shakeOffset5 = -25f
        const val shakeOffset6 = 15f
        const val shakeOffset7 = -15f
        const val shakeOffset8 = 6f
        const val shakeOffset9 = -6f
        const val shakeOffset10 = 0f
        const val duration = 500L

        /**
         * Restriction key read through getBooleanRestriction; when it is true, the PDF menu is
         * left out.
         */
        const val isFileDownloadForbiddenKey = "isFileDownloadForbidden"
    }
}
