package com.rensazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rensazo.model.countrylist.CountryList;

import java.util.List;

public class CountryListModel {

    @SerializedName("is_success")
    @Expose
    private Boolean isSuccess;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<CountryList.Item> data;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public List<CountryList.Item> getData() {
        return data;
    }
}
