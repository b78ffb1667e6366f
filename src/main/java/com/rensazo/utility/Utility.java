package com.rensazo.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Request constants, alerts and keyboard helpers.
 */
public class Utility {
    public static final String FROM_APP = "1";
    public static final String APP_TYPE = "ANDROID";

    public static void showAlert(Context context, String message, String title) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("OK", null).show();
    }

    public static void showAlertValidation(Context context, String message, String title) {
        showAlert(context, message, title);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
