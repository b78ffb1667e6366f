/*
 * Gson reply with a success flag and a key string; the flag is a boxed Boolean, so if it is absent
 * it reads as null, not false.
 */
package com.rensazo.model.tideapikey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TideApiKeyModel {

    @SerializedName("is_success")
    @Expose
    private Boolean isSuccess;
    @SerializedName("key")
    @Expose
    private String key;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public String getKey() {
        return key;
    }
}
