/*
 * Gson model of a registration reply: a numeric response code, its message and a nested response
 * data object.
 */
package com.rensazo.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Registeration {

    /**
     * As an int, this reads 0 when the key is absent, whereas the object fields stay null.
     */
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;
    @SerializedName("response_data")
    @Expose
    private ResponseData responseData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public ResponseData getResponseData() {
        return responseData;
    }
}
