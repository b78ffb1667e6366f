package com.rensazo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rensazo.common.CommonActivity;
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.Utility;

import org.json.JSONObject;

/**
 * Form for a closed beach: name, address, closed-from and closed-to date and time, and the place,
 * the device's position until the map is tapped. Save posts it to add_closed_beach, then opens
 * ClosedBeachActivity bouncing the new beach's marker.
 */
public class ClosedBeachAddActivity extends MapsActivity {

    private static final int[] FIELDS = {R.id.edtBeachName, R.id.edtAddress, R.id.edtFromDate, R.id.edtFromTime,
            R.id.edtToDate, R.id.edtToTime};
    private static final String[] KEYS = {"beach_name", "address", "from_date", "from_time", "to_date", "to_time"};
    private GoogleMap googleMap;
    private LatLng place;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closed_beach_add);
        ((TextView) findViewById(R.id.txtCommonPageTittle)).setText("Add Closed Beach");
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    @Override
    protected void getCurrentLatlong(LatLng currentLatlng) {
        super.getCurrentLatlong(currentLatlng);
        place = currentLatlng;
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(place).zoom(CheckDistanceinMap.zoomt).build()));
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    public void onMapClick(LatLng point) {
                        showPlace(point);
                    }
                });
                showPlace(place);
            }
        });
    }

    private void showPlace(LatLng point) {
        place = point;
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.closed_beach_)));
    }

    /** Refuses an empty field before any request; otherwise posts the form with the place. */
    private void save() {
        StringBuilder body = new StringBuilder(GlobalClass.urlParametersForaddclaosedBeach);
        for (int i = 0; i < FIELDS.length; i++) {
            String value = ((EditText) findViewById(FIELDS[i])).getText().toString().trim();
            if (value.isEmpty()) {
                Toast.makeText(this, "Please fill in every field", Toast.LENGTH_SHORT).show();
                return;
            }
            body.append('&').append(KEYS[i]).append('=').append(Uri.encode(value));
        }
        body.append("&latitude=").append(place.latitude).append("&longitude=").append(place.longitude);
        new AddTask(place).execute(body.toString());
    }

    public void backMe(View view) {
        finish();
    }

    class AddTask extends AsyncTask<String, Void, JSONObject> {
        final LatLng at;
        ProgressDialog progressDialog;

        AddTask(LatLng at) {
            this.at = at;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ClosedBeachAddActivity.this, null, "Loading...");
        }

        @Override
        protected JSONObject doInBackground(String... body) {
            try {
                return new JSONObject(Utility.post(GlobalClass.adclosedBeachUrl, body[0]));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject reply) {
            CommonActivity.closeProgressBar(progressDialog);
            if (reply == null || !reply.optBoolean("is_success")) {
                Toast.makeText(ClosedBeachAddActivity.this, reply == null ? "Please connect to internet" : reply.optString("message"),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(ClosedBeachAddActivity.this, ClosedBeachActivity.class);
            intent.putExtra("ClosedBeach", "ClosedBeach");
            intent.putExtra("latitude", at.latitude);
            intent.putExtra("longitude", at.longitude);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }
}
