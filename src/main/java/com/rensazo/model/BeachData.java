/*
 * Mutable holder for one beach: id, name, address and coordinates. BeachAdaptor reads the name and
 * address, and ClosedBeachData extends it.
 */
package com.rensazo.model;

public class BeachData {

    /**
     * id has a setter but no getter in this class.
     */
    private int id;
    private String beach_name;
    private String address;
    private double latitude;
    private double longitude;

    public void setId(int id) {
        this.id = id;
    }

    public String getBeach_name() {
        return beach_name;
    }

    public void setBeach_name(String beach_name) {
        this.beach_name = beach_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
