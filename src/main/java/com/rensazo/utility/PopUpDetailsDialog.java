/*
 * Detail popup for a map sighting, built on the scan-ocean layout. The MapForSpecify key picks the
 * heading and which rows stay visible. The time, count, length and comment text are then filled,
 * and the Lato font is applied to labels and values. Tapping the close image dismisses it.
 */
package com.rensazo.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensazo.R;

public class PopUpDetailsDialog extends Dialog {
    TextView txtMapfor, txtSpeciesValue, txtOnDate, txtHowManyVal, txtlength_approx_value, txtComment,
            txtspecies, txtlength_approx, txtHowMany;
    ImageView close_popUpimg;
    private  Context context;
    int id;
    public PopUpDetailsDialog(int id,Context context,String species, String onDate, String comment, String time, String sharkSpecieType
            , String sharkString, String lenghtString, String MapForSpecify) {
        super(context);
        this.context=context;
        this.id=id;
        // Transparent background and no-title feature are set before setContentView, which Android
        // requires for the feature request.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scan_ocean_popup);


        // createFromAsset throws a RuntimeException if the font asset is missing, so the dialog
        // cannot be built without it.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),
                "fonts/Lato-Regular_0.ttf");

        txtSpeciesValue = (TextView) findViewById(R.id.txtSpeciesValue);
        txtMapfor = (TextView) findViewById(R.id.txtMapfor);
        txtspecies = (TextView) findViewById(R.id.txtspecies);
        txtlength_approx = (TextView) findViewById(R.id.txtlength_approx);

        txtlength_approx_value = (TextView) findViewById(R.id.txtlength_approx_value);
        txtHowMany = (TextView) findViewById(R.id.txtHowMany);

        txtOnDate = (TextView) findViewById(R.id.txtOnDate);
        txtspecies = (TextView) findViewById(R.id.txtspecies);
        txtHowManyVal = (TextView) findViewById(R.id.txtHowManyVal);
        txtComment = (TextView) findViewById(R.id.txtComment);
        close_popUpimg = (ImageView) findViewById(R.id.close_popUpimg);
        // MapForSpecify must not be null because equals is called on it; matching is exact, so
        // "Whale" falls to the shark branch. "whale" hides the species row only.
        if (MapForSpecify.equals("whale")) {
            txtMapfor.setText(" Whale sighted on ");

            txtSpeciesValue.setVisibility(View.GONE);
            txtspecies.setVisibility(View.GONE);
        } else if (MapForSpecify.equals("baitball")) {
            // "baitball" hides species, length and count, leaving the time and comment rows.
            txtMapfor.setText(" Bait Ball sighted on ");

            txtSpeciesValue.setVisibility(View.GONE);
            txtspecies.setVisibility(View.GONE);

            txtlength_approx.setVisibility(View.GONE);
            txtlength_approx_value.setVisibility(View.GONE);
            txtHowMany.setVisibility(View.GONE);
            txtHowManyVal.setVisibility(View.GONE);
        } else {
            // Any other key builds the heading from sharkSpecieType: "attacked" yields " Shark
            // attacked on ". The surrounding spaces separate it from neighbouring text. Species
            // text is set only in this branch; the other two keep the layout's text in the hidden
            // view.
            txtMapfor.setText(" Shark "+sharkSpecieType+" on ");
            txtSpeciesValue.setText(species);
        }
        // Values are shown as given with no placeholder for empty strings, unlike
        // CurrentAlertDialog. Hidden rows are still filled.
        txtOnDate.setText(time);
        txtHowManyVal.setText(sharkString);
        txtlength_approx_value.setText(lenghtString);
        txtComment.setText(comment);

        // Font is applied after the text; the order does not matter because setTypeface only
        // changes rendering.
        txtMapfor.setTypeface(custom_font);
        txtSpeciesValue.setTypeface(custom_font);
        txtOnDate.setTypeface(custom_font);
        txtHowManyVal.setTypeface(custom_font);
        txtlength_approx_value.setTypeface(custom_font);
        txtComment.setTypeface(custom_font);
        txtspecies.setTypeface(custom_font);
        txtlength_approx.setTypeface(custom_font);
        txtHowMany.setTypeface(custom_font);


        // Closing only dismisses; nothing is reported back to the caller.
        close_popUpimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUpDetailsDialog.this.dismiss();
            }
        });
    }
}
