/*
 * Builds a transparent, untitled dialog that asks the user to update the app, with a fixed heading
 * and an "Upgrade Now" button that opens the app's store page. The heading and button labels are
 * set in code and given the bundled Lato font, and the close icon dismisses the dialog. Nothing in
 * the constructor shows the dialog, so callers must call show().
 */
package com.rensazo.utility;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensazo.R;

public class PopUpVersionChange extends Dialog {


    private Context context;
    TextView txtHeading, txtok,txtTitle,txtcancle;
    ImageView  close_popUpimg;
    int id;

    public PopUpVersionChange(Context context, String loadingMsg) {
        super(context);
        this.context = context;
        this.id = id;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This is requested before setContentView, because window features can't be changed once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.app_update_version_popup);
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular_0.ttf");


        txtHeading = (TextView) findViewById(R.id.txtHeading);
        txtHeading.setText("New Version Available");
        txtHeading.setTypeface(custom_font);

        txtok=(TextView)findViewById(R.id.txtok);
        txtok.setText("Upgrade Now");
        txtok.setTypeface(custom_font);

        txtok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_VIEW intent with the BROWSABLE category lets a browser or store app
                // open the listing, and this dialog stays open behind it.
                Intent viewIntent = new Intent();
                viewIntent.setAction(Intent.ACTION_VIEW);
                viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jawsalert&hl=en"));
                context.startActivity(viewIntent);
            }
        });

        close_popUpimg = (ImageView) findViewById(R.id.close_popUpimg);

        close_popUpimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }
}
