/*
 * Runs a seven-page photo tutorial in a ViewPager2 with tab dots, a back arrow and a close cross,
 * and closes itself once the view model reports the tutorial as read. Every page move, whether
 * from the arrow, from onNextFragmentTutorial or from a swipe, ends in changeScreen, which shows
 * or hides the controls for the current position. The cross, and a next request on the last page,
 * both send SetTutorialIsRead; the resulting state comes back through render.
 */
package org.lorbedex.idart.tutorialphoto

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.app.presentation.ArchitectureActivity
import org.lorbedex.idart.app.presentation.BaseFragment
import org.lorbedex.idart.app.presentation.TutorialFragmentAdapter
import org.lorbedex.idart.databinding.ActivityTutorialPhotoBinding
import org.lorbedex.idart.tutorialphoto.domain.TutorialPhotoAction
import org.lorbedex.idart.tutorialphoto.presentation.ClearTutorialPhotoFragment
import org.lorbedex.idart.tutorialphoto.presentation.FarTutorialPhotoFragment
import org.lorbedex.idart.tutorialphoto.presentation.LastTutorialPhotoFragment
import org.lorbedex.idart.tutorialphoto.presentation.LightTutorialPhotoFragment
import org.lorbedex.idart.tutorialphoto.presentation.MainTutorialPhotoFragment
import org.lorbedex.idart.tutorialphoto.presentation.OrientationTutorialPhotoFragment
import org.lorbedex.idart.tutorialphoto.presentation.StraightTutorialPhotoFragment
import org.kodein.di.instance

class TutorialPhotoActivity : ArchitectureActivity<TutorialPhotoViewModel.ViewState>() {

    /**
     * Resolved from Kodein on first use, with this activity passed as the argument.
     */
    private val viewModel: TutorialPhotoViewModel by instance<FragmentActivity, TutorialPhotoViewModel>(arg = this)
    private lateinit var binding: ActivityTutorialPhotoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Subscribed in onCreate, before any click can fire, so a SetTutorialIsRead result always
        // reaches render; the subscription is added to the base activity's viewDisposable.
        viewModel.stateStream().subscribe(::render)
            .addTo(viewDisposable)
        binding.ivBackFragmentTutorialPhoto.setOnClickListener {
            // Steps back one page; the arrow is hidden on page 0, so this normally runs from page
            // 1 or later.
            binding.vpFragmentTutorialPhoto.currentItem -= 1
            changeScreen()
        }

        binding.ivCrossFragmentTutorialPhoto.setOnClickListener {
            viewModel.process(TutorialPhotoAction.SetTutorialIsRead)
        }

        // Refreshing on scroll state changes also covers swipes, which never pass through the
        // click handlers.
        binding.vpFragmentTutorialPhoto.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                changeScreen()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })

        setViewPager()

        // Back presses are consumed without any action
        onBackPressedDispatcher.addCallback(this, true) {

        }
    }

    override fun render(viewState: TutorialPhotoViewModel.ViewState) {
        // The flag starts as null, so comparing with true keeps the activity open until the read
        // result arrives.
        if (viewState.tutorialPhotoIsRead == true) {
            finish()
        }
    }

    /**
     * Built once at construction; its size of 7 sets the last index that changeScreen and
     * onNextFragmentTutorial test.
     */
    private val listFragmentsTutorial = listOf(
        MainTutorialPhotoFragment.newInstance(),
        StraightTutorialPhotoFragment.newInstance(),
        OrientationTutorialPhotoFragment.newInstance(),
        FarTutorialPhotoFragment.newInstance(),
        ClearTutorialPhotoFragment.newInstance(),
        LightTutorialPhotoFragment.newInstance(),
        LastTutorialPhotoFragment.newInstance()
    )

    private fun changeScreen() {
        // With 7 pages, index 6 gives 6 + 1 == 7, so the dots and cross are hidden on the last
        // page.
        if (binding.vpFragmentTutorialPhoto.currentItem + 1 == listFragmentsTutorial.size) {
            binding.tabDotsFragmentTutorialPhoto.visibility = View.INVISIBLE
            binding.ivCrossFragmentTutorialPhoto.visibility = View.INVISIBLE
        } else {
            binding.tabDotsFragmentTutorialPhoto.visibility = View.VISIBLE
            binding.ivCrossFragmentTutorialPhoto.visibility = View.VISIBLE
        }

        if (binding.vpFragmentTutorialPhoto.currentItem == 0) {
            binding.ivBackFragmentTutorialPhoto.visibility = View.INVISIBLE
        } else {
            binding.ivBackFragmentTutorialPhoto.visibility = View.VISIBLE
        }
    }

    private fun setViewPager() {
        val adapter = TutorialFragmentAdapter(
            supportFragmentManager,
            lifecycle,
            listFragmentsTutorial
        )
        binding.vpFragmentTutorialPhoto.adapter = adapter
        // The empty configure lambda leaves one blank tab per page, so the TabLayout serves as
        // page dots; attach needs the adapter set above first.
        TabLayoutMediator(
            binding.tabDotsFragmentTutorialPhoto,
            binding.vpFragmentTutorialPhoto
        ) { _: TabLayout.Tab, _: Int -> }.attach()
    }

    fun onNextFragmentTutorial() {
        // On the last page this marks the tutorial read instead of moving past the end.
        if (binding.vpFragmentTutorialPhoto.currentItem + 1 == listFragmentsTutorial.size) {
            viewModel.process(TutorialPhotoAction.SetTutorialIsRead)
        } else {
            binding.vpFragmentTutorialPhoto.currentItem += 1
            changeScreen()
        }
    }

    companion object {
        fun start(activity: AppCompatActivity) {
            activity.startActivity(
                Intent(
                    activity,
                    TutorialPhotoActivity::class.java
                )
            )
        }
    }
}
