/*
 * Gson model of one tweet: its text and the nested user who posted it.
 */
package com.rensazo.twitterasytask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwitterTweet {

    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Stays null if the JSON has no user object.
     */
    @SerializedName("user")
    @Expose
    private TwitterUser user;

    public String getText() {
        return text;
    }

    public TwitterUser getUser() {
        return user;
    }
}
