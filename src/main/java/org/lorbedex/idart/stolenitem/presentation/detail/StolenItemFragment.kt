/*
 * Shows the detail screen for one stolen work of art, identified by an integer id passed in the
 * fragment arguments, and lets the user report it. When the view is created, the fragment
 * subscribes to the view model's state stream and asks it to load the item and its images. Each
 * emitted state is cached, then rendered into the view binding: text fields show a dash when
 * empty, and the image pager is rebuilt. Confirming the report dialog builds a PDF from the cached
 * state through the view model, unless a restriction forbids file downloads, in which case a mail
 * report is sent instead.
 */
package org.lorbedex.idart.stolenitem.presentation.detail

import android.os.Bundle
import android.print.PDFType
import android.print.PdfWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import io.reactivex.rxkotlin.addTo
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.Artist
import org.lorbedex.idart.app.presentation.ImageListPageAdapter
import org.lorbedex.idart.app.presentation.pdf.PdfFragment
import org.lorbedex.idart.app.util.dotToLocaleDecimal
import org.lorbedex.idart.app.util.getBooleanRestriction
import org.lorbedex.idart.app.util.ScreenEvent
import org.lorbedex.idart.app.util.WoaAndSiteCardDetailsEvent
import org.lorbedex.idart.databinding.DialogAlertReportBinding
import org.lorbedex.idart.databinding.FragmentDetailWoaBinding
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemAction
import org.kodein.di.instance
import timber.log.Timber

class StolenItemFragment : PdfFragment<StolenItemViewState>() {

