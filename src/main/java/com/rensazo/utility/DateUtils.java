package com.rensazo.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date display helpers.
 */
public class DateUtils {

    /** "04/12/2017 13:49" becomes "04 Dec 2017, 01:49 PM"; input that does not parse is returned as is. */
    public static String getFormattedDateTime(String dateTime) {
        try {
            SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
            in.setLenient(false);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(in.parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
