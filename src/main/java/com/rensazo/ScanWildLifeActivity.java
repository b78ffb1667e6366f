/*
 * When getCurrentLatlong receives a location, asks the backend for wildlife sightings around a
 * chosen point and fills listView with them. onCreate must run first, because the reply callback
 * writes into listView. point() chooses each coordinate separately: the tag extra first, then the
 * push extra, then the device value.
 */
package com.rensazo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.rensazo.Upload.RetrofitUploadHelper;
import com.rensazo.adapter.ScanWildLifeListAdaptor;
import com.rensazo.model.ScanWildLifeModel;
import com.rensazo.utility.Utility;

import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the wildlife reports near the point a tag ("latTag"/"longTag") or a push
 * ("latitude_str"/"longitude_str") names, else near the device, on scan ocean's screen in its list
 * mode (search bar, map and the map/list switch hidden).
 */
public class ScanWildLifeActivity extends MapsActivity {

    /**
     * Bound in onCreate and given a new adapter on every successful reply.
     */
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_ocean);
        ((TextView) findViewById(R.id.txtCommonPageTittle)).setText("Scan WildLife");
        ((View) findViewById(R.id.autoSuggestionPlace).getParent()).setVisibility(View.GONE);
        ((View) findViewById(R.id.btnMap).getParent()).setVisibility(View.GONE);
        findViewById(R.id.linMapView).setVisibility(View.GONE);
        findViewById(R.id.linListView).setVisibility(View.VISIBLE);
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void getCurrentLatlong(LatLng location) {
        super.getCurrentLatlong(location);
        // Latitude and longitude are resolved separately, so if only latTag is present its
        // latitude is paired with the device longitude.
        RetrofitUploadHelper.get().recivedScanWildLifeData(Utility.FROM_APP, Utility.APP_TYPE, "SCAN-WILDLIVES",
                point("latTag", "latitude_str", location.latitude), point("longTag", "longitude_str", location.longitude),
                "0", TimeZone.getDefault().getID(), new Callback<ScanWildLifeModel>() {
                    @Override
                    public void success(ScanWildLifeModel model, Response response) {
                        listView.setAdapter(new ScanWildLifeListAdaptor(ScanWildLifeActivity.this, model.getData()));
                        // An empty list still replaces the old adapter, and the server's message
                        // is shown as a toast.
                        if (model.getData().isEmpty()) {
                            Toast.makeText(ScanWildLifeActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Utility.showAlertValidation(ScanWildLifeActivity.this, "Try Again", "Sorry!");
                    }
                });
    }

    /** The coordinate the tag's or the push's extra gives, else the device's. */
    private String point(String tagKey, String pushKey, double device) {
        // When the tag key is present, its value is used even if empty, and the push key is not
        // tried; for example, latTag="" gives the device latitude.
        String value = getIntent().getStringExtra(getIntent().hasExtra(tagKey) ? tagKey : pushKey);
        // With no extras, getStringExtra returns null, so a device latitude of 51.5 gives "51.5".
        return value != null && value.length() > 0 ? value : String.valueOf(device);
    }

    public void backMe(View view) {
        finish();
    }
}
