package com.rensazo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

public class BaseProfilePicActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void updateImageView(Bitmap mUserProfilePic) {
    }

    public void updateUi(boolean flag) {
    }

    public void showBottomSheetDialog(boolean flag) {
    }
}
