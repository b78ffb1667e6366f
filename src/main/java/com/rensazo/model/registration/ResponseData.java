/*
 * Gson model that carries the profile details object under the JSON key "profile_details", exposed
 * through a plain getter and setter.
 */
package com.rensazo.model.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseData {

    @SerializedName("profile_details")
    @Expose
    private ProfileDetails profileDetails;





    public ProfileDetails getProfileDetails() {
        return profileDetails;
    }

    public void setProfileDetails(ProfileDetails profileDetails) {
        this.profileDetails = profileDetails;
    }



}
