/*
 * Checks both fields locally, then sends the trimmed e-mail and the SHA1 hash of the trimmed
 * password in a LOGIN request. Response code 1 stores the user id in PrefUtils and replaces this
 * screen with MainActivity; any other code shows the server's message. A single ProgressDialog is
 * created in onCreate, reused for every attempt and dismissed in onDestroy if still showing. The
 * forgot-password e-mail is sent without a progress dialog.
 */
package com.rensazo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.rensazo.Upload.RetrofitUploadHelper;
import com.rensazo.model.registration.Registeration;
import com.rensazo.utility.AeSimpleSHA1;
import com.rensazo.utility.ConfirmationDialog;
import com.rensazo.utility.ConnectionCheck;
import com.rensazo.utility.PrefUtils;
import com.rensazo.utility.Utility;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Log in with e-mail and password (sent as its SHA1 hash); a forgotten password is asked for by
 * e-mail through ConfirmationDialog.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText et_email, et_password;
    /**
     * Created once in onCreate and reused across attempts.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressDialog = new ProgressDialog(LoginActivity.this);
        et_email = (EditText) findViewById(R.id.et_email);
        et_password = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (valid()) {
                    callLogin();
                }
            }
        });
        findViewById(R.id.txt_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ConfirmationDialog(LoginActivity.this, new ConfirmationDialog.Confirmation() {
                    @Override
                    public void accept(String email, EditText et_pwd) {
                        callForgotPassword(email.trim());
                    }

                    @Override
                    public void reject() {
                    }
                }).show();
            }
        });
    }

    /**
     * The e-mail is checked first, so when both fields are empty only the e-mail alert shows;
     * whitespace alone counts as empty.
     */
    private boolean valid() {
        if (et_email.getText().toString().trim().equals("")) {
            Utility.showAlert(LoginActivity.this, "Enter the e-mail.", "Error");
        } else if (et_password.getText().toString().trim().equals("")) {
            Utility.showAlert(LoginActivity.this, "Enter the password.", "Error");
        } else {
            return true;
        }
        return false;
    }

    private void callLogin() {
        Utility.hideKeyboard(LoginActivity.this);
        // When no network is available the call is skipped with no message.
        if (ConnectionCheck.isNetworkAvailable(LoginActivity.this)) {
            progressDialog.setMessage("Loading..");
            // Not cancelable, so the user cannot start another attempt until the reply dismisses
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            RetrofitUploadHelper.get().loginUser(Utility.FROM_APP, Utility.APP_TYPE, "LOGIN", et_email.getText().toString().trim(),
                    AeSimpleSHA1.SHA1(et_password.getText().toString().trim()), new Callback<Registeration>() {
                        @Override
                        public void success(Registeration registeration, Response response) {
                            // Dismissed first on both outcomes so the alert is not covered by it.
                            progressDialog.dismiss();
                            // Only code 1 means success; the user id saved here is later read by
                            // MainActivity for logout.
                            if (registeration.getResponseCode() == 1) {
                                PrefUtils.getInstance().setUser_ID(registeration.getResponseData().getProfileDetails().getUserId());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing removes login from the back stack, so Back from
                                // MainActivity does not return here.
                                finish();
                            } else {
                                Utility.showAlert(LoginActivity.this, registeration.getResponseMessage(), "Error");
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            progressDialog.dismiss();
                            // Network and conversion errors both end in the same generic retry
                            // alert.
                            Utility.showAlertValidation(LoginActivity.this, "Try Again", "Sorry!");
                        }
                    });
        }
    }

    private void callForgotPassword(String email) {
        // The caller trims the dialog's text, so an entry of only spaces arrives here empty.
        if (email.equals("")) {
            Utility.showAlert(LoginActivity.this, "Enter the e-mail.", "Error");
            return;
        }
        RetrofitUploadHelper.get().forgotPassword(Utility.FROM_APP, Utility.APP_TYPE, "FORGOT-PASSWORD", email, new Callback<Registeration>() {
            @Override
            public void success(Registeration registeration, Response response) {
                // The server message is shown either way; only the title depends on the code.
                Utility.showAlert(LoginActivity.this, registeration.getResponseMessage(), registeration.getResponseCode() == 1 ? "Sucess" : "Error");
            }

            @Override
            public void failure(RetrofitError error) {
                Utility.showAlertValidation(LoginActivity.this, "Try Again", "Sorry!");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed on the way out so the dialog does not outlive the window.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
