/*
 * Mutable holder for one current alert, with every field, including the id and coordinates, kept
 * as a string. id, latitude, longitude and fromDate have setters but no getters, so code reading
 * an alert gets species, size, count, comment, address, end date, both times and type, but not its
 * position or start date.
 */
package com.rensazo.model;

public class SubCurrentAleartsData {

    private String id;
    private String species;
    private String length;
    private String numberOfShark;
    private String comment;
    private String address;
    /**
     * Latitude and longitude are strings, so no range or number check happens when they are set.
     */
    private String latitude;
    private String longitude;
    /**
     * The window is split into date and time strings, and each stays null until it is set.
     */
    private String fromDate;
    private String toDate;
    private String fromTime;
    private String toTime;
    private String type;

    public void setId(String id) {
        this.id = id;
    }

    public String getSpecies() {
        return species;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getNumberOfShark() {
        return numberOfShark;
    }

    public void setNumberOfShark(String numberOfShark) {
        this.numberOfShark = numberOfShark;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
