/*
 * Shows a seven-page tutorial in a ViewPager2 with a dot indicator and closes itself once the
 * shared main view model reports the tutorial as read. onCreate inflates the binding, subscribes
 * render to the view model's state stream, wires the pager and button listeners, and then builds
 * the pager. After page moves, changeScreen shows or hides the back arrow depending on whether the
 * first page is current. The cross button sends SetShownTutorialApp(true), and render then
 * finishes the activity. The system back gesture is swallowed, so the cross button is the only way
 * out.
 */
package org.lorbedex.idart.settings.presentation.tutorialapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.app.presentation.ArchitectureActivity
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.app.presentation.MainViewModel
import org.lorbedex.idart.app.presentation.MainViewState
import org.lorbedex.idart.app.presentation.TutorialFragmentAdapter
import org.lorbedex.idart.app.domain.MainAction
import org.lorbedex.idart.databinding.ActivityTutorialAppBinding
import org.lorbedex.idart.settings.presentation.tutorialapp.container.BrowseTutorialAppFragment
import org.lorbedex.idart.settings.presentation.tutorialapp.container.ExportTutorialAppFragment
import org.lorbedex.idart.settings.presentation.tutorialapp.container.FirstTutorialAppFragment
import org.lorbedex.idart.settings.presentation.tutorialapp.container.InventoryTutorialAppFragment
import org.lorbedex.idart.settings.presentation.tutorialapp.container.ManualSearchTutorialAppFragment
import org.lorbedex.idart.settings.presentation.tutorialapp.container.SiteCardTutorialAppFragment
import org.lorbedex.idart.settings.presentation.tutorialapp.container.VisualSearchTutorialAppFragment
import org.kodein.di.instance

class TutorialAppActivity : ArchitectureActivity<MainViewState>() {

    /**
     * Resolved through Kodein, keyed by FragmentActivity, with this activity passed as the
     * argument.
     */
    private val viewModel: MainViewModel by instance<FragmentActivity, MainViewModel>(arg = this)
    private lateinit var binding: ActivityTutorialAppBinding

    /** We initialize all the fragments of the tutorial  */
    private val listFragmentsTutorial: List<BaseFragment> = listOf(
        FirstTutorialAppFragment.newInstance(),
        BrowseTutorialAppFragment.newInstance(),
        VisualSearchTutorialAppFragment.newInstance(),
        ManualSearchTutorialAppFragment.newInstance(),
        InventoryTutorialAppFragment.newInstance(),
        ExportTutorialAppFragment.newInstance(),
        SiteCardTutorialAppFragment.newInstance()
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The subscription is added to viewDisposable, so its lifetime follows that disposable
        // rather than this method.
        viewModel.stateStream()
            .subscribe(::render)
            .addTo(viewDisposable)

        binding.vpFragmentTutorialApp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Runs on every scroll state change, so the back arrow also updates after swipes,
                // not only after button taps.
                changeScreen()
            }
        })

        binding.ivBackActivityTutorialApp.setOnClickListener {
            // The arrow is INVISIBLE on page 0 and invisible views get no clicks, so this runs
            // from page 1 or later, for example moving from page 3 to page 2.
            binding.vpFragmentTutorialApp.currentItem =
                binding.vpFragmentTutorialApp.currentItem - 1
            // Called directly so the arrow hides as soon as page 0 is reached, without waiting for
            // a scroll callback.
            changeScreen()
        }

        binding.ivCrossActivityTutorialApp.setOnClickListener {
            viewModel.process(MainAction.SetShownTutorialApp(true))
        }

        setViewPager()

        // Back navigation is disabled while the tutorial is shown
        onBackPressedDispatcher.addCallback(this, true) {

        }
    }

    override fun render(viewState: MainViewState) {
        viewState.apply {
            // The activity finishes only when setTutorialAppIsRead is non-null and its get()
            // returns non-null.
            setTutorialAppIsRead?.get()?.apply {
                finish()
            }
        }
    }

    /** Initialization of the viewPager by passing the fragments and creating the adapter */
    private fun setViewPager() {
        // The adapter receives the prebuilt list, so the pager has one page per fragment, seven in
        // all.
        val adapter = TutorialFragmentAdapter(supportFragmentManager, lifecycle, listFragmentsTutorial)
        binding.vpFragmentTutorialApp.adapter = adapter
        // The empty configure lambda leaves each tab without a label, so the tabs act only as
        // position dots. attach runs after the adapter is set because the mediator reads it.
        TabLayoutMediator(
            binding.tabDotsFragmentTutorialApp,
            binding.vpFragmentTutorialApp
        ) { _, _ -> }.attach()
    }

    /** We allow the user to go to the next fragment */
    fun onNextFragmentTutorial() {
        // Public so the next page can be requested from outside the activity. For example, moving
        // from page 0 to page 1 makes the back arrow visible.
        binding.vpFragmentTutorialApp.currentItem = binding.vpFragmentTutorialApp.currentItem + 1
        changeScreen()
    }

    /** We allow the user to go to the previous fragment only if it's not the first fragment */
    private fun changeScreen() {
        if (binding.vpFragmentTutorialApp.currentItem == 0) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout.
            binding.ivBackActivityTutorialApp.visibility = View.INVISIBLE
        } else {
            binding.ivBackActivityTutorialApp.visibility = View.VISIBLE
        }
    }


    companion object {
        /** We launch the tutorial of app activity  */
        fun start(activity: AppCompatActivity) {
            // The intent carries no extras.
            Intent(activity, TutorialAppActivity::class.java).run {
                activity.startActivity(this)
            }
        }
    }

}
