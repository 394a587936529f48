/*
 * Wraps a parsed error response body in a Throwable with a fixed message.
 */
package org.lorbedex.idart.app.error

import org.lorbedex.idart.app.api.ErrorResponseJson

data class ApiError(val errorResponse: ErrorResponseJson) : Throwable("ApiError")
