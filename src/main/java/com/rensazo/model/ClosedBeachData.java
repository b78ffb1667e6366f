/*
 * Adds four strings to BeachData that give the start and end of a closure, with dates and times
 * held separately. Values are stored as given, with no parsing or format check.
 */
package com.rensazo.model;

/**
 * A beach with the window it is closed in.
 */
public class ClosedBeachData extends BeachData {

    /**
     * A window runs from from_date and from_time to to_date and to_time; any part left unset stays
     * null.
     */
    private String from_date;
    private String to_date;
    private String from_time;
    private String to_time;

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
}
