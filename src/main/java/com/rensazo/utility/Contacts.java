/*
 * Builds a list of emergency-number entries by pairing each region name with the code at the same
 * index.
 */
package com.rensazo.utility;

import com.rensazo.model.ContactsDetails;

import java.util.ArrayList;

public class Contacts {
    private static String[] name = {"Australia", "India", "Iran; Police", "New Zealand", "EU and various others", "Philippines"
            , "parts of Asia and Jamaica", "China", "North America E-911 system", "UK and various others"};

    private static String[] code = {"000", "108", "110", "111", "112", "117", "119", "120", "911", "999"};




    /**
     * Each call returns a new list. Codes are matched to names by position, so both arrays must
     * keep the same order and length. Extra codes past name.length are ignored, and a shorter code
     * array throws ArrayIndexOutOfBoundsException.
     */
    public static ArrayList<ContactsDetails> contactsList() {

        ArrayList<ContactsDetails> contactsDetailses = new ArrayList<>();

        for (int i = 0; i < name.length; i++) {
            ContactsDetails contactsDetails = new ContactsDetails();
            contactsDetails.setName(name[i]);
            contactsDetails.setCode(code[i]);
            contactsDetailses.add(contactsDetails);

        }
        return contactsDetailses;
    }
}
