/*
 * Lets the signed-in user change their password. Tapping save runs valid(), which checks the three
 * fields in turn and shows an alert for the first one that fails. Only when all checks pass does
 * callChangePassword run. It sends the user ID and SHA-1 hashes of the old and new passwords
 * through RetrofitUploadHelper. It shows a blocking progress dialog until the callback dismisses
 * it and reports the server's message. onDestroy dismisses the dialog and clears it, so a callback
 * that arrives after the screen closes skips the dialog.
 */
package com.rensazo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rensazo.Upload.RetrofitUploadHelper;
import com.rensazo.model.registration.Registeration;
import com.rensazo.utility.AeSimpleSHA1;
import com.rensazo.utility.ConnectionCheck;
import com.rensazo.utility.PrefUtils;
import com.rensazo.utility.Utility;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordActivity extends AppCompatActivity {

    private EditText change_pwd_et_old_password;
    private EditText change_pwd_et_new_password;
    private EditText change_pwd_et_conf_password;
    private Button btn_save;
    /**
     * Shared between callChangePassword, both Retrofit callbacks and onDestroy; it is set to null
     * on destroy, which is why every use checks for null.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_change_password);
        inItView();
    }

    private void inItView() {
        ((TextView) findViewById(R.id.txtCommonPageTittle)).setText(getResources().getString(R.string.header_change_pwd));
        progressDialog = new ProgressDialog(ChangePasswordActivity.this);
        change_pwd_et_old_password=(EditText)findViewById(R.id.change_pwd_et_old_password);
        change_pwd_et_new_password=(EditText)findViewById(R.id.change_pwd_et_new_password);
        change_pwd_et_conf_password=(EditText)findViewById(R.id.change_pwd_et_conf_password);
        btn_save=(Button)findViewById(R.id.btn_save);
        onAttachListener();
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing 0, 0 to overridePendingTransition closes the screen without an exit
                // animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    private void onAttachListener() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (valid()) {
                    callChangePassword();
                }
            }
        });
    }

    private boolean valid() {
        // Stays false unless every check passes; each failing branch shows its own alert and
        // returns false.
        boolean isValid=false;
        // The empty checks compare the untrimmed text, so a field holding only spaces passes here.
        if (change_pwd_et_old_password.getText().toString().equals("")) {
            Utility.showAlert(ChangePasswordActivity.this, "Enter the old password.", "Error");
        } else if (change_pwd_et_new_password.getText().toString().equals("")) {
            Utility.showAlert(ChangePasswordActivity.this, "Enter the new password.", "Error");
        } else if (change_pwd_et_conf_password.getText().toString().equals("")) {
            Utility.showAlert(ChangePasswordActivity.this, "Re-enter the new password.", "Error");
        } else if (!change_pwd_et_new_password.getText().toString().trim().equals(change_pwd_et_conf_password.getText().toString().trim())) {
            Utility.showAlert(ChangePasswordActivity.this, "New password and confirm password didn't match.", "Error");
        }else{
            isValid=true;
        }
        return isValid;
    }

    private void  callChangePassword() {
        Utility.hideKeyboard(ChangePasswordActivity.this);
        // With no network, the method returns silently: no dialog and no message are shown.
        if (ConnectionCheck.isNetworkAvailable(ChangePasswordActivity.this)) {
            if (progressDialog != null) {
                progressDialog.setMessage("Loading..");
                // Non-cancelable so the user cannot interact with the form while the request is in
                // flight.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }

            String userid = PrefUtils.getInstance().getUser_ID();
            String oldpass = change_pwd_et_old_password.getText().toString().trim();
            String newpass = change_pwd_et_new_password.getText().toString().trim();
            // Only SHA-1 hashes of the trimmed old and new passwords are sent, never the plain
            // text. "CHANGE-PASSWORD" names the action for the shared endpoint.
            RetrofitUploadHelper.get().ChangePassword(Utility.FROM_APP,Utility.APP_TYPE,"CHANGE-PASSWORD",userid, AeSimpleSHA1.SHA1(oldpass), AeSimpleSHA1.SHA1(newpass), new Callback<Registeration>() {
                @Override
                public void success(Registeration registeration, Response response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Code 1 is reported as success. Codes 5 and 3 show the server's message as an
                    // error. Any other code dismisses the dialog without any alert.
                    if (registeration.getResponseCode()==1){
                        Utility.showAlert(ChangePasswordActivity.this,registeration.getResponseMessage(), "Sucess");
                    }
                    else if (registeration.getResponseCode() == 5) {
                        Utility.showAlert(ChangePasswordActivity.this, registeration.getResponseMessage(), "Error");
                    } else if (registeration.getResponseCode() == 3) {
                        Utility.showAlert(ChangePasswordActivity.this, registeration.getResponseMessage(), "Error");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Transport or parse failures show a generic retry message instead of any
                    // server text.
                    Utility.showAlertValidation(ChangePasswordActivity.this, "Try Again", "Sorry!");
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaving the dialog attached to a destroyed window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
