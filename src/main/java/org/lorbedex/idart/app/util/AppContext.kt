/*
 * Marker annotation for function and constructor parameters, kept at runtime and carrying no
 * values.
 */
package org.lorbedex.idart.app.util

import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
@MustBeDocumented
annotation class AppContext
