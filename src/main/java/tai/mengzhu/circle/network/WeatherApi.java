package tai.mengzhu.circle.network;

import k.b;
import k.q.f_2;
import k.q.t;

import tai.mengzhu.circle.entity.XmWeatherModel;

public interface WeatherApi {
	@f_2("/wtr-v3/weather/all")
	b<XmWeatherModel> fetchWeather(@t("latitude") String lat, @t("longitude") String log,
									 @t("locationKey") String locationKey, @t("days") String days,
									 @t("appKey") String appKey, @t("sign") String sign,
									 @t("isGlobal") String isGlobal, @t("locale") String locale);
}
