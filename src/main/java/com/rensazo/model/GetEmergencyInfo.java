/*
 * Gson model of emergency contact details: police, ambulance, fire, water police and further
 * information.
 */
package com.rensazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEmergencyInfo {

    @SerializedName("police")
    @Expose
    private String police;
    @SerializedName("ambulance")
    @Expose
    private String ambulance;
    @SerializedName("fire")
    @Expose
    private String fire;
    @SerializedName("water_police")
    @Expose
    private String waterPolice;
    @SerializedName("more_info")
    @Expose
    private String moreInfo;

    /**
     * Each getter turns a missing or null field into an empty string, so callers can put it on a
     * view or concatenate it without a null check.
     */
    public String getPolice() {
        return police == null ? "" : police;
    }

    public String getAmbulance() {
        return ambulance == null ? "" : ambulance;
    }

    public String getFire() {
        return fire == null ? "" : fire;
    }

    public String getWaterPolice() {
        return waterPolice == null ? "" : waterPolice;
    }

    public String getMoreInfo() {
        return moreInfo == null ? "" : moreInfo;
    }
}
