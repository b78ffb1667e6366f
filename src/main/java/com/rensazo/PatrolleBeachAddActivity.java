package com.rensazo;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.Utility;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Form for a new patrolled beach: name, address and its place (the device's position until the
 * map is tapped). Posts it to addPatolledBeachUrl, then shows it bouncing on the patrolled
 * beaches map.
 */
public class PatrolleBeachAddActivity extends MapsActivity {

    EditText beachName, address;
    GoogleMap googleMap;
    double latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrolled_beach_add);
        ((TextView) findViewById(R.id.txtCommonPageTittle)).setText("Add Patrolled Beach");
        beachName = (EditText) findViewById(R.id.et_beach_name);
        address = (EditText) findViewById(R.id.et_beach_address);
        findViewById(R.id.btn_add_beach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = beachName.getText().toString().trim(), place = address.getText().toString().trim();
                if (name.isEmpty() || place.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter the beach name and address", Toast.LENGTH_SHORT).show();
                } else {
                    new AsyncTaskAddBeach().execute(name, place);
                }
            }
        });
    }

    /** Starts at the device's position; a tap on the map moves the place. */
    @Override
    protected void getCurrentLatlong(final LatLng location) {
        super.getCurrentLatlong(location);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(location, CheckDistanceinMap.zoomt)));
                showPlace(location);
                googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng point) {
                        showPlace(point);
                    }
                });
            }
        });
    }

    private void showPlace(LatLng place) {
        latitude = place.latitude;
        longitude = place.longitude;
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(place)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.patorled_marker)));
    }

    public void backMe(View view) {
        finish();
    }

    /** Posts name and address (params) with the place; the reply's is_success decides. */
    class AsyncTaskAddBeach extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(PatrolleBeachAddActivity.this);
            progressDialog.setMessage("Loading ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return Utility.post(GlobalClass.addPatolledBeachUrl, GlobalClass.urlParametersForaddPatrolledBeach
                        + "&beach_name=" + URLEncoder.encode(params[0], "UTF-8") + "&address=" + URLEncoder.encode(params[1], "UTF-8")
                        + "&latitude=" + latitude + "&longitude=" + longitude);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            try {
                if (Boolean.parseBoolean(new JSONObject(result).getString("is_success"))) {
                    Intent i = new Intent(PatrolleBeachAddActivity.this, PatrolledBeachesActivity.class);
                    i.putExtra("PatrolledBeach", "PatrolledBeach");
                    i.putExtra("latitude", latitude);
                    i.putExtra("longitude", longitude);
                    startActivity(i);
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(getApplicationContext(), " Something goes wrong .Please try again later ", Toast.LENGTH_SHORT).show();
        }
    }
}
