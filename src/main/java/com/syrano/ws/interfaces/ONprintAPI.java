package com.syrano.ws.interfaces;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ONprintAPI {

    /**
     * Multipart POST: the picture in part "file" and a JSON {Language, Keywords[]} in part "query".
     * 200 answers a JSON list of matches; 204 (or 404) means no match.
     */
    @Multipart
    @POST("api/search/picture")
    Call<ResponseBody> getPicture(@HeaderMap Map<String, String> headers,
                                  @Part MultipartBody.Part file,
                                  @Part("query") RequestBody query);
}
