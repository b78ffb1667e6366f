/*
 * Reply whose data list holds countries, each with an id and a name string filled by Gson.
 */
package com.rensazo.model.countrylist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.rensazo.model.ListReply;

public class CountryList extends ListReply<CountryList.Item> {

    /**
     * Static nested, so Gson can build items without a CountryList instance.
     */
    public static class Item {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
