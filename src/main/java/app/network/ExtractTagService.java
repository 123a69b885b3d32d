/*
 * Retrofit interface that posts a form-encoded "url" field to the extract-tag endpoint and returns
 * the parsed MediaResponse.
 */
package app.network;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @purpose (Interface for retrofit)
 */
public interface ExtractTagService {

    @FormUrlEncoded
    @POST("/engine/socialdownload/extracttag")
    Call<MediaResponse> extractTag(@Field("url") String url);
}
