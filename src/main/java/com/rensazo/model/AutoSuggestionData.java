/*
 * Mutable holder for one place suggestion: an id, a display name and its coordinates, all filled
 * through setters. AutoSuggestionAdaptor reads the name for each row.
 */
package com.rensazo.model;

public class AutoSuggestionData {

    private int generalId;
    private String generalName;
    /**
     * Both coordinates stay 0.0 until they are set.
     */
    private double latitude;
    private double longitude;

    public int getGeneralId() {
        return generalId;
    }

    public void setGeneralId(int generalId) {
        this.generalId = generalId;
    }

    public String getGeneralName() {
        return generalName;
    }

    public void setGeneralName(String generalName) {
        this.generalName = generalName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
