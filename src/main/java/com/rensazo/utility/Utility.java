/*
 * Holds request constants and small static helpers: a form POST over HttpURLConnection that blocks
 * until the whole reply is read, an alert dialog with only an OK button, and a call that hides the
 * soft keyboard for the focused view. Because the POST does its network I/O on the calling thread,
 * Android refuses it on the main thread.
 */
package com.rensazo.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Request constants, a form post, alerts and keyboard helpers.
 */
public class Utility {
    public static final String FROM_APP = "1";
    public static final String APP_TYPE = "ANDROID";

    /** Posts the form body to url and returns the reply (null when the request fails). */
    public static String post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // writeBytes keeps only the low eight bits of each char, so the body goes out intact
            // only when it is already ASCII, such as URL-encoded form text.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(body);
            wr.close();
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder response = new StringBuilder();
            String line;
            // Lines are joined without their line breaks, so a reply of several lines comes back
            // as one string.
            while ((line = rd.readLine()) != null) {
                response.append(line);
            }
            rd.close();
            return response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The connection is released on both the success and the failure path, once
            // openConnection has returned one.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static void showAlert(Context context, String message, String title) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    /**
     * Shows the same OK-only dialog as showAlert.
     */
    public static void showAlertValidation(Context context, String message, String title) {
        showAlert(context, message, title);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
