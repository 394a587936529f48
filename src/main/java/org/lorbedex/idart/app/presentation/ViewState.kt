/*
 * An empty marker interface: implementers share a common type but provide no members.
 */
package org.lorbedex.idart.app.presentation

interface ViewState
