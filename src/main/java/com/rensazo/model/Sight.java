/*
 * Read-only Gson model of one reported sighting: address, start date and time, comment, species
 * and an image reference, all kept as the server's strings. There are no setters, so Gson fills
 * the fields by reflection, and any key missing from the JSON leaves its field null.
 */
package com.rensazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sight {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("from_time")
    @Expose
    private String fromTime;
    @SerializedName("comment")
    @Expose
    private String comment;
    @SerializedName("species")
    @Expose
    private String species;
    @SerializedName("image")
    @Expose
    private String image;

    public String getAddress() {
        return address;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getComment() {
        return comment;
    }

    public String getSpecies() {
        return species;
    }

    public String getImage() {
        return image;
    }
}
