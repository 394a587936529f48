/*
 * Runs a search by image as a single-page paging source. It reads the image file at the given Uri,
 * turns it into a multipart part with the ONprint helpers, builds a JSON part holding the device
 * language and keyword codes, and sends both through ONprintAPI.getPicture. The HTTP status
 * decides the outcome: 200 is parsed with Gson into works of art, 204 and 404 give an empty page,
 * and any other code gives an error result. Every page has null previous and next keys, so no
 * further pages are requested after it. totalCount republishes the result size after a 200.
 */
package org.lorbedex.idart.search.data

import android.app.Activity
import android.net.Uri
import android.os.Debug
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import com.syrano.ws.ONprint
import com.syrano.ws.interfaces.ONprintAPI
import com.syrano.ws.models.ONprintBMP
import com.syrano.ws.tools.DeviceInformation
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.search.api.LtuPicture
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.SearchByImageParams
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import timber.log.Timber

class LtuSearchDataSource(
    private val api: ONprintAPI,
    private val searchParams: SearchByImageParams
) : RxPagingSource<Int, WorkOfArt>() {
    companion object {
        /**
         * Converts byte counts to megabytes for the log lines; for example, 3145728 bytes /
         * 1048576 = 3.0 MB.
         */
        const val bytesPerMegabyte = 1024.0 * 1024.0
        private val gson = Gson()
    }

    /**
     * BehaviorRelay replays the last count to late subscribers. It is only fed on HTTP 200, so it
     * stays empty after errors, 204 or 404.
     */
    private val totalCount: BehaviorRelay<Int> = BehaviorRelay.create()
    fun totalCount(): Observable<Int> = totalCount

    override fun getRefreshKey(state: PagingState<Int, WorkOfArt>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Pages built here always have both keys null, so this evaluates to null and a refresh
            // reloads with a null key.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, WorkOfArt>> {
        return try {
            // prepareImagePart runs synchronously on the calling thread before the Single exists.
            // Only execute() runs on the io scheduler.
            createRequestCall(
                prepareImagePart(searchParams.imageUri, searchParams.activity),
                searchParams
            )?.let { imagePartCall ->
                Single.create<Response<ResponseBody>> { emitter -> emitter.onSuccess(imagePartCall.execute()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map {
                        // 200 parses the body, 204 and 404 mean no matches, and every other code
                        // becomes an error without parsing.
                        when (it.code()) {
                            HttpURLConnection.HTTP_OK -> parseResponse(it).also { works ->
                                totalCount.accept(works.size)
                            }
                            HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_NOT_FOUND -> emptyList()
                            else -> {
                                // The message falls back in order: the error body text if it is
                                // not blank, then the HTTP status message, then "unknown error".
                                val message =
                                    it.errorBody()?.string().takeUnless { it.isNullOrBlank() }
                                        ?: it.message() ?: "unknown error"
                                // Returning from map here skips the Page wrapping below, so the
                                // error result is emitted as is.
                                return@map LoadResult.Error(
                                    Throwable(message)
                                )
                            }
                        }.let { works ->
                            LoadResult.Page(
                                works,
                                null,
                                null
                            ) as LoadResult<Int, WorkOfArt>
                        }
                    }
                    .onErrorReturn { e ->
                        Timber.e("Error Visual Search : $e")
                        // Exceptions from execute() or from Gson parsing become an error result,
                        // so the Single itself never fails.
                        LoadResult.Error<Int, WorkOfArt>(e)
                    }
            } ?: Single.just(LoadResult.Error<Int, WorkOfArt>(Throwable("unknown error")))
        } catch (e: IOException) {
            // Only an IOException thrown while the image file is read synchronously lands here;
            // other exception types propagate to the caller.
            Timber.e(e)
            Single.just(LoadResult.Error(e))
        }
    }

    /**
     * Reads the whole file into memory. imageUri.path must be non-null, or the !! throws. The form
     * field is "file", and the filename comes from the ONprintBMP picture.
     */
    private fun prepareImagePart(imageUri: Uri, activity: Activity): MultipartBody.Part {
        val file = File(imageUri.path!!)
        val fileSize: Double = file.length() / bytesPerMegabyte
        // Both sizes are only logged; nothing compares them or acts on them.
        Timber.e("fileSize (MB) is: $fileSize")
        Timber.e("available memory (MB) is: ${availableMemoryMB()}")
        val fileData = file.readBytes()
        val bitmap = ONprintBMP(activity, fileData)
        val requestFile: RequestBody = ONprint.get_request_body(bitmap)
        return MultipartBody.Part.createFormData("file", bitmap.get_pic().name, requestFile)
    }

    private fun availableMemoryMB(): Double {
        // Below API 26 this is JVM heap headroom, max − (total − free). With max 256, total 200
        // and free 50 MB, allocated is 150 and the result is 106 MB. From API 26 it is the native
        // heap's free size instead.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            val runtime = Runtime.getRuntime()
            val allocated = (runtime.totalMemory() - runtime.freeMemory()).toDouble()
            val available = runtime.maxMemory() - allocated
            return available / bytesPerMegabyte
        } else
            return Debug.getNativeHeapFreeSize() / bytesPerMegabyte
    }

    private fun createRequestCall(
        bodyFile: MultipartBody.Part,
        params: SearchByImageParams
    ): Call<ResponseBody> {
        val requestParams: MutableMap<String, Any> = mutableMapOf()
        // The JSON part always carries Language. Keywords is added only when at least one tag
        // exists, and the tag type is ignored. Criteria with codes [A] and [B, C] give Keywords
        // [A, B, C].
        requestParams["Language"] = DeviceInformation(params.activity).systemLanguage

        params.criteria.flatMap { (type, tags) ->
            tags.map { artworkTag ->
                artworkTag.internationalCode
            }
        }.also { criteria ->
            if (criteria.isNotEmpty()) {
                requestParams["Keywords"] = criteria
            }
        }

        val informations: String =
            JSONObject(requestParams)
                .toString()
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json"),
            informations
        )

        // An empty map is passed as the first argument, alongside the image part and the JSON
        // part.
        return api.getPicture(emptyMap(), bodyFile, body)
    }

    private fun tableNameForArtworkTagType(artworkTagType: ArtworkTagType): String =
        with(artworkTagType) {
            // The when is exhaustive over ArtworkTagType, so adding an enum constant requires a
            // branch here.
            when (this) {
                ArtworkTagType.NONE -> "NONE"
                ArtworkTagType.OBJECT_TYPE -> "object"
                ArtworkTagType.COLOUR -> "colour"
                ArtworkTagType.COUNTRY -> "country"
                ArtworkTagType.DESCRIPTION -> "translation"
                ArtworkTagType.LOCATION_SIGNATURE -> "locationofsignature"
                ArtworkTagType.MATERIAL -> "material"
                ArtworkTagType.MEDIUM -> "medium"
                ArtworkTagType.SHAPE -> "shape"
                ArtworkTagType.STATE_SIGNATURE -> "stateofsignature"
                ArtworkTagType.GENERAL_CONDITION -> "genaralcondition"
                ArtworkTagType.IMPACT -> "impact"
            }
        }

    private fun parseResponse(response: Response<ResponseBody>): List<WorkOfArt> {
        // A null body gives an empty list. string() consumes the body, so it can be read only
        // once.
        return response.body()?.string()?.let { jsonResultDataString ->
            gson.fromJson(
                jsonResultDataString,
                LtuPicture.List::class.java
            ).map {
                // Each result keeps its data but has thumbnailUrl replaced by the big thumbnail
                // URL.
                it.data.copy(thumbnailUrl = it.bigThumbnailUrl)
            }
        } ?: emptyList()
    }
}
