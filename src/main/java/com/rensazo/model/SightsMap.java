/*
 * Mutable holder for one sighting placed on a map: an id, species details, an address, a start and
 * end split into date and time strings, three classifying strings and the coordinates. Every value
 * goes in through a setter and comes back out unchanged; no field is checked or derived from
 * another.
 */
package com.rensazo.model;

public class SightsMap {

    private int id;
    private String comment;
    private String species;
    /**
     * length and number_of_shark are strings, so any unit or count text is kept exactly as
     * supplied and never parsed.
     */
    private String length;
    private String number_of_shark;
    private String address;
    /**
     * The period is four separate strings: from_date with from_time is one end and to_date with
     * to_time is the other.
     */
    private String from_date;
    private String to_date;
    private String from_time;
    private String to_time;
    /**
     * mapFor, setMapForSpecify and type are free text; nothing here limits their values.
     */
    private String mapFor;
    private String setMapForSpecify;
    private String type;
    /**
     * Coordinates are doubles here and default to 0.0, whereas SubCurrentAleartsData keeps them as
     * strings.
     */
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getNumber_of_shark() {
        return number_of_shark;
    }

    public void setNumber_of_shark(String number_of_shark) {
        this.number_of_shark = number_of_shark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getMapFor() {
        return mapFor;
    }

    public void setMapFor(String mapFor) {
        this.mapFor = mapFor;
    }

    public String getSetMapForSpecify() {
        return setMapForSpecify;
    }

    /**
     * The setter for setMapForSpecify is named setSetMapForSpecify because it follows the field
     * name.
     */
    public void setSetMapForSpecify(String setMapForSpecify) {
        this.setMapForSpecify = setMapForSpecify;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
