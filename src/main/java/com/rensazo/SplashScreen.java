/*
 * Runs at app launch: it sets up Crashlytics, checks connectivity, may start a music service, and
 * always starts a background service. It then asks the server for a tide API key and stores any
 * key it receives in the static GlobalClass.TIDE_API_KEY. Whether the request succeeds or fails,
 * movetoScreen then opens MainActivity if a user id is saved and LoginActivity otherwise, and
 * closes the splash. When offline, no request is made and the dialog's OK only finishes this
 * activity. checkUserPaidOrNot takes a similar route based on the device id and also passes the
 * payment status on as the "paidInfo" extra.
 */
package com.rensazo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.rensazo.Upload.RetrofitUploadHelper;
import com.rensazo.broadcast.BackgroundService;
import com.rensazo.model.CheckPaidCustomerModel;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.tideapikey.TideApiKeyModel;
import com.rensazo.utility.NetConnectionUtility;
import com.rensazo.utility.PrefUtils;
import com.rensazo.utility.Utility;

import io.fabric.sdk.android.Fabric;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashScreen extends Activity {

    static int test = 1;

    boolean checkFirstTime = true;

    // Declare variables
    AlertDialog alertDialog;
    // flag for Internet connection status
    boolean internetAvailable;
    private ProgressDialog progressDialog;
    /**
     * Set only from the payment check's successful response and forwarded to the next screen as an
     * extra.
     */
    String paidInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up as the first step after super.onCreate, so failures in the
        // startup steps that follow can be reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash_screen);

        // Intialize alertdialog
        alertDialog = new AlertDialog.Builder(SplashScreen.this).create();
        // Create instance for class NetConnectionUtility
        NetConnectionUtility netConnectionUtility = new NetConnectionUtility(SplashScreen.this);
        // Get internet connection status
        internetAvailable = netConnectionUtility.isConnectingToInternet();

        // The music service is started only when the stored sound preference reads false.
        if (!PrefUtils.getInstance().getIsSoundOn()) {
            Intent svc = new Intent(SplashScreen.this, BackgroundMusic.class);
            startService(svc);
        }

        /**
         * Background service
         */
        Intent intent = new Intent(SplashScreen.this, BackgroundService.class);
        // Started on every launch, whether or not a connection is available.
        startService(intent);

        //call Tide api
        callGetTideApiKey();

    }

    private void movetoScreen() {
        // A saved id made only of spaces counts as no login; for example "  " trims to length 0
        // and leads to LoginActivity. getUser_ID must not return null here.
        if (PrefUtils.getInstance().getUser_ID().trim().length() > 0) {
            Intent intent = new Intent(SplashScreen.this,
                    MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashScreen.this,
                    LoginActivity.class);
            startActivity(intent);
        }
        // Finishing removes the splash from the back stack, so pressing Back on the next screen
        // does not return to it; the call after it removes the exit animation.
        finish();
        overridePendingTransition(0, 0);
    }

    //checking whether user paid or not
    private void checkUserPaidOrNot() {
        // ANDROID_ID is a per-device value that the server uses to look up this device's payment
        // record.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        RetrofitUploadHelper.get().checkUserDeviceId("1", "ANDROID", "CHECK-TRANSACTION", deviceId, new Callback<CheckPaidCustomerModel>() {
            @Override
            public void success(CheckPaidCustomerModel checkPaidCustomerModel, Response response) {
                boolean flag = checkPaidCustomerModel.getIsSuccess();
                String message = checkPaidCustomerModel.getMessage();

                if (flag) {
                    GlobalClass.TIDE_API_KEY = checkPaidCustomerModel.getTide_api_key();
                    // When the response reports success, getPaymentinfo() must be non-null, or
                    // this line throws.
                    paidInfo = checkPaidCustomerModel.getPaymentinfo().getStatus();
                    System.out.println("paidInfo_splasScreen----->" + paidInfo);
                    // Uses the same saved-id rule as movetoScreen, but also attaches the payment
                    // status.
                    if (PrefUtils.getInstance().getUser_ID().trim().length() > 0) {
                        Intent svc = new Intent(SplashScreen.this,
                                MainActivity.class);
                        svc.putExtra("paidInfo", paidInfo);
                        startActivity(svc);
                    } else {
                        Intent svc = new Intent(SplashScreen.this,
                                LoginActivity.class);
                        svc.putExtra("paidInfo", paidInfo);
                        startActivity(svc);
                    }
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    // An unsuccessful reply only shows the server's message; the splash stays open
                    // and nothing navigates on.
                    Toast.makeText(SplashScreen.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network or server error, an alert appears and the splash stays open with no
                // retry.
                Utility.showAlertValidation(SplashScreen.this, "Try Again", "Sorry!");
            }
        });
    }

    /**
     * call get Tide Api key
     */
    private void callGetTideApiKey() {
        // With no network the request is never sent; the dialog says so and its OK closes the app.
        if (internetAvailable) {
            // Retrofit 1 runs these callbacks on the main thread on Android, which is what lets
            // them show a Toast and start activities directly.
            RetrofitUploadHelper.get().tideApikey(Utility.FROM_APP,
                    Utility.APP_TYPE, new Callback<TideApiKeyModel>() {
                        @Override
                        public void success(TideApiKeyModel tideApiKeyModel,
                                            Response response) {
                            if (tideApiKeyModel.getIsSuccess()) {
                                // A successful reply without a key leaves whatever value
                                // TIDE_API_KEY already held.
                                if (tideApiKeyModel.getKey() != null) {
                                    GlobalClass.TIDE_API_KEY = tideApiKeyModel.getKey();
                                }
                                movetoScreen();
                            } else {
                                // Reuses the failure path with a null error, so failure must not
                                // read its argument.
                                failure(null);
                            }
                        }

                        // A failure, or getIsSuccess() false, is told and the app moves on
                        // without a new key.
                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(SplashScreen.this, "Sorry! The tide key could not be fetched", Toast.LENGTH_SHORT).show();
                            movetoScreen();
                        }
                    });
        } else {
            alertDialog.setMessage("Please connect to internet");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Only this activity finishes; neither the key request nor movetoScreen runs,
                    // so the user must relaunch to try again.
                    finish();
                }
            });
            alertDialog.show();
        }
    }
}
