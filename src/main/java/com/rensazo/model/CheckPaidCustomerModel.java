/*
 * Gson reply model that adds a tide API key and a nested payment-info object to the shared success
 * flag and message.
 */
package com.rensazo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPaidCustomerModel extends ServerReply {

    @SerializedName("tide_api_key")
    @Expose
    private String tide_api_key;
    @SerializedName("paymentinfo")
    @Expose
    private Paymentinfo paymentinfo;

    public String getTide_api_key() {
        return tide_api_key;
    }

    public Paymentinfo getPaymentinfo() {
        return paymentinfo;
    }

    /**
     * Static nested, so Gson can create it without an outer instance; it holds only the payment
     * status string.
     */
    public static class Paymentinfo {

        @SerializedName("status")
        @Expose
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
