/*
 * Holds only the free-text and signature-position search fields, each null by default and not
 * marked Serializable.
 */
package org.lorbedex.idart.search.domain

data class SearchByCriteriaTextParams(
    var title: String? = null,
    var author: String? = null,
    var signaturePosition: Int? = null,
    var markingText: String? = null,
    var markingLocation: String? = null
)
