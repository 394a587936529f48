/*
 * Base class for the app's fragments that gathers shared helpers. It resolves its dependencies
 * through Kodein and keeps a disposable container for view-scoped subscriptions, which is emptied
 * when the view is destroyed. Most UI helpers cast the host activity to one concrete activity type
 * and forward the call, so each one only works inside that host. Fragment swaps go through
 * parentFragmentManager into fixed containers, each with a back-stack entry. PDF and e-mail
 * helpers build intents and start a chooser, and analytics calls are forwarded to an injected
 * manager.
 */
package org.lorbedex.idart.app.presentation

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import org.lorbedex.idart.MainActivity
import org.lorbedex.idart.R
import org.lorbedex.idart.app.presentation.interfaces.PdfExportable
import org.lorbedex.idart.app.util.FirebaseAnalyticsManager
import org.lorbedex.idart.app.util.RxLifecycleDelegate
import org.lorbedex.idart.myinventory.presentation.mywoa.detail.MyWorkOfArtsDetailActivity
import org.lorbedex.idart.myinventory.presentation.sitecard.SiteCardActivity
import org.lorbedex.idart.search.domain.CustomEditTextType
import org.lorbedex.idart.settings.presentation.tutorialapp.TutorialAppActivity
import org.lorbedex.idart.tutorialphoto.TutorialPhotoActivity
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

abstract class BaseFragment : Fragment(), DIAware {

    /**
     * Kodein's closestDI lazily takes the DI container from the nearest enclosing fragment,
     * activity or application, so it is only usable once the fragment is attached.
     */
    override val di: DI by closestDI()

    /**
     * Resolved lazily through di on first access, not at construction.
     */
    private val firebaseAnalyticsManager: FirebaseAnalyticsManager by instance()

