/*
 * Lets the user pick artwork tags of one type from a nested list, move down into child tags and
 * back up, and return the chosen set to the caller. Arguments packed by createArgs are read back
 * in both onCreate and onViewCreated. Adapter clicks and button presses become SearchAction
 * objects for the view model, and its state stream drives render. A stack of breadcrumb tags
 * records the current depth and gives the parent id for each load, and Validate returns the
 * selection through the fragment result API before popping back.
 */
package org.lorbedex.idart.search.presentation.visual

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import io.reactivex.rxkotlin.addTo
import java.util.Stack
import org.lorbedex.idart.R
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.domain.FragmentType
import org.lorbedex.idart.app.presentation.ArchitectureFragment
import org.lorbedex.idart.app.util.ChipGroupSynchronizer
import org.lorbedex.idart.databinding.FragmentArtworkTagChoiceBinding
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.SearchAction
import org.kodein.di.instance

class ArtworkTagChoiceFragment : ArchitectureFragment<ArtworkTagChoiceViewState>() {
    companion object {
        private const val ArgArtworkTagType = "ArgArtworkTagType"
        private const val ArgSelectedArtworkTagIds = "ArgSelectedArtworkTagIds"
        private const val ArgSelectedObjectTag = "ArgSelectedObjectTag"
        private const val ArgFragmentType = "ArgFragmentType"
        /**
         * Result key and bundle keys the receiving fragment reads: ListType carries the state's
         * type and SelectedItems an array of the selected tags.
         */
        const val REQUEST_ARTWORK_TAG_CHOICE = "requestArtworkTagChoice "
        const val ListType = "ListType"
        const val SelectedItems = "SelectedItems"

        /**
         * Keys used here must match the ones read in getTypedArgs.
         */
        fun createArgs(
            artworkTagType: ArtworkTagType,
            selectedArtworkTagIds: List<Int>,
            selectedObjectTag: ArtworkTag?,
            fragmentType: FragmentType
        ) =
            bundleOf(
                ArgArtworkTagType to artworkTagType,
                ArgSelectedArtworkTagIds to selectedArtworkTagIds,
                ArgSelectedObjectTag to selectedObjectTag,
                ArgFragmentType to fragmentType
            )

        /**
         * Uses the type-checked getSerializable on API 33 and above and a cast on older versions.
         * Type and fragmentType are cast to non-null, so a bundle without them throws. Missing ids
         * become an empty list, and a missing object tag stays null.
         */
        private fun getTypedArgs(bundle: Bundle) =
            ArtworkTagChoiceFragmentArgs(
                type = bundle.let { (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ArgArtworkTagType, ArtworkTagType::class.java) else it.getSerializable(ArgArtworkTagType) as ArtworkTagType?) as ArtworkTagType },
                selectedIds = bundle.getIntegerArrayList(ArgSelectedArtworkTagIds) ?: listOf(),
                selectedObjectTag = bundle.let { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ArgSelectedObjectTag, ArtworkTag::class.java) else it.getSerializable(ArgSelectedObjectTag) as ArtworkTag? },
                fragmentType = bundle.let { (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ArgFragmentType, FragmentType::class.java) else it.getSerializable(ArgFragmentType) as FragmentType?) as FragmentType }
            )
    }

    private data class ArtworkTagChoiceFragmentArgs(
        val type: ArtworkTagType,
        val selectedIds: List<Int>,
        val selectedObjectTag: ArtworkTag?,
        val fragmentType: FragmentType
    )

    private val viewModel: ArtworkTagChoiceViewModel by instance<Fragment, ArtworkTagChoiceViewModel>(arg = this)
    private val locationManager: LocationManager by instance()
    private var _binding: FragmentArtworkTagChoiceBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Created in onCreate only when arguments exist; onViewCreated and render both use it.
     */
    private lateinit var adapter: ArtworkTagChoiceAdapter
    private var itemList: List<ArtworkTag>? = null
    /**
     * The top of the stack is the tag whose children are listed; an empty stack means the root
     * level.
     */
    private val navigationBreadCrumbs = Stack<ArtworkTag>()
    /**
     * Styles the chip for each selected tag. The label is the translation whose id matches the
     * current language id, or null text if there is none, and chip.tag keeps the tag itself.
     */
    private val chipSynchronizer = ChipGroupSynchronizer<ArtworkTag> { _, chip, tag ->
        val translation = tag.translations.firstOrNull { it.id == locationManager.getCurrentLanguageId() }
        chip.text = translation?.description
        chip.chipBackgroundColor =
            ContextCompat.getColorStateList(chip.context, R.color.blue_cyan)
        chip.setTextAppearanceResource(R.style.ChipManualSearch)
        chip.isCheckedIconVisible = false
        chip.tag = tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { safeArguments ->
            getTypedArgs(safeArguments)?.also { typedArgs ->
                adapter = ArtworkTagChoiceAdapter(
                    { tag ->
                        navigationBreadCrumbs.push(tag)
                        // Drill-down callback: the clicked tag becomes the new parent. For
                        // example, with selections {3, 7}, clicking tag 12 requests the children
                        // of 12 and passes {3, 7}. With no state yet, an empty set is passed.
                        val otherSelectedTagIds = viewModel.currentState()?.selectedItems?.map { it.id }?.toSet() ?: setOf()
                        viewModel.process(SearchAction.LoadArtworkTagsForType(typedArgs.type, tag.id, null, otherSelectedTagIds))
                    }, { tag, isSelected ->
                        viewModel.currentState()?.let { state ->
                            if (isSelected) viewModel.process(SearchAction.SelectArtworkTag(typedArgs.type, tag, if (navigationBreadCrumbs.isEmpty()) null else navigationBreadCrumbs.last(), state.selectedItems))
                            else if (!isSelected) viewModel.process(SearchAction.DeselectArtworkTagFromArtworkTagChoice(typedArgs.type, tag))
                        }
                    }, locationManager
                )
                // Seeds the view model with the preselected ids before any list is loaded.
                viewModel.process(SearchAction.InitSelectionArtworkTag(typedArgs.type, typedArgs.selectedIds.toSet()))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        _binding = FragmentArtworkTagChoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so views are not held after the view is destroyed while the fragment
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { safeArguments ->
            getTypedArgs(safeArguments)?.also { typedArgs ->
                setChoiceTitle(typedArgs.type)
                binding.artworkTagChoiceList.setAdapter(adapter)
                binding.artworkTagChoiceBackButton.setOnClickListener {
                    // Pops the current parent so the new top becomes the parent to load. Popping
                    // the last tag gives a null parentId, which means the root level. render keeps
                    // the button invisible while the stack is empty, and invisible views get no
                    // clicks.
                    navigationBreadCrumbs.pop()
                    val parentId = navigationBreadCrumbs.lastOrNull()?.id
                    val otherSelectedTagIds = viewModel.currentState()?.selectedItems?.map { it.id }?.toSet() ?: setOf()
                    viewModel.process(SearchAction.LoadArtworkTagsForType(typedArgs.type, parentId, null, otherSelectedTagIds))
                }
                binding.artworkTagChoiceValidateButton.setOnClickListener {
                    viewModel.currentState()?.also {
                        // Returns the type and selections from the latest state, not from the
                        // arguments.
                        val result = bundleOf(ListType to it.type, SelectedItems to it.selectedItems.toTypedArray())
                        setFragmentResult(REQUEST_ARTWORK_TAG_CHOICE, result)
                        // The result is set before popping, so the caller gets it when it resumes.
                        popBack()
                    }
                }

                itemList = viewModel.currentState()?.listItems
                // viewDisposable ties the subscription to this view's lifetime.
                viewModel.stateStream().subscribe { render(it) }.addTo(viewDisposable)

                // Load the initial tag list; for a medium, the selected object tag is the parent
                val parentId = navigationBreadCrumbs.lastOrNull()?.id
                // An international code is sent only for MEDIUM with an object tag given; every
                // other case sends null.
                val objectTagInternationalCode =
                    if (typedArgs.selectedObjectTag != null && typedArgs.type == ArtworkTagType.MEDIUM) typedArgs.selectedObjectTag.internationalCode else null
                // parentId was read before this push, so the first MEDIUM load still uses the
                // earlier top. The pushed object tag then stays as the header, because render
                // hides the back button for MEDIUM.
                if (typedArgs.type == ArtworkTagType.MEDIUM) navigationBreadCrumbs.push(typedArgs.selectedObjectTag)
                // The first load passes the argument ids rather than the state selections.
                viewModel.process(SearchAction.LoadArtworkTagsForType(typedArgs.type, parentId, objectTagInternationalCode, typedArgs.selectedIds.toSet()))
            }
        }
    }

    private fun setChoiceTitle(type: ArtworkTagType) {
        // Most types build "choose" plus a type name. GENERAL_CONDITION and IMPACT use a single
        // complete string instead.
        val title: String =
            when (type) {
                ArtworkTagType.OBJECT_TYPE -> getString(R.string.tv_choose) + " " + getString(R.string.tv_object_type)
                ArtworkTagType.MEDIUM -> getString(R.string.tv_choose) + " " + getString(R.string.tv_medium)
                ArtworkTagType.MATERIAL -> getString(R.string.tv_choose) + " " + getString(R.string.tv_material)
                ArtworkTagType.DESCRIPTION -> getString(R.string.tv_choose) + " " + getString(R.string.tv_description)
                ArtworkTagType.COLOUR -> getString(R.string.tv_choose) + " " + getString(R.string.tv_colour)
                ArtworkTagType.SHAPE -> getString(R.string.tv_choose) + " " + getString(R.string.tv_shape)
                ArtworkTagType.STATE_SIGNATURE -> getString(R.string.tv_choose) + " " + getString(R.string.tv_signature_state)
                ArtworkTagType.COUNTRY -> getString(R.string.tv_choose) + " " + getString(R.string.tv_country)
                ArtworkTagType.GENERAL_CONDITION -> getString(R.string.tv_add_general_condition_site_card)
                ArtworkTagType.IMPACT -> getString(R.string.tv_add_impact_site_card)
                else -> "an object type"
            }
        binding.artworkTagChoiceTitle.text = title
    }

    override fun render(viewState: ArtworkTagChoiceViewState) {
        // Sorts by upDescription in the current language. Tags with no matching translation give
        // null, and sortedBy places nulls first.
        val artworkTags = viewState.listItems.sortedBy {
            val translation = it.translations.firstOrNull { translation -> translation.id == locationManager.getCurrentLanguageId() }
            translation?.upDescription
        }
        chipSynchronizer.synchChips(binding.artworkTagChoiceSelectedChipGroup, viewState.selectedItems.toList())
        // Hidden at root level and always for MEDIUM, so the user can never pop above the object
        // tag.
        val backButtonVisibility = if (navigationBreadCrumbs.isEmpty() || viewState.type == ArtworkTagType.MEDIUM) View.INVISIBLE else View.VISIBLE
        binding.artworkTagChoiceBackButton.visibility = backButtonVisibility
        // The header shows the current parent's description in the current language, or nothing at
        // root level.
        binding.artworkTagChoiceCurrentArtworkTag.text = navigationBreadCrumbs.lastOrNull()?.translations?.firstOrNull { translation -> translation.id == locationManager.getCurrentLanguageId() }?.description
        adapter.submitList(
            artworkTags.map {
                // The second flag marks selection. The third flag marks only the main selected tag
                // when one exists and otherwise repeats the selection flag. For example, with
                // selections {3, 7} and main 7, tag 3 gets (true, false) and tag 7 gets (true,
                // true).
                ArtworkTagChoice(
                    it,
                    viewState.selectedItems?.any { selectedTag -> it.id == selectedTag.id } ?: false,
                    viewState.mainSelectedItem?.let { mainSelectedTag -> it.id == mainSelectedTag.id } ?: (viewState.selectedItems?.any { selectedTag -> it.id == selectedTag.id }
                        ?: false),
                    viewState.isSingleChoice
                )
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with false.
        displayValidateNewItem(false)
    }
}
