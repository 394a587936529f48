package org.lorbedex.idart.app.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Works-of-art API. Pages are 1-based; size is the number of works per page.
 */
interface IdArtNetworkService {

    @GET("items")
    fun fetchStolenItems(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @Query("country") country: String,
    ): Single<WorkOfArtListResponseJson>

    @GET("items/{id}")
    fun fetchStolenItem(
        @Path("id") id: Int,
        @Query("country") country: String,
    ): Single<WorkOfArtDetailJson>

    @GET("items/{id}/images")
    fun fetchImagesForStolenItem(@Path("id") id: Int): Single<ImagesListResponseJson>

    @GET("items/search")
    fun searchWorksOfArt(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @QueryMap criteria: Map<String, String>,
    ): Single<WorkOfArtListResponseJson>

    /**
     * Same search; callers ask for one work per page and read only the total.
     */
    @GET("items/search")
    fun searchCountWorksOfArt(
        @Query("size") size: Int,
        @Query("page") page: Int,
        @QueryMap criteria: Map<String, String>,
    ): Single<WorkOfArtListResponseJson>
}
