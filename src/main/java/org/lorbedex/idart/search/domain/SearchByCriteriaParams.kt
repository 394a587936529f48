/*
 * Mutable holder of search filters: lists of integer ids for categorical criteria, plus free-text
 * and single-value fields, each optional and null by default.
 */
package org.lorbedex.idart.search.domain

import java.io.Serializable

/**
 * Implements java.io.Serializable, so any value stored in these properties must also be
 * serializable for Java serialization to succeed.
 */
data class SearchByCriteriaParams(
    var objectType: List<Int>? = null,
    var medium: List<Int>? = null,
    var description: List<Int>? = null,
    var country: List<Int>? = null,
    var material: List<Int>? = null,
    var shape: List<Int>? = null,
    var signatureState: List<Int>? = null,
    var title: String? = null,
    var author: String? = null,
    var signaturePosition: Int? = null,
    var markingText: String? = null,
    var markingLocation: String? = null,
    var countryCode: String? = null,  // For example, FR for France
    var searchName: String? = null,
    var date: String? = null,
    var idKey: Int? = null
) : Serializable
