package com.rensazo.common;

import android.app.ProgressDialog;

/**
 * Helpers shared by the screens.
 */
public class CommonActivity {

    /** Dismisses the dialog if it is showing; null or an already dismissed dialog is ignored. */
    public static void closeProgressBar(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
