package tai.mengzhu.circle.entity;

/**
 * The weather service's answer to WeatherApi.fetchWeather; no field of it is read yet.
 */
public class XmWeatherModel {
}
