/*
 * Forgot-password prompt built on the shared confirmation layout. It sets the title and details
 * from string resources, shows an email-style input field, and routes button taps to the
 * Confirmation callback. Accept passes the entered text and the field itself, while reject reports
 * only the choice. Each button dismisses the dialog before calling back.
 */
package com.rensazo.utility;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rensazo.R;

public class ConfirmationDialog extends Dialog implements View.OnClickListener {

    private String msg = "";
    private Button  privacy_txt_reject, privacy_txt_accept;
    private Confirmation mConfirmation;
    private Context mContext;
    private EditText et_field;
    private TextView txt_dialog_privacy_terms,txt_title;

    public ConfirmationDialog(Context context, Confirmation mConfiramtion) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The no-title feature must be requested before setContentView, or Android rejects it.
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
        // setDialog writes into the views, so it has to follow every findViewById above.
        setDialog();
    }

    private void setDialog(){
        txt_title.setText(mContext.getResources().getString(R.string.dialog_txt_header_forget_pwd));
        txt_dialog_privacy_terms.setText(mContext.getResources().getString(R.string.dialog_txt_foget_pwd_details));
        et_field.setVisibility(View.VISIBLE);
        // Combining the text class with the email-address variation gives the keyboard an email
        // layout.
        et_field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public void onClick(View view) {
        // Any other clicked view falls to default and does nothing.
        switch (view.getId()) {
            case R.id.privacy_txt_accept:
                this.dismiss();
                 // The callback is not null-checked, so a null Confirmation makes either button
                 // throw NullPointerException after the dialog has been dismissed.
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
     * accept receives the field's current text and the EditText, so the caller can read or mark
     * the field; reject carries nothing.
     */
    public  interface Confirmation{
        void accept(String pwd,EditText et_pwd);
        void reject();
    }
}
