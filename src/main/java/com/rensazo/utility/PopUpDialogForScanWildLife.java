/*
 * Builds a transparent, untitled dialog that shows one wildlife sighting: species, date, time,
 * comment, and a photo that Glide loads from the given image string. All the wiring happens in the
 * constructor, which has to do its window setup before setContentView and look up views only after
 * it. A spinner covers the photo until Glide reports success or failure. The close icon dismisses
 * the dialog, and tapping the image area hands the same image string to PinchToZoomActivity. The
 * constructor does not show the dialog, so callers must call show().
 */
package com.rensazo.utility;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rensazo.PinchToZoomActivity;
import com.rensazo.R;

public class PopUpDialogForScanWildLife extends Dialog {

    private Context context;
    TextView txtSpeciesValue,txt_date,txt_time,txtComment;
    ImageView img_wild_life, close_popUpimg;
    ProgressDialog progressDialog;
    RelativeLayout ll_image;

    /**
     * The image string is final because both the Glide load and the zoom click listener capture
     * it; the other strings go straight into their TextViews.
     */
    public PopUpDialogForScanWildLife(Context context, String species, String to_time, String comment, String to_date, final String image) {
        super(context);
        this.context = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_scan_wild_life);
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular_0.ttf");

        ll_image = (RelativeLayout) findViewById(R.id.ll_image);
        close_popUpimg = (ImageView) findViewById(R.id.close_popUpimg);
        txt_date = (TextView) findViewById(R.id.txt_date);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txtComment = (TextView) findViewById(R.id.txtComment);
        txtSpeciesValue = (TextView) findViewById(R.id.txtSpeciesValue);
        img_wild_life = (ImageView) findViewById(R.id.img_wild_life);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        // The spinner is visible from the start of the load, and both listener callbacks below
        // hide it, so it goes away whether the image arrives or fails.
        progressBar.setVisibility(View.VISIBLE);


        Glide.with(context).load(image).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false leaves the failure to Glide's default handling instead of
                // marking it as consumed.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // False lets Glide go on to set the drawable into img_wild_life; returning true
                // would skip that step.
                return false;
            }
        }).into(img_wild_life);

        // These three labels keep the text from the layout and only receive the custom font here.
        TextView txtspecies = (TextView) findViewById(R.id.txtspecies);
        txtspecies.setTypeface(custom_font);

        TextView txtlength_approx = (TextView) findViewById(R.id.txtlength_approx);
        txtlength_approx.setTypeface(custom_font);

        TextView txtHowMany = (TextView) findViewById(R.id.txtHowMany);
        txtHowMany.setTypeface(custom_font);

        txt_date.setText(to_date);
        txt_time.setText(to_time);
        txtSpeciesValue.setText(species);
        txtComment.setText(comment);

        close_popUpimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txt_date.setTypeface(custom_font);
        txt_time.setTypeface(custom_font);
        txtComment.setTypeface(custom_font);
        txtSpeciesValue.setTypeface(custom_font);


        ll_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, PinchToZoomActivity.class);
                // The image travels under the "PATH" extra key, unchanged from the string Glide
                // loaded.
                intent.putExtra("PATH",image);
                context.startActivity(intent);

            }
        });

    }

}
