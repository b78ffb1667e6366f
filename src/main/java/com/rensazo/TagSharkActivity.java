package com.rensazo;

import android.os.Bundle;

import com.rensazo.model.GlobalClass;
import com.rensazo.utility.PopUpDialog;

/**
 * Tag a shark: the tag-wildlife map screen, whose map tap opens the shark report form.
 */
public class TagSharkActivity extends TagWildLifeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtCommonPageTittle.setText("Tag a Shark");
    }

    @Override
    protected void openReportForm(String latitude_val, String longitude_val) {
        popUpDialog = new PopUpDialog(this, new GlobalClass(), city_id, latitude_val, longitude_val, new PopUpDialog.PopUpCallBack() {
            @Override
            public void dowork() {
            }
        });
        popUpDialog.show();
    }
}
