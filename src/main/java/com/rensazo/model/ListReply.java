package com.rensazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A backend reply whose data is a list of items.
 */
public class ListReply<T> extends ServerReply {

    @SerializedName("data")
    @Expose
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
