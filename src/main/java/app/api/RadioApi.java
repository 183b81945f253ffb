/*
 * Declares one GET that returns the raw, unparsed ResponseBody.
 */
package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RadioApi {

    @GET("radio-annashihah")
    Call<ResponseBody> getRadio(@Query("sid") String sid);
}