    companion object {
        /**
         * The id is stored under the key "id", which onViewCreated reads back.
         */
        fun newInstance(id: Int): StolenItemFragment {
            val bundle = bundleOf("id" to id)
            return StolenItemFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Kodein resolves the view model with this fragment passed as its argument.
     */
    override val viewModel: StolenItemViewModel by instance<Fragment, StolenItemViewModel>(arg = this)

    private var _binding: FragmentDetailWoaBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * outside the view's lifetime.
     */
    private val binding: FragmentDetailWoaBinding
        get() = _binding!!

    /**
     * Assigned in onViewCreated to the root layout of the detail screen.
     */
    override lateinit var resultSnackbarContainer: ViewGroup
    override val dialogMessageRes: Int = R.string.message_alert_dialog_pdf_stolen_item

    /**
     * Stays -1 only if the fragment has no arguments; arguments without an "id" key give 0,
     * because Bundle.getInt defaults to 0.
     */
    private var workOfArtId: Int = -1
    /**
     * Holds the last rendered state so that generatePdf and the report dialog work from the latest
     * data.
     */
    private var currentViewState = StolenItemViewState()

    /**
     * Generate a PDF only if the workOfArt is loaded
     */
    override fun generatePdf() {
        if(currentViewState.workOfArtDetail == null) {
            return
        }
        // The progress bar stays visible until a later render sets it from that state's loading
        // flag.
        binding.progressBar.visibility = View.VISIBLE
        // Image URLs are passed in the same order as the pager shows them.
        val woa = PdfWrapper.mapToWOA(requireContext(), currentViewState.workOfArtDetail!!, currentViewState.imagesAndThumbnailsLinks.map { it.imageUrl })
        viewModel.createPdf(requireContext(), woa, this, PDFType.STOLEN_ITEM, currentViewState.workOfArtDetail?.title)
    }

    override fun render(viewState: StolenItemViewState) {
        // Cached before rendering, so a PDF requested afterwards sees this state.
        currentViewState = viewState
        renderSuccess(viewState)
        renderError(viewState)
    }

    private fun renderError(viewState: StolenItemViewState) {
        viewState.error?.let {
            Timber.e(it)
        }
    }

    private fun renderSuccess(viewState: StolenItemViewState) {
        binding.progressBar.visibility = if (viewState.loading) View.VISIBLE else View.GONE

        // With no detail loaded, the text fields keep whatever they showed before, but the image
        // pager below is still rebuilt.
        viewState.workOfArtDetail?.let { woa ->
            binding.tvTitle.text = renderText(woa.title)
            binding.tvAuthor.text = renderArtists(woa.artists)

            // Dimensions
            binding.tvObjectTypeDesc.text = renderText(woa.typeObject)
            // Each number is turned into text, and its decimal dot is localised for the current
            // configuration; a null value shows "-".
            binding.tvDimensionWidthValue.text =
                renderText(woa.width?.toString()?.dotToLocaleDecimal(resources.configuration))
            binding.tvDimensionHeightValue.text =
                renderText(woa.height?.toString()?.dotToLocaleDecimal(resources.configuration))
            binding.tvDimensionDiameterValue.text =
                renderText(woa.diameter?.toString()?.dotToLocaleDecimal(resources.configuration))
            binding.tvWeightValue.text =
                renderText(woa.weight?.toString()?.dotToLocaleDecimal(resources.configuration))
            binding.tvDepthValue.text =
                renderText(woa.depth?.toString()?.dotToLocaleDecimal(resources.configuration))

            // Signature
            binding.tvPeriodDesc.text = renderText(woa.period)
            binding.tvInformationDesc.text = renderText(woa.information)
            binding.tvSignatureStateDesc.text = renderText(woa.signature)
            binding.tvSignaturePositionDesc.text = renderText(woa.signaturePosition)

            // Characteristics
            binding.tvShapeDesc.text = renderText(woa.shape)
            binding.tvMaterialDesc.text = renderText(woa.material)
            binding.tvDescriptionDesc.text = renderText(woa.description)
            binding.tvMarkingLocationValue.text = renderText(woa.markingLocation)
            binding.tvMarkingTextValue.text = renderText(woa.marking)
            binding.tvMediumDesc.text = renderText(woa.medium)
            binding.tvCountryDesc.text = renderText(woa.country)
        }
        // A new adapter is built for every state, even when the image list has not changed.
        setupAdapter(viewState.imagesAndThumbnailsLinks)
    }

    /**
     * Joins each artist's name with ", "; for example, first "Jo" with no last name, followed by
     * last name "Roe" with no first name, gives "Jo, Roe".
     */
    private fun renderArtists(artistsList: List<Artist>?): String {
        val artistText = StringBuilder()
        artistsList?.forEach { artist ->
            if (artistText.isNotEmpty()) {
                artistText.append(", ")
            }
            artistText.append(renderTextName(artist.firstName, artist.lastName) ?: "")
        }

        // An absent or empty artist list, or one without names, shows the unknown-artist text.
        if (artistText.toString().isEmpty()) {
            return getString(R.string.tv_unknown_artist)
        }

        return artistText.toString()
    }

    /**
     * Null and "" both become "-", while a blank string such as " " is kept as it is.
     */
    private fun renderText(text: String?): String = text.takeIf { !it.isNullOrEmpty() } ?: "-"

    /**
     * Returns null only when both parts are null or empty; otherwise it returns whichever part is
     * present, or both parts joined by a space.
     */
    private fun renderTextName(firstName: String?, lastName: String?) = when {
        firstName.isNullOrEmpty() -> if (lastName.isNullOrEmpty()) {
            null
        } else {
            lastName
        }
        lastName.isNullOrEmpty() -> firstName
        else -> "$firstName $lastName"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        _binding = FragmentDetailWoaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the binding does not hold views after they are destroyed; binding
        // accesses after this point throw.
        _binding = null
    }

    /**
     * Shows the PDF button, hides the bottom navigation and enables the up arrow; onStop reverses
     * the first two.
     */
    override fun onResume() {
        super.onResume()
        displayPdfButton(true)
        setScreen(ScreenEvent.WOA_DETAILS.value)
        hideBottomNavigationView()
        setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultSnackbarContainer = binding.clDetailWoa
        // A missing arguments bundle leaves workOfArtId at -1.
        arguments?.getInt("id")?.let { extraId ->
            workOfArtId = extraId
        }

        binding.btReport.setOnClickListener {
            displayAlertReport()
            logEvent(WoaAndSiteCardDetailsEvent.DB_WOA_REPORT.value)
        }

        // The subscription is made before the load actions are sent, so the states they produce
        // are rendered.
        viewModel.stateStream().subscribe { render(it) }.addTo(viewDisposable)
        // The item and its images are requested separately with the same id.
        viewModel.process(StolenItemAction.LoadStolenItem(workOfArtId))
        viewModel.process(StolenItemAction.LoadStolenItemImages(workOfArtId))
    }

    private fun displayAlertReport() {
        val dialogBinding = DialogAlertReportBinding.inflate(layoutInflater)
        // The positive action sets reportWOA, then either generates the PDF or sends a mail
        // report, and then cancels the dialog.
        val alertReportDialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton(getText(R.string.b_validate)) { dialog, _ ->
                reportWOA = true
                // The PDF path is taken when the activity is null or the restriction is false or
                // absent; only an explicit true selects mail.
                if (activity?.getBooleanRestriction("isFileDownloadForbidden") != true) {
                    generatePdf()
                } else {
                    reportByMail(
                        getString(R.string.email_report_woa),
                        getString(R.string.report_a_woa),
                        getString(R.string.message_mail),
                        getString(R.string.report_a_woa)
                    )
                }
                // Cancelling also dismisses the dialog.
                dialog.cancel()
            }
            .setNegativeButton(getText(R.string.dialog_save_search_button_cancel)) { dialog, _ ->
                dialog.cancel()
            }
            .create()
        // The dialog buttons can only be reached once the dialog is showing, so the positive
        // button is disabled here and then follows the confirmation checkbox.
        alertReportDialog.setOnShowListener {
            dialogBinding.cbConfirmDialogAlertReport.setOnCheckedChangeListener { _, isChecked ->
                alertReportDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = isChecked
            }
            alertReportDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
        }
        alertReportDialog.show()
    }

    private fun setupAdapter(imagesAndThumbnails: List<ImageAndThumbnail>) {
        // A tap on a page opens the zoomed viewer in R.id.tabContainer with every image URL,
        // starting at the tapped index.
        binding.vpDetailImages.adapter = ImageListPageAdapter(imagesAndThumbnails, false, { imageIndex ->
            openZoomedImage(
                imagesAndThumbnails.map { it.imageUrl },
                imageIndex,
                R.id.tabContainer
            )
            logEvent(WoaAndSiteCardDetailsEvent.DB_WOA_FULLSCREEN_IMAGE.value)
        })
        // Links the dot indicator to the pager so that each page has a dot.
        binding.tabDots.setupWithViewPager(binding.vpDetailImages, true)
    }

    override fun onStop() {
        super.onStop()
        showBottomNavigationView()
        displayPdfButton(false)
        // The up arrow is restored according to the selected bottom navigation item; any other
        // item leaves it unchanged.
        when (getBottomNavigationSelectedItemId()) {
            R.id.search_fragment -> setDisplayHomeAsUpEnabled(true)
            R.id.stolen_item_fragment -> setDisplayHomeAsUpEnabled(false)
        }
    }
}
