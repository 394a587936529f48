/*
 * Groups string tags for mock, development and production base URLs, plus two integer interceptor
 * bounds.
 */
package org.lorbedex.idart.app.injection

internal object Tag {
    const val TAG_MOCK_BASE_URL = "mock_base_url"
    const val TAG_DEV_BASE_URL = "dev_base_url"
    const val TAG_PROD_BASE_URL = "base_url"

    const val interceptorStart = 400
    const val interceptorEnd = 499
}
