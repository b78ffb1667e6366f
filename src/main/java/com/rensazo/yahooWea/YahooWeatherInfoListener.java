/*
 * A single callback that hands a WeatherInfo result to its listener.
 */
package com.rensazo.yahooWea;

public interface YahooWeatherInfoListener {

	public void gotWeatherInfo(WeatherInfo weatherInfo);
}
