package com.rensazo.yahooWea;

/**
 * Callbacks for the three ways a weather request can fail.
 */
public interface YahooWeatherExceptionListener {

    /**
     * failed to connect
     */
    public void onFailConnection(Exception e);

    /**
     * failed to parse the response
     */
    public void onFailParsing(Exception e);

    /**
     * failed to find your location
     */
    public void onFailFindLocation(Exception e);
}
