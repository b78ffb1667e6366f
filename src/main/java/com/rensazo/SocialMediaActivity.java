/*
 * Shows a page of social media links, and only builds it when a network connection is found in
 * onCreate. When offline, a dialog appears whose OK ends the app process, and the link views are
 * never looked up. When online, four image views share one listener that opens
 * SocialMediaViewActivity with a "mediaPage" extra. A button opens TweeterActivity, and an
 * animation is loaded into an image view. The lifecycle methods set the static
 * GlobalClass.isSoundOn flag true while this screen is started or resumed and false once it
 * pauses.
 */
package com.rensazo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.rensazo.crashReport.ExceptionHandler;
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.NetConnectionUtility;

public class SocialMediaActivity extends AppCompatActivity {
    /**
     * Shared by every branch of the image click listener and reassigned on each tap, so it only
     * ever holds the last Intent started.
     */
    Intent intentBtn = null;
    GlobalClass globalVariable;
    /**
     * These are looked up only on the online path of onCreate, so they stay null when the
     * connectivity check fails.
     */
    ImageView img_social_media, img_twitter, img_instagram, img_facebook, img_linkedin, img_snap_chat;
    Button tweeterOcearch;
    // Declare variables
    AlertDialog alertDialog;
    // flag for Internet connection status
    boolean internetAvailable;
    TextView txtCommonPageTittle;
    private ImageView imageView_gif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById call, which returns null until the layout is set.
        setContentView(R.layout.activity_social_media);


        // Intialize alertdialog
        alertDialog = new AlertDialog.Builder(SocialMediaActivity.this).create();
        // Create instance for class NetConnectionUtility
        NetConnectionUtility netConnectionUtility = new NetConnectionUtility(SocialMediaActivity.this);
        // Get internet connection status
        internetAvailable = netConnectionUtility.isConnectingToInternet();

        // Exception Handler for Crash Report
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(SocialMediaActivity.this));

        txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
        String stringHeader = getString(R.string.title_activity_social_media_header);
        // One font loaded from the app's assets is used for both the page title and the button.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
        txtCommonPageTittle.setTypeface(custom_font);
        txtCommonPageTittle.setText(stringHeader);

        // Check for activity connectivity
        if (!internetAvailable) {
            // Internet Connection is not present
            // Ask user to connect to Internet
            alertDialog.setMessage("Please connect to internet");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Killing this process ends the whole app, not just this screen, so after an
                    // offline start there is no way back except relaunching.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            // Showing Alert Message
            alertDialog.show();
        } else {
            img_facebook = (ImageView) findViewById(R.id.img_facebook);
            img_social_media = (ImageView) findViewById(R.id.img_social_media);
            img_twitter = (ImageView) findViewById(R.id.img_twitter);
            img_instagram = (ImageView) findViewById(R.id.img_instagram);

            // All four images share one listener, which tells them apart by view id.
            img_facebook.setOnClickListener(socialmedicClick);
            img_social_media.setOnClickListener(socialmedicClick);
            img_twitter.setOnClickListener(socialmedicClick);
            img_instagram.setOnClickListener(socialmedicClick);

            tweeterOcearch = (Button) findViewById(R.id.tweeterOcearch);
            tweeterOcearch.setOnClickListener(tweeterClick);
            tweeterOcearch.setTypeface(custom_font);


            //GIF OR ANIMATION
            imageView_gif = (ImageView) findViewById(R.id.imageView_gif);
            // FIT_XY stretches the animation to the view's bounds without keeping its aspect
            // ratio.
            imageView_gif.setScaleType(ImageView.ScaleType.FIT_XY);

            // The first frame serves as both placeholder and error image, so a still picture shows
            // while the animation loads and also if it fails to load; dontAnimate skips Glide's
            // fade-in.
            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView_gif);
            Glide.with(this)
                    .load(R.raw.animation)
                    .placeholder(R.drawable.waves_first_frame)
                    .dontAnimate()
                    .error(R.drawable.waves_first_frame)
                    .into(imageViewTarget);
            //END--> GIF

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isSoundOn is static state shared with any other code that reads GlobalClass; onResume
        // sets it again because onStart is not called when returning from a pause alone.
        GlobalClass.isSoundOn = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalClass.isSoundOn = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume the flag reads false, including while a page opened
        // from this screen is in front, unless other code changes it.
        GlobalClass.isSoundOn = false;
    }

    private View.OnClickListener socialmedicClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For example, tapping img_twitter starts SocialMediaViewActivity with mediaPage set
            // to "twitter"; each case differs only in that string.
            switch (v.getId()) {
                case R.id.img_social_media:
                    intentBtn = new Intent(SocialMediaActivity.this, SocialMediaViewActivity.class);
                    intentBtn.putExtra("mediaPage", "youtube");
                    startActivity(intentBtn);
                    // Passing 0 for both animations makes the new screen appear without a
                    // transition.
                    overridePendingTransition(0, 0);
                    break;
                case R.id.img_twitter:
                    intentBtn = new Intent(SocialMediaActivity.this, SocialMediaViewActivity.class);
                    intentBtn.putExtra("mediaPage", "twitter");
                    startActivity(intentBtn);
                    overridePendingTransition(0, 0);
                    break;
                case R.id.img_instagram:
                    intentBtn = new Intent(SocialMediaActivity.this, SocialMediaViewActivity.class);
                    intentBtn.putExtra("mediaPage", "instagram");
                    startActivity(intentBtn);
                    overridePendingTransition(0, 0);
                    break;
                case R.id.img_facebook:
                    intentBtn = new Intent(SocialMediaActivity.this, SocialMediaViewActivity.class);
                    intentBtn.putExtra("mediaPage", "facbook");
                    startActivity(intentBtn);
                    overridePendingTransition(0, 0);
                    break;

                // Views with other ids that are given this listener do nothing.
                default:
                    break;
            }
        }
    };

    private View.OnClickListener tweeterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The Intent is built before the switch, so a view with an unmatched id still starts
            // TweeterActivity, just without the screen name extra.
            Intent intent = new Intent(SocialMediaActivity.this, TweeterActivity.class);
            switch (v.getId()) {
                case R.id.tweeterOcearch:
                    intent.putExtra("twitterScreenName", "tweeterOcearch");
                    break;

                default:
                    break;
            }
            startActivity(intent);
        }
    };

    /**
     * Public with a single View parameter, the signature Android needs for a handler named in a
     * layout's onClick attribute; finish returns to whatever screen is below this one on the back
     * stack.
     */
    public void backMe(View view) {
        finish();
    }
}
