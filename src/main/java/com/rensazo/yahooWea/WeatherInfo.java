/*
 * Turns one JSON weather reply into read-only values. The constructor walks the location, current,
 * astronomy and forecast objects and builds one ForecastInfo per element of the forecast array, in
 * array order. A missing key, or a value that cannot be read as the asked type, makes org.json
 * throw JSONException out of the constructor, so an instance exists only when every field was
 * read. Both constructors are package-private, so objects are made only by code in this package,
 * such as YahooWeather.
 */
package com.rensazo.yahooWea;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One weather reply; temperatures are in the unit the query asked for (YahooWeather.setUnit).
 */
public class WeatherInfo {

    private String locationCity;
    private String locationCountry;
    private String currentConditionDate;
    private int currentTemp;
    private String currentText;
    private int currentCode;
    private String astronomySunrise;
    private String astronomySunset;
    /**
     * Filled only by the constructor, and getForecastInfoList hands out this same list object, so
     * a caller's changes to it are seen by everyone holding this WeatherInfo.
     */
    private List<ForecastInfo> forecastInfoList = new ArrayList<ForecastInfo>();

    WeatherInfo(JSONObject json) throws JSONException {
        JSONObject location = json.getJSONObject("location");
        locationCity = location.getString("city");
        locationCountry = location.getString("country");
        JSONObject current = json.getJSONObject("current");
        currentConditionDate = current.getString("date");
        // getInt also accepts a numeric string and truncates a fractional number, so a temp of
        // 21.7 is stored as 21.
        currentTemp = current.getInt("temp");
        currentText = current.getString("text");
        currentCode = current.getInt("code");
        JSONObject astronomy = json.getJSONObject("astronomy");
        astronomySunrise = astronomy.getString("sunrise");
        astronomySunset = astronomy.getString("sunset");
        JSONArray forecast = json.getJSONArray("forecast");
        // An empty forecast array leaves the list empty rather than failing.
        for (int i = 0; i < forecast.length(); i++) {
            forecastInfoList.add(new ForecastInfo(forecast.getJSONObject(i)));
        }
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public String getCurrentConditionDate() {
        return currentConditionDate;
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public String getCurrentText() {
        return currentText;
    }

    public int getCurrentCode() {
        return currentCode;
    }

    public String getAstronomySunrise() {
        return astronomySunrise;
    }

    public String getAstronomySunset() {
        return astronomySunset;
    }

    public List<ForecastInfo> getForecastInfoList() {
        return forecastInfoList;
    }

    /**
     * One day from the forecast array. Its high, low and code are read with getInt, so they
     * truncate the same way the current temperature does.
     */
    public static class ForecastInfo {

        private String forecastDay;
        private String forecastDate;
        private int forecastTempHigh;
        private int forecastTempLow;
        private int forecastCode;

        ForecastInfo(JSONObject json) throws JSONException {
            forecastDay = json.getString("day");
            forecastDate = json.getString("date");
            forecastTempHigh = json.getInt("high");
            forecastTempLow = json.getInt("low");
            forecastCode = json.getInt("code");
        }

        public String getForecastDay() {
            return forecastDay;
        }

        public String getForecastDate() {
            return forecastDate;
        }

        public int getForecastTempHigh() {
            return forecastTempHigh;
        }

        public int getForecastTempLow() {
            return forecastTempLow;
        }

        public int getForecastCode() {
            return forecastCode;
        }
    }
}
