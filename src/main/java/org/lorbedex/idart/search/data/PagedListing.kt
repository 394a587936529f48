/*
 * Pairs a stream of paging data with a stream of its total result count.
 */
package org.lorbedex.idart.search.data

import androidx.paging.PagingData
import io.reactivex.Observable

data class PagedListing<T : Any>(
    val pagedList: Observable<PagingData<T>>,
    val totalCount: Observable<Int>
)
