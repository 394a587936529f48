/*
 * Base for fragments that render one view-state type, with a helper that stacks a zoomable image
 * viewer over a given container.
 */
package org.lorbedex.idart.app.presentation

import org.lorbedex.idart.R
import org.lorbedex.idart.stolenitem.presentation.detail.ZoomImageFragment

abstract class ArchitectureFragment<in T : ViewState> : BaseFragment() {
    abstract fun render(viewState: T)

    protected fun openZoomedImage(imageLinks: List<String>, position: Int, parentId: Int, isValidable: Boolean = false){
        val fragment = ZoomImageFragment.newInstance(imageLinks, position, isValidable)
        // Skipped when detached, since parentFragmentManager would throw; the viewer is added over
        // existing content and Back removes it.
        if (isAdded) {
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .add(parentId, fragment, fragment.javaClass.name)
                .addToBackStack(null)
                .commit()
        }
    }
}
