/*
 * Logout confirmation that reuses the confirmation layout and the callback shape of
 * ConfirmationDialog. It replaces the title, details and both button labels with logout strings
 * and reports the choice through its own Confirmation interface. The input field is left as the
 * layout defines it, yet accept still passes its text and the field.
 */
package com.rensazo.utility;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rensazo.R;

public class LogoutDialog extends Dialog implements View.OnClickListener {

    private String msg = "";
    private Button  privacy_txt_reject, privacy_txt_accept;
    private Confirmation mConfirmation;
    private Context mContext;
    private EditText et_field;
    private TextView txt_dialog_privacy_terms,txt_title;

    public LogoutDialog(Context context, Confirmation mConfiramtion) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The no-title feature is requested before setContentView, which Android requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirmation_dialog);
        this.mConfirmation = mConfiramtion;
        mContext = context;
        txt_dialog_privacy_terms = (TextView) findViewById(R.id.txt_dialog_privacy_terms);
        txt_title = (TextView)findViewById(R.id.txt_title);
        privacy_txt_accept = (Button) findViewById(R.id.privacy_txt_accept);
        privacy_txt_reject = (Button) findViewById(R.id.privacy_txt_reject);
        et_field = (EditText) findViewById(R.id.et_field);
        privacy_txt_accept.setOnClickListener(this);
        privacy_txt_reject.setOnClickListener(this);
        // Runs after the view lookups because setDialog writes into those views.
        setDialog();
    }

    private void setDialog(){
        txt_title.setText(mContext.getResources().getString(R.string.dialog_txt_header_logout));
        txt_dialog_privacy_terms.setText(mContext.getResources().getString(R.string.dialog_txt_logout_details));
        // The button labels are overwritten with the proceed and cancel strings, replacing
        // whatever the shared layout defines.
        privacy_txt_accept.setText(mContext.getResources().getString(R.string.txt_proceed));
        privacy_txt_reject.setText(mContext.getResources().getString(R.string.txt_cancel));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_txt_accept:
                // The dialog is dismissed first, then accept receives whatever text the field
                // holds; this class never sets that text.
                this.dismiss();
                // No null check on the callback, so a null Confirmation throws
                // NullPointerException here or on reject.
                mConfirmation.accept(et_field.getText().toString(),et_field);
                break;
            case R.id.privacy_txt_reject:
                this.dismiss();
                mConfirmation.reject();
                break;
            default:
                break;
        }
    }

    /**
     * A separate type from ConfirmationDialog.Confirmation despite identical methods, so an
     * implementation of one does not satisfy the other.
     */
    public  interface Confirmation{
        void accept(String pwd, EditText et_pwd);
        void reject();
    }
}
