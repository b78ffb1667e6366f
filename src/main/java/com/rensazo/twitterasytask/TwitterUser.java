/*
 * Gson model of a tweet's author, holding only the display name.
 */
package com.rensazo.twitterasytask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwitterUser {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
