/*
 * Base for activities that draw a single view-state type through render.
 */
package org.lorbedex.idart.app.presentation

abstract class ArchitectureActivity<T : ViewState> : BaseActivity() {
    abstract fun render(viewState: T)
}
