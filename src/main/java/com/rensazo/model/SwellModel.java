/*
 * Plain holder for one swell and wind entry: heights in feet and metres, period, swell and wind
 * directions, gusts in two units, water temperature, date, day label, time and an int id. Every
 * value but id is kept as a string, and each setter only stores its argument with no parsing or
 * checks.
 */
package com.rensazo.model;

public class SwellModel {

    /**
     * Fields never set stay null, and their getters return null.
     */
    String dateSwell, swellHeight_ft, swellPeriod_secs, swellHeight_m,
            formateDay, winddirDegree, time, WindGustKmph, WindGustMiles,
            swellDir, waterTemp_C;
    /**
     * Defaults to 0 until setId is called.
     */
    int id;

    public int getId() {
        return id;
    }

    public String getWaterTemp_C() {
        return waterTemp_C;
    }

    public void setWaterTemp_C(String waterTemp_C) {
        this.waterTemp_C = waterTemp_C;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateSwell() {
        return dateSwell;
    }

    public void setDateSwell(String dateSwell) {
        this.dateSwell = dateSwell;
    }

    public String getFormateDay() {
        return formateDay;
    }

    public void setFormateDay(String formateDay) {
        this.formateDay = formateDay;
    }

    public String getSwellHeight_ft() {
        return swellHeight_ft;
    }

    public void setSwellHeight_ft(String swellHeight_ft) {
        this.swellHeight_ft = swellHeight_ft;
    }

    public String getSwellPeriod_secs() {
        return swellPeriod_secs;
    }

    public void setSwellPeriod_secs(String swellPeriod_secs) {
        this.swellPeriod_secs = swellPeriod_secs;
    }

    public String getWindGustKmph() {
        return WindGustKmph;
    }

    /**
     * The field is the capitalised WindGustKmph; the parameter name differs only in case, so no
     * this. is needed.
     */
    public void setWindGustKmph(String windGustKmph) {
        WindGustKmph = windGustKmph;
    }

    public String getWindGustMiles() {
        return WindGustMiles;
    }

    public void setWindGustMiles(String windGustMiles) {
        WindGustMiles = windGustMiles;
    }

    public String getSwellHeight_m() {
        return swellHeight_m;
    }

    public void setSwellHeight_m(String swellHeight_m) {
        this.swellHeight_m = swellHeight_m;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSwellDir() {
        return swellDir;
    }

    public void setSwellDir(String swellDir) {
        this.swellDir = swellDir;
    }

    public String getWinddirDegree() {
        return winddirDegree;
    }

    public void setWinddirDegree(String winddirDegree) {
        this.winddirDegree = winddirDegree;
    }
}
