package com.rensazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What every backend reply carries: whether the call succeeded, and its message.
 */
public class ServerReply {

    @SerializedName("is_success")
    @Expose
    private Boolean isSuccess;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }
}
