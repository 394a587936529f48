package org.lorbedex.idart.myinventory.presentation.mywoa.detail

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
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.presentation.ImageListPageAdapter
import org.lorbedex.idart.app.presentation.pdf.PdfFragment
import org.lorbedex.idart.app.util.dotToLocaleDecimal
import org.lorbedex.idart.app.util.WoaAndSiteCardDetailsEvent
import org.lorbedex.idart.databinding.FragmentMyInventoryDetailWoaBinding
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtDetailAction
import org.lorbedex.idart.myinventory.presentation.mywoa.list.AddMyWorkOfArtFragment
import org.kodein.di.instance
import timber.log.Timber

/**
 * This fragment shows the details of a work of art that belongs to the user.
 * It is shown inside the [MyWorkOfArtsDetailActivity].
 */
class MyWorkOfArtFragment :
        PdfFragment<MyWorkOfArtsViewState>() {

    // The binding has to be used carefully.
    private var _binding: FragmentMyInventoryDetailWoaBinding? = null

    // This is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * [viewModel] should be initialised via the delegate to enable DI with an argument
     */
    override val viewModel by instance<Fragment, MyWorkOfArtFragmentViewModel>(arg = this)

    /**
     * [resultSnackbarContainer] is set in [onViewCreated] and used by the base classes.
     */
    override lateinit var resultSnackbarContainer: ViewGroup

    override val dialogMessageRes = R.string.message_alert_dialog_pdf_object_id

    /**
     * [workOfArtId] is used to load the work of art from the database.
     * It is replaced by the id passed in the arguments when the fragment is created.
     */
    private var workOfArtId = -1

    /**
     * Used to look up the current language for translations and the pdf.
     */
    private val locationManager by instance<LocationManager>()

    /**
     * [currentViewState] is used to obtain the current state of the views for generating the pdf.
     */
    private var currentViewState: MyWorkOfArtsViewState = MyWorkOfArtsViewState()

    /**
     * Render the current state of the UI, as determined by the view state
     */
    override fun render(viewState: MyWorkOfArtsViewState) {
        // store viewState in a property such that generatePdf() can use it.
        currentViewState = viewState

        // Display the content of [viewState] on the screen
        renderSuccess(viewState)
        // Errors are only logged; the user sees no message from this path.
        renderError(viewState)
    }

    /**
     * Render possible Error messages on the screen or via logging
     */
    private fun renderError(viewState: MyWorkOfArtsViewState) {
        // A null error means the last action succeeded, so nothing is logged.
        viewState.error?.let {
            Timber.e(it)
        }
    }

    /**
     * If [viewState] contains a work of art, render it on the screen for the user.
     */
    private fun renderSuccess(viewState: MyWorkOfArtsViewState) {

        // If a MyInventoryWorkOfArt is found, display its details on screen.
        viewState.myInventoryWorkOfArt?.let { workOfArt ->

            // Set layout variables to the corresponding attributes of a MyInventoryWorkOfArt
            with(binding) {
                // renderText shows "-" for null or empty values.
                tvTitle.text = renderText(workOfArt.title)
                // A missing artist shows the "unknown artist" text instead of "-".
                tvAuthor.text = renderTextName(workOfArt.artist)
                tvMarkingTextValue.text = renderText(workOfArt.marking)
                tvMarkingLocationValue.text = renderText(workOfArt.markingLocation)
                // A single tag is wrapped in a list to reuse the list formatter. A null tag is
                // filtered out, which yields an empty string and therefore "-".
                tvObjectTypeDesc.text = renderText(artWorkTagListToStringList(listOf(workOfArt.objectType)))

                // toString on a number always writes a dot as the decimal separator, so the text
                // is passed through dotToLocaleDecimal with the device configuration. A null value
                // shows as "-".
                tvDimensionWidthValue.text = renderText(workOfArt.width?.toString()?.dotToLocaleDecimal(resources.configuration))
                tvDimensionHeightValue.text = renderText(workOfArt.height?.toString()?.dotToLocaleDecimal(resources.configuration))
                tvWeightValue.text = renderText(workOfArt.weight?.toString()?.dotToLocaleDecimal(resources.configuration))
                tvDepthValue.text = renderText(workOfArt.depth?.toString()?.dotToLocaleDecimal(resources.configuration))
                tvDimensionDiameterValue.text = renderText(workOfArt.diameter?.toString()?.dotToLocaleDecimal(resources.configuration))
                tvPeriodDesc.text = renderText(workOfArt.period)
                tvInformationDesc.text = renderText(workOfArt.information)
                tvSignatureDesc.text = renderText(artWorkTagListToStringList(listOf(workOfArt.signatureState)))
                tvShapeDesc.text = renderText(artWorkTagListToStringList(listOf(workOfArt.shape)))
                tvSignaturePosition.text = renderText(artWorkTagListToStringList(listOf(workOfArt.signaturePosition)))
                tvMaterialDesc.text = renderText(artWorkTagListToStringList(workOfArt.material))
                // An empty or null tag list ends up as "-" through renderText.
                tvDescriptionDesc.text = renderText(artWorkTagListToStringList(workOfArt.description))
                tvMediumDesc.text = renderText(artWorkTagListToStringList(workOfArt.medium))

                // Listeners are set again on every render, so each one captures the work of art
                // from the latest view state.
                bDeleteMyInventoryDetailWoa.setOnClickListener {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.tv_title_dialog_delete_site_card)
                        .setMessage(R.string.tv_message_dialog_delete_site_card)
                        .setNegativeButton(R.string.b_cancel_dialog_delete_site_card) { _, _ ->
                        }
                        .setPositiveButton(R.string.b_delete_dialog_delete_site_card) { _, _ ->
                            viewModel.process(
                                MyWorkOfArtDetailAction.DeleteMyWOA(
                                    workOfArtId,
                                    workOfArt.imagesAndThumbnails
                                )
                            )
                        }
                        .show()
                }

                setupAdapter(workOfArt.imagesAndThumbnails)

                bEditMyInventoryDetailWoa.setOnClickListener {
                    val addMyWorkOfArtFragment = AddMyWorkOfArtFragment().apply {
                        // The edit form is filled from the work of art currently on screen, not
                        // reloaded by id.
                        arguments = AddMyWorkOfArtFragment.createArgsForEditMyWOA(workOfArt)
                    }
                    // parentFragmentManager throws IllegalStateException when the fragment is not
                    // attached, so a late click does nothing instead of crashing.
                    if (isAdded) {
                        parentFragmentManager.beginTransaction()
                            .replace(
                                R.id.container_my_inventory_stolen_item,
                                addMyWorkOfArtFragment,
                                addMyWorkOfArtFragment::class.java.name
                            )
                            .addToBackStack(null)
                            .commit()
                    }
                }
            }
        }

        // Report the result of a deletion
        viewState.deleted?.let { deleted ->
            Snackbar.make(
                binding.clMyInventoryWoa,
                getString(
                    when (deleted) {
                        // A Boolean when is exhaustive, so no else branch is needed.
                        true -> R.string.tv_success_delete_my_inventory_detail_woa
                        false -> R.string.tv_error_delete_my_inventory_detail_woa
                    }
                ),
                Snackbar.LENGTH_SHORT
            ).show()

            // Only a successful deletion closes the activity; on failure the user stays on the
            // details screen.
            if (deleted) requireActivity().finish()
        }
    }

    /**
     * Builds the pdf content for the displayed work of art and asks the view model to create the pdf.
     */
    override fun generatePdf() {
        // Nothing can be printed until a work of art has been loaded, so no progress bar is shown
        // in that case.
        val myInventoryWorkOfArt = currentViewState.myInventoryWorkOfArt ?: return

        // Show the progress bar while the pdf is generated
        with(binding.progressBar) {
            visibility = View.VISIBLE
        }

        // This wrapper is used to generate the pdf.
        val pdfWrapper = PdfWrapper.mapToMyWOA(
                requireContext(),
                myInventoryWorkOfArt,
                currentViewState.myInventoryWorkOfArt?.imagesAndThumbnails?.map { it.imageUrl },
                locationManager.getCurrentLanguageId()
        )

        // The fragment itself is passed along with the title, which is used for the pdf.
        viewModel.createPdf(
                requireContext(),
                pdfWrapper,
                this,
                PDFType.OBJECT_ID,
                currentViewState.myInventoryWorkOfArt?.title
        )
    }

    /**
     * Joins the tags, each prefixed by its parents, into one line per tag in the current language.
     */
    private fun artWorkTagListToStringList(artWorkTagList: List<ArtworkTag?>?): String? =
            artWorkTagList?.filterNotNull()?.joinToString("\n") { artworkTag ->
                val parents = parentListToStringList(artworkTag.parents)
                // Parents are stored nearest first and reversed for display, so parents [Sub, Top]
                // of tag Leaf give "Top > Sub > Leaf".
                val translation = artworkTag.translations.firstOrNull { translation ->
                    translation.id == locationManager.getCurrentLanguageId()
                }
                "${parents.orEmpty()} ${translation?.description.orEmpty()}"
            }

    /**
     * Joins the parents of a tag, top level first, in the current language.
     */
    private fun parentListToStringList(parentList: List<ArtworkTag>?): String? =
            parentList?.reversed()?.joinToString(" ") { artworkTag ->
                val translation = artworkTag.translations.firstOrNull { translation ->
                    translation.id == locationManager.getCurrentLanguageId()
                }
                "${translation?.description.orEmpty()} >"
            }

    /**
     * Render a nullable String on the screen.
     */
    private fun renderText(text: String?) = if (text.isNullOrEmpty()) "-" else text

    /**
     * Render a nullable String of an artists name on the screen.
     */
    private fun renderTextName(artistName: String?) =
            if (artistName.isNullOrEmpty()) getString(R.string.tv_unknown_artist) else artistName

    /**
     * When this fragment is going to be inflated, inflate the layout for its view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout to be used for the views of this fragment.
        _binding = FragmentMyInventoryDetailWoaBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * This function is called when the view of the fragment is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access to binding throws until onCreateView runs again.
        _binding = null // Release the binding to avoid memory leaks
    }

    /**
     * Shows the pdf button and loads the work of art.
     */
    override fun onResume() {
        (activity as MyWorkOfArtsDetailActivity).displayPdfButton(true)
        super.onResume()
        // Runs on every resume, after onViewCreated has set workOfArtId, so returning from the
        // edit screen reloads the stored work of art.
        viewModel.process(MyWorkOfArtDetailAction.LoadMyWOA(workOfArtId))
    }

    /**
     * Sets up the views and subscribes to the state of the viewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //set initial view fields
        resultSnackbarContainer = binding.clMyInventoryWoa

        (activity as MyWorkOfArtsDetailActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so -1 stays only when there are no
            // arguments at all. The key must match the one written in newInstance.
            workOfArtId = it.getInt("id")
        }

        // render touches binding, which throws once _binding is null, so the subscription is tied
        // to viewDisposable rather than left open.
        viewModel.stateStream()
            .subscribe { viewState ->
                render(viewState)
            }
            .addTo(viewDisposable)
    }

    /**
     * Create a an [ImageListPageAdapter] from a list of [ImageAndThumbnail] which
     * will be used by the ViewPager.
     */
    private fun setupAdapter(imagesAndThumbnails: List<ImageAndThumbnail>) {
        val pageAdapter = ImageListPageAdapter(
            imagesAndThumbnails,
            false,
            { position: Int ->
                val imageUrls = imagesAndThumbnails.map { it.imageUrl }
                openZoomedImage(
                    imageUrls,
                    position,
                    R.id.container_my_inventory_stolen_item
                )
                // The event is logged only after the zoomed image has been opened.
                logEvent(WoaAndSiteCardDetailsEvent.MI_WOA_FULLSCREEN_IMAGE.value)
            }
        )

        binding.vpDetailImages.adapter = pageAdapter
        // With autoRefresh set to true, the dots are rebuilt whenever the pager's adapter changes,
        // which happens on each render.
        binding.tabDots.setupWithViewPager(binding.vpDetailImages, true)
    }

    companion object {
        /**
         * Creates a new instance of the [MyWorkOfArtFragment].
         * @param id the id of the work of art to be displayed in this fragment.
         */
        fun newInstance(id: Int): MyWorkOfArtFragment {
            // The key "id" must match the one read in onViewCreated.
            val args = bundleOf("id" to id)
            return MyWorkOfArtFragment().apply { arguments = args }
        }
    }
}
