/*
 * Retrofit declaration of one GET request for full weather data; all eight query values are passed
 * as strings, and the body is converted to XmWeatherModel.
 */
package tai.mengzhu.circle.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tai.mengzhu.circle.entity.XmWeatherModel;

public interface WeatherApi {
	@GET("/wtr-v3/weather/all")
	Call<XmWeatherModel> fetchWeather(@Query("latitude") String lat, @Query("longitude") String log,
									 @Query("locationKey") String locationKey, @Query("days") String days,
									 @Query("appKey") String appKey, @Query("sign") String sign,
									 @Query("isGlobal") String isGlobal, @Query("locale") String locale);
}