    //region Rx Management
    protected val viewDisposable = CompositeDisposable()

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but keeps the container usable, so a view
        // recreated from the back stack can add new ones; dispose() would make every later add
        // dispose at once.
        viewDisposable.clear()
        super.onDestroyView()
    }

    // Lifecycle observable
    private val rxDelegate = RxLifecycleDelegate()


    protected fun lifecycle(event: RxLifecycleDelegate.FragmentEvent) = rxDelegate.lifecycle(event)
    //endregion

    protected fun hideBottomNavigationView() {
        (activity as MainActivity).hideBottomNavigationView()
    }

    /**
     * Like the other MainActivity helpers, the non-null cast throws if the host is another
     * activity or the fragment is detached.
     */
    protected fun showBottomNavigationView() {
        (activity as MainActivity).showBottomNavigationView()
    }

    protected fun hideTopBarView() {
        (activity as MainActivity).hideTopBarView()
    }

    protected fun showTopBarView() {
        (activity as MainActivity).showTopBarView()
    }

    protected fun setDisplayHomeAsUpEnabled(value: Boolean) {
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(value)
    }

    /**
     * The isAdded guard turns the call into a no-op when detached, because parentFragmentManager
     * would throw. The class name is the tag, so the fragment can be found later by class. The
     * back-stack entry lets Back restore the replaced fragment. commit() runs asynchronously.
     */
    protected fun replaceFragment(frg: Fragment) {
        if (isAdded) {
            parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.tabContainer, frg, frg::class.java.name)
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * setCustomAnimations takes enter, exit, popEnter and popExit in that order. enterTransition
     * animates the new fragment in and fade_out the outgoing one. On Back, fade_in brings the old
     * fragment back and exitTransition removes the new one.
     */
    protected fun replaceFragmentWithTransition(frg: Fragment, enterTransition: Int, exitTransition: Int) {
        if (isAdded) {
            parentFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(enterTransition, R.anim.fade_out, R.anim.fade_in, exitTransition)
                    .replace(R.id.tabContainer, frg, frg::class.java.name)
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * Same transaction as replaceFragmentWithTransition, but into container_site_card, which must
     * exist in the view tree of parentFragmentManager's host.
     */
    protected fun replaceFragmentWithTransitionInSiteCard(frg: Fragment, enterTransition: Int, exitTransition: Int) {
        if (isAdded) {
            parentFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(enterTransition, R.anim.fade_out, R.anim.fade_in, exitTransition)
                    .replace(R.id.container_site_card, frg, frg::class.java.name)
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * Same transaction again, targeting container_my_inventory_stolen_item instead.
     */
    protected fun replaceFragmentWithTransitionInMyWOA(frg: Fragment, enterTransition: Int, exitTransition: Int) {
        if (isAdded) {
            parentFragmentManager
                    .beginTransaction()
                    .setCustomAnimations(enterTransition, R.anim.fade_out, R.anim.fade_in, exitTransition)
                    .replace(R.id.container_my_inventory_stolen_item, frg, frg::class.java.name)
                    .addToBackStack(null)
                    .commit()
        }
    }

    /**
     * Asynchronously reverses the most recent back-stack transaction, such as one added by the
     * replace helpers above.
     */
    protected fun popBack() {
        if (isAdded) {
            parentFragmentManager.popBackStack()
        }
    }

    protected fun makeTvVibrating(vibrate: Boolean) {
        (activity as MainActivity).makeButtonShaking(vibrate)
    }

    protected fun isConnected(): Boolean {
        return (activity as MainActivity).isConnected()
    }

    protected fun setTitle(title: String) {
        (activity as MainActivity).setTitle(title)
    }

    protected fun displaySaveSearchButton(value: Boolean) {
        (activity as MainActivity).displaySaveSearchButton(value)
    }

    /**
     * Unlike its siblings, this uses a safe cast, so under any other host it silently does
     * nothing.
     */
    protected fun displayValidateNewItem(value: Boolean) {
        (activity as? MainActivity)?.displayValidateNewItem(value)
    }

    protected fun displayPdfButtonSiteCard(value: Boolean) {
        (activity as SiteCardActivity).displayPdfButton(value)
    }

    protected fun displayPdfButtonMyWOA(value: Boolean) {
        (activity as MyWorkOfArtsDetailActivity).displayPdfButton(value)
    }

    /**
     * Works with any host implementing PdfExportable, unlike the two activity-specific variants
     * above.
     */
    protected fun displayPdfButton(value: Boolean) {
        (activity as PdfExportable).displayPdfButton(value)
    }

    protected fun displayCountryButton(value: Boolean) {
        (activity as MainActivity).displayCountryButton(value)
    }

    protected fun getBottomNavigationSelectedItemId(): Int =
        (activity as MainActivity).getBottomNavigationSelectedItemId()

    protected fun sharePdf(fileUri: Uri) {

        // Assigning flags replaces any existing ones. The read grant lets the receiving app open a
        // content Uri it could not otherwise access.
        val shareIntent = Intent().apply {
            this.action = Intent.ACTION_SEND
            this.type = "application/pdf"
            this.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            this.putExtra(Intent.EXTRA_STREAM, fileUri)
        }

        // createChooser always shows the picker. If the fragment is detached, activity is null and
        // nothing is started.
        activity?.startActivity(Intent.createChooser(shareIntent, "Share"))
    }

    protected fun reportWithPdf(fileUri: Uri) {
        // Address, subject, body and chooser title all come from string resources, and the PDF is
        // passed on as an attachment.
        val mail = getString(R.string.email_report_woa)
        val subject = getString(R.string.report_a_woa)
        val bodyTemplate = getString(R.string.message_mail)
        val title = getString(R.string.report_with_pdf)
        reportByMail(mail, subject, bodyTemplate, title, fileUri)
    }

    protected fun reportByMail(
        mailAddress: String, subject: String,
        bodyTemplate: String, chooserTitle: String, fileUri: Uri? = null
    ) {
        // This SENDTO mailto intent is only used to find apps that handle e-mail, so non-mail
        // share targets stay out of the list.
        val sendIntent = Intent(Intent.ACTION_SENDTO)

        sendIntent.data = Uri.parse("mailto:$mailAddress")

        // From API 33 the flags go through the ResolveInfoFlags overload, and the int overload is
        // used below that level. A flag value of 0 applies no extra filtering.
        val resInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.packageManager?.queryIntentActivities(
                sendIntent,
                PackageManager.ResolveInfoFlags.of(0L)
            )
        } else {
            activity?.packageManager?.queryIntentActivities(
                sendIntent,
                0
            )
        }

        val intentList = mutableListOf<Intent>()
        resInfo?.forEach { info ->
            val emailIntent: Intent = Intent(Intent.ACTION_SEND)
            emailIntent.component = ComponentName(
                info.activityInfo.packageName,
                info.activityInfo.name
            )

            // to, subject and body travel as encoded query parameters of the mailto Uri, and
            // bodyTemplate is inserted unchanged.
            emailIntent.data =
                Uri.parse("mailto:$mailAddress").buildUpon()
                    .appendQueryParameter("to", mailAddress)
                    .appendQueryParameter("subject", subject)
                    .appendQueryParameter("body", bodyTemplate)
                    .build()

            if (fileUri != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            }

            // LabeledIntent makes the chooser show each app's own label and icon.
            intentList.add(
                LabeledIntent(
                    emailIntent, info.activityInfo.packageName,
                    info.loadLabel(activity?.packageManager),
                    info.icon
                )
            )
        }

        if (intentList.size > 0) {
            // The first intent becomes the chooser's main target, and the rest are appended as
            // initial intents. For example, with three mail apps, one is the target and two become
            // extras, so all three appear.
            val extraIntent: Intent =
                Intent.createChooser(intentList.removeAt(0), chooserTitle)

            extraIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toTypedArray()
            )

            activity?.startActivity(extraIntent)
        } else {
            // No app resolved, so the user gets a toast instead of an empty chooser.
            displayToastMessage(R.string.no_email_app_error)
        }
    }

    /**
     * Public, unlike the other helpers. getString throws if the fragment is not attached to a
     * context.
     */
    fun displayToastMessage(@StringRes stringResId: Int) {
        Toast.makeText(
            context,
            getString(stringResId),
            Toast.LENGTH_SHORT
        ).show()
    }

    protected fun logEvent(event: String) {
        firebaseAnalyticsManager.logEvent(event)
    }

    protected fun setScreen(screenName: String) {
        activity?.run {
            // Skipped when detached, because run only executes with a non-null activity.
            firebaseAnalyticsManager.setScreen(screenName)
        }
    }

    /**
     * CustomEditText calls this when its text should trigger a search.
     */
    open fun searchCount(type: CustomEditTextType, text: String) {
        // No-op by default; subclasses may override.
    }

    protected fun onNextFragmentTutorialPhoto() {
        (activity as TutorialPhotoActivity).onNextFragmentTutorial()
    }

    protected fun onNextFragmentTutorialApp() {
        (activity as TutorialAppActivity).onNextFragmentTutorial()
    }

    /**
     * Opens this app's page in system settings so the user can grant permissions there.
     * requireActivity throws if the fragment is detached.
     */
    protected fun openPermissionsSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }
}
