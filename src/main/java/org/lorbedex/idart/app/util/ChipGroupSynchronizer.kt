package org.lorbedex.idart.app.util

import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Updates the given ChipGroup with the given List.
 * buildChipFunction configures a new chip based on an item.
 *
 * Tags are used to identify whether an item already has a chip inside the ChipGroup.
 * (!) This means that buildChipFunction needs to set the item as the chip's tag.
 *
 * This helps to keep the currently selected and activated chips.
 */
class ChipGroupSynchronizer<T>(private val buildChipFunction: (ChipGroup, Chip, T) -> Unit) {

    /**
     * Chips are matched by tag using equals. Chips whose tag is not in items are removed, and
     * items without a chip are appended at the end. For example, items [a, a] with no chips yields
     * two chips.
     */
    fun synchChips(chipGroup: ChipGroup, items: List<T>) {
        val itemsChipGroup: MutableList<View> = mutableListOf()
        // The children are copied first, because removing views while indexing childCount would
        // shift the remaining indices.
        for (i in 0 until chipGroup.childCount) {
            itemsChipGroup.add(chipGroup.getChildAt(i))
        }

        val currentTags = itemsChipGroup.map { it.tag }
        val removeChips = itemsChipGroup.filter { !items.contains(it.tag) }
        removeChips.forEach { chipGroup.removeView(it) }


        val addChips = items.filter { !currentTags.contains(it) }
        addChips.forEach {
            val chip = Chip(chipGroup.context)
            buildChipFunction.invoke(chipGroup, chip, it)
            chipGroup.addView(chip)
        }

    }

}
