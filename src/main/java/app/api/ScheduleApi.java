package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ScheduleApi {

    @GET("kota/semua")
    Call<ResponseBody> getCities();

    /** The date ("yyyy/MM/dd") goes in as it is, its slashes making path segments. */
    @GET("jadwal/{id}/{tanggal}")
    Call<ResponseBody> getSchedule(@Path("id") String id, @Path(value = "tanggal", encoded = true) String date);
}
