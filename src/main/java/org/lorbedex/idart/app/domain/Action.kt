package org.lorbedex.idart.app.domain

/**
 * Action performed by the UI to the controller.
 */
interface Action
