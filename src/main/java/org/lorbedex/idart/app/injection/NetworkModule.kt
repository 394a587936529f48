/*
 * Sets up the app's networking in the dependency container: base URL constants, a Gson instance
 * with a date parser, two OkHttp interceptors, and the Retrofit service built from them. A request
 * goes through the logging interceptor, then the error interceptor, and then the server. The error
 * interceptor can turn a response into a thrown ApiError. Every binding is a lazy singleton, so
 * each object is built once, on first lookup.
 */
package org.lorbedex.idart.app.injection

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.lorbedex.idart.app.api.ErrorResponseJson
import org.lorbedex.idart.app.api.IdArtNetworkService
import org.lorbedex.idart.app.data.ConnectivityRepository
import org.lorbedex.idart.app.error.ApiError
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.constant
import org.kodein.di.instance
import org.kodein.di.singleton
import org.kodein.di.with
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

val networkModule = DI.Module(name = "Network",) {
    constant(Tag.TAG_MOCK_BASE_URL) with "https://woa.api.example/works-of-art/v1/"
    constant(Tag.TAG_DEV_BASE_URL) with "https://woa.api.example/works-of-art/v1/"
    // The production URL can be overridden with the JVM system property idart.base_url; if that
    // property is unset, the default URL is used.
    constant(Tag.TAG_PROD_BASE_URL) with (System.getProperty("idart.base_url") ?: "https://woa.api.example/works-of-art/v1/")
    bind<Interceptor>(tag = "loggingInterceptor") with singleton {
        HttpLoggingInterceptor().apply {
            level =
                HttpLoggingInterceptor.Level.NONE
        }
    }


    bind<Gson>() with singleton {
        // Server timestamps are parsed as zoned values, and then the offset is dropped: a time of
        // 10:00 at +02:00 becomes a LocalDateTime of 10:00, not a time converted to another zone.
        GsonBuilder().registerTypeAdapter(
            LocalDateTime::class.java,
            JsonDeserializer { json, _, _ ->
                ZonedDateTime.parse(json.asJsonPrimitive.asString).toLocalDateTime()
            }
        ).create()
    }

    // Turns 4xx responses carrying an error body into an ApiError
    bind<Interceptor>(tag = "networkErrorInterceptor") with singleton {
        val gson: Gson = instance()
        Interceptor {
            val response = it.proceed(it.request())
            if (response.code() in Tag.interceptorStart..Tag.interceptorEnd) {
                // peekBody reads a copy of the body, so the original stream stays unconsumed for
                // Retrofit if no error is thrown.
                val responseBodyCopy = response.body()?.let { response.peekBody(Long.MAX_VALUE).string() }
                if (responseBodyCopy != null) {
                    val jsonError =
                        gson.fromJson(responseBodyCopy, ErrorResponseJson::class.java)
                    // Gson returns null for an empty body; such responses pass through unchanged.
                    if (jsonError != null) {
                        Timber.e("${jsonError.errorCode} ${jsonError.errorMessage}")
                        throw ApiError(jsonError)
                    }
                }
            }
            response
        }
    }

    bind<OkHttpClient>() with singleton {
        // Interceptors run in the order they are added, so logging wraps the error interceptor and
        // sees what it throws.
        OkHttpClient.Builder()
            .addInterceptor(instance<Interceptor>(tag = "loggingInterceptor"))
            .addInterceptor(instance<Interceptor>(tag = "networkErrorInterceptor"))
            .build()
    }


    bind<Converter.Factory>(tag = "gsonConverterFactory") with singleton {
        GsonConverterFactory.create(instance<Gson>())
    }

    bind<CallAdapter.Factory>(tag = "rxJavaCallAdapterFactory") with singleton {
        RxJava2CallAdapterFactory.create()
    }

    bind<Retrofit.Builder>() with singleton {
        Retrofit.Builder()
    }

    bind<IdArtNetworkService>() with singleton {
        // Only the production base URL is wired here; the mock and dev constants are not read by
        // this module.
        instance<Retrofit.Builder>()
            .baseUrl(instance<String>(tag = Tag.TAG_PROD_BASE_URL))
            .client(instance<OkHttpClient>())
            .addConverterFactory(instance(tag = "gsonConverterFactory"))
            .addCallAdapterFactory(instance(tag = "rxJavaCallAdapterFactory"))
            .build()
            .create(IdArtNetworkService::class.java)
    }

    bind<ConnectivityRepository>() with singleton {
        ConnectivityRepository(instance())
    }

}
