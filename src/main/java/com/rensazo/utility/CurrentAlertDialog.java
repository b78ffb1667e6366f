/*
 * Shows one marine alert in a title-less, transparent dialog: species, date and time, count,
 * approximate length and comment. The type string picks the heading and which rows stay visible.
 * The value rows are then filled, with a placeholder for missing values, and tapping the close
 * layout dismisses the dialog.
 */
package com.rensazo.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensazo.R;

public class CurrentAlertDialog extends Dialog {
    TextView txt_view,txtspecies,txtlength_approx,txtHowMany,txt_view_two
            ,txt_view_one,txtSpeciesValue,txtOnDate,txtHowManyVal,txtlength_approx_value,txtComment,txtattack_on;

    LinearLayout close_popUpimg;
    private Context mContext;


    /**
     * Null or empty text arguments show "Information not available"; type must not be null because equals
     * is called on it.
     */
    public CurrentAlertDialog(Context context,String species,String to_date,String to_time,String number_of_shark,
                              String length,String comment,String address,String type) {
        super(context);
        this.mContext = context;
        // Window background and no-title feature are set before setContentView, which Android
        // requires for the feature request.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.current_alearts_popup);


        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),
                "fonts/Lato-Regular_0.ttf");


        txt_view = (TextView) findViewById(R.id.txt_view);
        txtspecies = (TextView) findViewById(R.id.txtspecies);
        txtlength_approx = (TextView) findViewById(R.id.txtlength_approx);
        txtHowMany = (TextView) findViewById(R.id.txtHowMany);
        txt_view_two = (TextView) findViewById(R.id.txt_view_two);
        txt_view_one = (TextView) findViewById(R.id.txt_view_one);

        txtSpeciesValue = (TextView) findViewById(R.id.txtSpeciesValue);
        txtOnDate = (TextView) findViewById(R.id.txtOnDate);
        txtHowManyVal = (TextView) findViewById(R.id.txtHowManyVal);
        txtlength_approx_value = (TextView) findViewById(R.id.txtlength_approx_value);
        txtComment = (TextView) findViewById(R.id.txtComment);
        close_popUpimg = (LinearLayout) findViewById(R.id.close_popUpimg);
        txtattack_on = (TextView) findViewById(R.id.txtattack_on);

        // Only the labels and value views listed here get the Lato font; txt_view, txt_view_one
        // and txt_view_two keep the layout's typeface.
        txtspecies.setTypeface(custom_font);
        txtlength_approx.setTypeface(custom_font);
        txtHowMany.setTypeface(custom_font);
        txtattack_on.setTypeface(custom_font);

        txtSpeciesValue.setTypeface(custom_font);
        txtOnDate.setTypeface(custom_font);
        txtHowManyVal.setTypeface(custom_font);
        txtlength_approx_value.setTypeface(custom_font);
        txtComment.setTypeface(custom_font);


        String str_species = "";
        // TextUtils.isEmpty treats null and "" alike, so a null species shows "Information not
        // available". A single space is not empty and is shown as is.
        if (TextUtils.isEmpty(species)) {
            str_species = "Information not available";
        } else {
            str_species = species;
        }
        txtSpeciesValue.setText(str_species);

        // Exact, case-sensitive matches. "Whale Sighted at" gives "Whale Sighted on", but "whale
        // sighted at" matches nothing and falls to the final branch, showing "Shark Attacked on".
        if(type.equals("Whale Sighted at")){
            txtattack_on.setText("Whale Sighted on");
            txtSpeciesValue.setVisibility(View.GONE);
            txtspecies.setVisibility(View.GONE);
            txt_view.setVisibility(View.GONE);
        }else if(type.equals("bait ball sighted")){
            // Bait balls hide species, length and count together with their txt_view, txt_view_one
            // and txt_view_two views, leaving the date and comment visible.
            txtattack_on.setText("Bait Ball sighted on");
            txtSpeciesValue.setVisibility(View.GONE);
            txtspecies.setVisibility(View.GONE);
            txt_view.setVisibility(View.GONE);

            txtlength_approx.setVisibility(View.GONE);
            txtlength_approx_value.setVisibility(View.GONE);
            txtHowMany.setVisibility(View.GONE);
            txtHowManyVal.setVisibility(View.GONE);
            txt_view_one.setVisibility(View.GONE);
            txt_view_two.setVisibility(View.GONE);
        }else if(type.equals("Shark Sighted at")){
            txtattack_on.setText("Shark Sighted on");
        }else{
            txtattack_on.setText("Shark Attacked on");
        }


        String str_onDate = "";
        // The placeholder check covers only the date. to_time is appended as given, and string
        // concatenation turns a null into the text "null".
        if (TextUtils.isEmpty(to_date)) {
            str_onDate = "Information not available";
        } else {
            str_onDate = to_date;
        }
        // Leading space separates the date from the label beside it; the time follows the date.
        txtOnDate.setText(" " + str_onDate + " " + to_time);

        String str_how_many = "";
        // Hidden rows are still filled; visibility affects display only, so these values are set
        // whatever the type.
        if (TextUtils.isEmpty(number_of_shark)) {
            str_how_many = "Information not available";
        } else {
            str_how_many = number_of_shark;
        }
        txtHowManyVal.setText(str_how_many);

        String str_length = "";
        if (TextUtils.isEmpty(length)) {
            str_length = "Information not available";
        } else {
            str_length = length;
        }
        txtlength_approx_value.setText(str_length);

        String str_comment = "";
        if (TextUtils.isEmpty(comment)) {
            str_comment = "Information not available";
        } else {
            str_comment = comment;
        }
        txtComment.setText(str_comment);


        // The close layout only dismisses; the caller gets no notice.
        close_popUpimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CurrentAlertDialog.this.dismiss();
            }
        });


    }
}
