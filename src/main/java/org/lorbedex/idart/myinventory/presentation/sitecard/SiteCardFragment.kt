/*
 * Shows the details of one site card. Once the view exists it subscribes to the view model's state
 * stream and stores each state, then fills text fields, an image pager and the delete and edit
 * buttons from it. onResume asks the view model to load the card whose id newInstance put in the
 * arguments, so the card reloads every time the screen returns. Deleting goes through a
 * confirmation dialog to a DeleteSiteCard action, and the resulting deleted flag shows a snackbar.
 * PDF export reads the last stored state, so it does nothing until details have arrived.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import android.os.Bundle
import android.print.PDFType
import android.print.PdfWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.addTo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.presentation.ImageListPageAdapter
import org.lorbedex.idart.app.presentation.pdf.PdfFragment
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.app.util.WoaAndSiteCardDetailsEvent
import org.lorbedex.idart.app.util.dotToLocaleDecimal
import org.lorbedex.idart.databinding.FragmentSiteCardBinding
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardAction
import org.kodein.di.instance
import timber.log.Timber

class SiteCardFragment : PdfFragment<SiteCardViewState>() {

    private var _binding: FragmentSiteCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override val viewModel: SiteCardViewModel by instance<Fragment, SiteCardViewModel>(arg = this)
    override val dialogMessageRes = R.string.message_alert_dialog_pdf_site_card
    /**
     * Lateinit, assigned in onViewCreated to the root layout; reading it before then throws.
     */
    override lateinit var resultSnackbarContainer: ViewGroup

    private val locationManager: LocationManager by instance()

    /**
     * Stays -1 only when the fragment has no arguments bundle at all, because getInt returns 0 for
     * a missing key.
     */
    private var siteCardId: Int = -1
    /**
     * Kept so that generatePdf, which runs outside render, can use the latest state.
     */
    private var currentViewState: SiteCardViewState = SiteCardViewState()

    /**
     * Success rendering runs before error logging, so a state carrying both details and an error
     * still fills the screen.
     */
    override fun render(viewState: SiteCardViewState) {
        currentViewState = viewState
        renderSuccess(viewState)
        renderError(viewState)
    }

    private fun renderError(viewState: SiteCardViewState) {
        viewState.error?.let {
            Timber.e(it)
        }
    }

    private fun renderSuccess(viewState: SiteCardViewState) {
        viewState.siteCardDetails?.let { siteCardDetails ->

            binding.tvNameSiteCard.text = renderText(siteCardDetails.name)
            binding.tvLocation.text = renderText(siteCardDetails.location)
            binding.tvDateObservationSiteCardDesc.text =
                getDateToString(siteCardDetails.observationDate)

            // Takes only the first condition entry and picks its translation whose id equals the
            // current language id; if the list is null or empty or no translation matches,
            // renderText shows "-".
            val generalCondition = siteCardDetails.generalCondition?.firstOrNull()?.translations?.find { translation -> translation.id == locationManager.getCurrentLanguageId() }?.description
            binding.tvGeneralConditionSiteCardDesc.text =
                renderText(generalCondition)

            val impact = siteCardDetails.impact?.firstOrNull()?.translations?.find { translation -> translation.id == locationManager.getCurrentLanguageId() }?.description
            binding.tvImpactSiteCardDesc.text =
                renderText(impact)

            binding.tvLatitudeSiteCardDesc.text =
                renderCoordinate(siteCardDetails.coordinate?.latitude)

            binding.tvLongitudeSiteCardDesc.text =
                renderCoordinate(siteCardDetails.coordinate?.longitude)

            binding.tvDateEventSiteCardDesc.text =
                getDateToString(siteCardDetails.eventDate)

            binding.tvCauseEventSiteCardDesc.text =
                renderText(siteCardDetails.cause)

            binding.tvObservationsSiteCardDesc.text =
                renderText(siteCardDetails.observations)

            binding.tvInformationSiteCardDesc.text =
                renderText(siteCardDetails.additionalInfo)

            // Listeners are set again on each state with details, so the dialog deletes with the
            // images of the most recently rendered details and the id from the arguments.
            binding.bDeleteSiteCard.setOnClickListener {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.tv_title_dialog_delete_site_card)
                    .setMessage(R.string.tv_message_dialog_delete_site_card)
                    .setNegativeButton(R.string.b_cancel_dialog_delete_site_card) { _, _ -> }
                    .setPositiveButton(R.string.b_delete_dialog_delete_site_card) { _, _ ->
                        viewModel.process(SiteCardAction.DeleteSiteCard(
                            siteCardId, siteCardDetails.imagesAndThumbnails
                        ))
                    }.show()
            }

            binding.bEditSiteCard.setOnClickListener {
                val addSiteCardFragment = AddSiteCardFragment()
                addSiteCardFragment.arguments =
                    AddSiteCardFragment.createArgsForEditSiteCard(siteCardDetails)
                // Avoids touching parentFragmentManager if the fragment has been detached by the
                // time of the click.
                if (isAdded) {
                    parentFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.container_site_card,
                            addSiteCardFragment,
                            addSiteCardFragment.javaClass.name
                        )
                        .addToBackStack(null)
                        .commit()
                }
            }
        }


        // A null flag means no delete result yet; true shows the success text and closes the
        // activity, false shows the error text and logs the state's error.
        viewState.deleted?.let { isSuccessfullyDeleted ->
            Snackbar
                .make(
                    binding.clMyInventorySiteCard,
                    if (isSuccessfullyDeleted) {
                        getString(R.string.tv_success_delete_site_card)
                    } else {
                        getString(R.string.tv_error_delete_site_card)
                    },
                    Snackbar.LENGTH_SHORT
                )
                .show()
            if (isSuccessfullyDeleted) {
                requireActivity().finish()
            } else { // Show error in case of failure
                Timber.e(viewState.error)
            }
        }

        // Runs for every state, so a state without details installs an adapter with an empty list.
        val imagesAndThumbnails =
            viewState.siteCardDetails?.imagesAndThumbnails ?: emptyList()
        setupAdapter(imagesAndThumbnails)
    }

    private fun renderText(text: String?): String {
        // Treats null and "" alike, showing "-".
        return if (text.isNullOrEmpty()) "-" else text
    }

    private fun renderCoordinate(coordinate: Float?): String {
        // Float.toString gives a dot-decimal form such as "41.38", which is passed through
        // dotToLocaleDecimal with the current configuration; a null coordinate gives "-".
        return coordinate?.toString()?.dotToLocaleDecimal(resources.configuration) ?: "-"
    }

    override fun generatePdf() {
        // Does nothing until a state with details has been rendered.
        if (currentViewState.siteCardDetails == null) return

        // The progress bar is only made visible here; nothing in this fragment hides it again.
        binding.progressBar.visibility = View.VISIBLE

        val pdfWrapper = PdfWrapper.mapToSiteCard(
            requireContext(),
            currentViewState.siteCardDetails!!,
            currentViewState.siteCardDetails?.imagesAndThumbnails?.map{ it.imageUrl },
            locationManager.getCurrentLanguageId()
        )
        viewModel.createPdf(
            requireContext(),
            pdfWrapper,
            this,
            PDFType.SITE_CARD,
            currentViewState.siteCardDetails?.name
        )
    }

    private fun getDateToString(date: Date?): String {
        // Uses a fixed year/month/day pattern with the US locale, so the output does not change
        // with the device locale.
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.US)
        return date?.let {
            formatter.format(date)
        } ?: "-"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSiteCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not outlive the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        (activity as SiteCardActivity).displayPdfButton(true)
        // Reloads on every resume, so the details refresh after coming back from the edit screen.
        viewModel.process(SiteCardAction.LoadSiteCard(siteCardId))
        setScreen(ScreenEvent.SC_DETAILS.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        resultSnackbarContainer = binding.clMyInventorySiteCard

        val actionBar = (activity as SiteCardActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // siteCardId must be set here, before onResume sends LoadSiteCard with it.
        arguments?.getInt("id")?.let {
            siteCardId = it
        }
        // The subscription is added to viewDisposable, and render writes to binding.
        viewModel.stateStream().subscribe(this::render).addTo(viewDisposable)
    }

    /**
     * Builds a new adapter on every render. A click maps the images to their URLs and opens the
     * zoomed view at the clicked position in container_site_card, then logs the full-screen event.
     */
    private fun setupAdapter(images: List<ImageAndThumbnail>) {
        val adapter = ImageListPageAdapter(
            images,
            false,
            { position ->
                openZoomedImage(
                    images.map { it.imageUrl },
                    position,
                    R.id.container_site_card
                )
                logEvent(WoaAndSiteCardDetailsEvent.MI_SC_FULLSCREEN_IMAGE.value)
            }
        )

        binding.vpSiteCardImages.adapter = adapter
        // Ties the dot indicator to the pager so there is one dot per image page.
        binding.tabDotsSiteCard.setupWithViewPager(binding.vpSiteCardImages, true)
    }

    companion object {
        /**
         * Stores the id under the "id" key, which onViewCreated reads back into siteCardId.
         */
        fun newInstance(id: Int): SiteCardFragment {
            val args = bundleOf(Pair("id", id))
            val fragment = SiteCardFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
