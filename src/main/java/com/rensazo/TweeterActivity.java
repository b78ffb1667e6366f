/*
 * Shows a tweet list for one of two accounts chosen by an intent extra. onCreate maps the extra to
 * a screen name and a page title. If the device is online, it hands the screen name and the list
 * view to TwitterAsyncTask, which fills the list. Offline, it shows a dialog whose OK closes the
 * screen instead. The lifecycle methods keep a shared sound flag on while the screen is visible.
 */
package com.rensazo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rensazo.model.GlobalClass;
import com.rensazo.twitterasytask.TwitterAsyncTask;
import com.rensazo.utility.NetConnectionUtility;

public class TweeterActivity extends AppCompatActivity {
    TextView txtCommonPageTittle;
    ListView tweeterList;
    String extracName;
    GlobalClass globalVariable;
    String twitterScreenName = "";
    String tweetTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tweeter);
        Bundle extras = getIntent().getExtras();
        txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
        txtCommonPageTittle.setTypeface(custom_font);

        tweeterList = (ListView) findViewById(R.id.tweeterList);
        if (extras != null) {
            extracName = extras.getString("twitterScreenName");
            // matches is a full-string regex test, and these patterns hold no special characters,
            // so it acts as equality: "tweeterOcearch" passes but "tweeterOcearch2" does not.
            if (extracName.matches("tweeterOcearch")) {
                twitterScreenName = "OCEARCH";
                tweetTitle = "Tweets for OCEARCH";
            } else if (extracName.matches("tweeterSlwas")) {
                twitterScreenName = "SLSWA";
                tweetTitle = "Tweet for SLSWA";
            }
        }
        // An extra that matches neither case leaves the title and screen name at their initial
        // values, and those are what get shown and sent.
        txtCommonPageTittle.setText(tweetTitle);
        NetConnectionUtility netConnectionUtility = new NetConnectionUtility(this);
        if (netConnectionUtility.isConnectingToInternet()) {
            new TwitterAsyncTask(this, tweeterList).execute(twitterScreenName);
        } else {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setMessage("Please connect to internet");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        globalVariable.isSoundOn = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        globalVariable.isSoundOn = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused screens switch the flag off; onResume turns it back on when the user returns.
        globalVariable.isSoundOn = false;
    }

    public void backMe(View v) {
        finish();
    }
}
