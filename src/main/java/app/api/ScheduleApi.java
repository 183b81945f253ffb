package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ScheduleApi {

    @GET("kota/semua")
    Call<ResponseBody> getCities();

    /**
     * Path values are URL-encoded, so a date containing "/" stays one segment as %2F.
     */
    @GET("jadwal/{id}/{tanggal}")
    Call<ResponseBody> getSchedule(@Path("id") String id, @Path("tanggal") String date);
}
