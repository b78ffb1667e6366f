/*
 * Fetches current weather over HTTP for a place name, a pair of coordinates or the device's GPS
 * fix, and reports the outcome through listeners. Every query method leads into query, which
 * builds the URL from the shared unit setting and runs the GET on an AsyncTask. doInBackground
 * returns a WeatherInfo, null for a 404, or the caught exception, and onPostExecute dispatches on
 * that value on the main thread. The single shared instance keeps the timeouts, the unit and the
 * exception listener, and the listener has to be set before any failure can be reported.
 */
package com.rensazo.yahooWea;

import android.content.Context;
import android.os.AsyncTask;

import com.rensazo.model.GPSTracker;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Weather client: GETs the service with lat/lon or a place name and hands back one WeatherInfo,
 * or null when the service does not know the place (HTTP 404).
 */
public class YahooWeather {

    /**
     * The endpoint can be replaced through a system property, which is read once when the class
     * loads, so the property has to be set before the class is first used.
     */
    private static final String WEATHER_URL = System.getProperty("rensazo.weatherURL", "https://api.openweathermap.org/data/2.5/weather");

    public enum UNIT {CELSIUS, FAHRENHEIT}

    public enum SEARCH_MODE {GPS, PLACE_NAME, LAT_LONG}

    private static YahooWeather mInstance;
    private int mConnectTimeout;
    private int mReadTimeout;
    private YahooWeatherExceptionListener mExceptionListener;
    /**
     * The value sent as the u parameter. It stays "f" until setUnit picks Celsius.
     */
    private String mUnit = "f";

    /**
     * Creates the shared instance on the first call. Each later call overwrites its timeouts and
     * the log debug flag, so the latest values apply to every query that connects afterwards.
     */
    public static synchronized YahooWeather getInstance(int connectTimeout, int readTimeout, boolean isDebuggable) {
        YahooWeatherLog.setDebuggable(isDebuggable);
        if (mInstance == null) {
            mInstance = new YahooWeather();
        }
        mInstance.mConnectTimeout = connectTimeout;
        mInstance.mReadTimeout = readTimeout;
        return mInstance;
    }

    public void setExceptionListener(YahooWeatherExceptionListener exceptionListener) {
        mExceptionListener = exceptionListener;
    }

    // The service sends no icons, and each query method fixes its own search mode: these two
    // settings change nothing. The unit is asked of the service ("u=c" or "u=f").
    public void setNeedDownloadIcons(boolean needDownloadIcons) {
    }

    public void setUnit(UNIT unit) {
        mUnit = unit == UNIT.CELSIUS ? "c" : "f";
    }

    public void setSearchMode(SEARCH_MODE searchMode) {
    }

    public void queryYahooWeatherByGPS(Context context, YahooWeatherInfoListener listener) {
        GPSTracker gpsTracker = new GPSTracker(context);
        // Without a location fix, the failure goes straight to the exception listener on the
        // calling thread, and the info listener is never called.
        if (gpsTracker.canGetLocation()) {
            queryYahooWeatherByLatLon(context, gpsTracker.getLatitude(), gpsTracker.getLongitude(), listener);
        } else {
            mExceptionListener.onFailFindLocation(new Exception("No location fix"));
        }
    }

    public void queryYahooWeatherByPlaceName(Context context, String placeName, YahooWeatherInfoListener listener) {
        try {
            // URL-encoding keeps spaces and commas in the name from breaking the query. Every JVM
            // has UTF-8, so the RuntimeException branch is not reached in practice.
            query("q=" + URLEncoder.encode(placeName, "UTF-8"), listener);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public void queryYahooWeatherByLatLon(Context context, double lat, double lon, YahooWeatherInfoListener listener) {
        // Coordinates are appended with Double.toString, so -31.95 and 115.86 give
        // lat=-31.95&lon=115.86.
        query("lat=" + lat + "&lon=" + lon, listener);
    }

    private void query(String params, final YahooWeatherInfoListener listener) {
        // Example: a place search for Perth with the unit set to Celsius builds
        // WEATHER_URL?q=Perth&u=c.
        final String url = WEATHER_URL + "?" + params + "&u=" + mUnit;
        YahooWeatherLog.d("query " + url);
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... voids) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(mConnectTimeout);
                    connection.setReadTimeout(mReadTimeout);
                    // A 404 returns null, which onPostExecute passes to gotWeatherInfo as an
                    // unknown place rather than reporting it as a failure.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                        return null;
                    }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    StringBuilder body = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        body.append(line);
                    }
                    reader.close();
                    // A body that is not a JSON object, or that lacks a field, throws
                    // JSONException here and is then reported as a parse failure.
                    return new WeatherInfo(new JSONObject(body.toString()));
                } catch (IOException | JSONException e) {
                    YahooWeatherLog.printStack(e);
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // The two exception types go to separate callbacks. Any other result, whether a
                // WeatherInfo or null, goes to the info listener on the main thread.
                if (result instanceof JSONException) {
                    mExceptionListener.onFailParsing((Exception) result);
                } else if (result instanceof IOException) {
                    mExceptionListener.onFailConnection((Exception) result);
                } else {
                    listener.gotWeatherInfo((WeatherInfo) result);
                }
            }
        }.execute();
    }
}
