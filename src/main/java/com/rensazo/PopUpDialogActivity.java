/*
 * Collects a wildlife sighting report: a photo, a species and a comment, sent with the city and
 * coordinates passed in by the launching intent. The screen's background is decoded from image
 * bytes in the same intent. A photo returned through updateImageView is kept in pickedPhoto, and
 * pressing Report reads the form and starts the multipart upload in updateProfile. While the
 * request runs, a non-cancelable progress dialog blocks input. On success the screen hands off to
 * ScanWildLifeActivity and finishes; on a rejection or a network failure it shows a message and
 * stays open so the user can retry.
 */
package com.rensazo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rensazo.Upload.RetrofitUploadHelper;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.PopUpDialogModel;
import com.rensazo.utility.Utility;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PopUpDialogActivity extends BaseProfilePicActivity {

    private Context context;
    LinearLayout frame_one_ll;
    TextView txtCommonPageTittle;

    Typeface custom_font;
    private static final int REQUEST_CODE_GALLERY = 2;
    private static final int REQUEST_CODE_CAMERA = 1;
    EditText edtSpecies, edtComment;
    Button btnReport;

    /**
     * Values sent by updateProfile; name, age and occupation are never assigned here, so they are
     * always uploaded as empty strings.
     */
    String species = "", comment = "", age = "", name = "", occupation = "", strFile = "";
    String latitude = "", longitude = "", city_id = "";
    ProgressDialog pDialog;
    /**
     * Holds the latest picked photo, which updateProfile uploads; it stays null until a photo
     * arrives.
     */
    public Bitmap pickedPhoto;
    LinearLayout ll_linear_layout, ll_main;
    ImageView img_background, close_popUpimg, imgPickPhoto, editPicImgView;
    int count;
    boolean isSuccess;
    MarshMallowPermissions marshMallowPermissions = new MarshMallowPermissions(this);
    GlobalClass globalVariable;

    @Override
    public void updateImageView(Bitmap photo) {
        // A null photo is ignored, so the earlier preview and pickedPhoto are both kept.
        if (photo != null) {
            imgPickPhoto.setImageBitmap(photo);
            pickedPhoto = photo;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popupdialog);
        context = this;
        initView();
        editPicImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog(true);

            }
        });
        close_popUpimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing drops the form without uploading anything.
                finish();

            }
        });
    }

    private void initView() {
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
        txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
        txtCommonPageTittle.setText("Tag WildLife");
        txtCommonPageTittle.setTypeface(custom_font);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        frame_one_ll = (LinearLayout) findViewById(R.id.frame_one_ll);
        btnReport = (Button) findViewById(R.id.btnReport);
        close_popUpimg = (ImageView) findViewById(R.id.close_popUpimg);
        edtSpecies = (EditText) findViewById(R.id.edtSpecies);
        edtComment = (EditText) findViewById(R.id.edtComment);
        ll_linear_layout = (LinearLayout) findViewById(R.id.ll_linear_layout);
        imgPickPhoto = (ImageView) findViewById(R.id.imgPickPhoto);
        editPicImgView = (ImageView) findViewById(R.id.editPicImgView);
        edtSpecies.setTypeface(custom_font);
        edtComment.setTypeface(custom_font);

        btnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                species = edtSpecies.getText().toString().trim();
                comment = edtComment.getText().toString().trim();
                // The intent extras are read on each click rather than once in onCreate; an absent
                // extra comes through as null and is passed to the upload as null.
                Intent intent = getIntent();
                city_id = intent.getStringExtra("city_id");
                latitude = intent.getStringExtra("latitude_val");
                longitude = intent.getStringExtra("longitude_val");
                updateProfile();

            }
        });

        // The "byteArray" extra must be present, because its length is read directly from it.
        Bitmap background = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("byteArray"), 0, getIntent().getByteArrayExtra("byteArray").length);
        frame_one_ll.setBackground(new BitmapDrawable(background));
    }

    @Override
    public void updateUi(boolean hasPhoto) {

    }

    public void updateProfile() {
        // Each submission creates a new dialog, and because it cannot be cancelled, the user
        // cannot send a second report while one is pending.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
        // Arguments are positional: four fixed strings come first, then the form fields, the
        // location, the city and the photo converted to an upload body.
        RetrofitUploadHelper.get().uploadWildLife("1", "ANDROID", "TAG-A-WILDLIFE", "sight_wildlife", species, comment, name, age, occupation, latitude, longitude, city_id, RetrofitUploadHelper.bitmapToTypedOutput(pickedPhoto),
                new Callback<PopUpDialogModel>() {
                    @Override
                    public void success(PopUpDialogModel popUpDialogModel, Response response) {
                        isSuccess = popUpDialogModel.getIsSuccess();
                        String message = popUpDialogModel.getMessage();
                        // The progress dialog is dismissed on both branches before any navigation
                        // or message.
                        if (isSuccess == true) {
                            hidePDialog();
                            Intent intentScanWildLife = new Intent(PopUpDialogActivity.this, ScanWildLifeActivity.class);
                            // Only the coordinates are passed on from the form; every other extra
                            // is a constant.
                            intentScanWildLife.putExtra("latTag", latitude);
                            intentScanWildLife.putExtra("longTag", longitude);
                            intentScanWildLife.putExtra("wildlife_Tag", "wildlife_Tag");
                            intentScanWildLife.putExtra("checkTag", "Tagging");
                            intentScanWildLife.putExtra("species", "species");
                            intentScanWildLife.putExtra("bounce", 1);
                            startActivity(intentScanWildLife);
                            // Passing 0, 0 turns off the transition animation into the next
                            // screen.
                            overridePendingTransition(0, 0);
                            // Finishing here means that pressing back on the scan screen does not
                            // return to this form.
                            finish();


                        } else {
                            hidePDialog();
                            // Shows the server's message, and the form keeps its entries for a
                            // retry.
                            Toast.makeText(PopUpDialogActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hidePDialog();
                        // Any transport or parsing error ends up here with a generic alert.
                        Utility.showAlertValidation(PopUpDialogActivity.this, "Try Again", "Sorry!");
                    }
                });
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the field makes any later call a no-op, because of the null check.
            pDialog = null;
        }
    }

    public void backMe(View v) {

    }

}
