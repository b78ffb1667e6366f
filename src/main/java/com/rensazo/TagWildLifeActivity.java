/*
 * Lets the user pick a place, either by typing a name into a search field with suggestions or by
 * tapping the map, and then opens a report form with that point and a snapshot of the map. Typed
 * text is debounced through mRunnable, posted on the text field, and a background task posts the
 * query and fills the suggestion list. Picking a suggestion stores its id, name and coordinates in
 * fields and redraws the map through initilizeMap. A map tap takes a snapshot into bitmap, posts
 * the tapped coordinates, and on reply stores the returned place and starts PopUpDialogActivity;
 * the my-location button runs the same lookup without opening the form. The fields city_id,
 * selectitemName, latitude_onclick, longitude_onclick and progressDialog are shared by UI
 * callbacks and task callbacks, and nothing is drawn until onMapReady has set googleMap.
 */
package com.rensazo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rensazo.common.CommonActivity;
import com.rensazo.keyboardvisibilityevent.KeyboardVisibilityEvent;
import com.rensazo.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import com.rensazo.model.AutoSuggestionAdaptor;
import com.rensazo.model.AutoSuggestionData;
import com.rensazo.model.GPSTracker;
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.NetConnectionUtility;
import com.rensazo.utility.PopUpDialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagWildLifeActivity extends MapsActivity {


    /**
     * Created anew on each initilizeMap call; the my-location button listener reads its
     * coordinates.
     */
    GPSTracker gps;
    Context context;
    View mView;
    ImageView map_ImageView;
    Bitmap bitmap;
    ProgressDialog progressDialog;
    ListView listPlace;
    /**
     * Replaced as a whole by each finished search, and the adapter is built from it, so a clicked
     * list position indexes the same entries the user sees.
     */
    private ArrayList<AutoSuggestionData> resultList = new ArrayList<AutoSuggestionData>();
    AutoSuggestionAdaptor adaptor;
    EditText autoSuggestionPlace;
    RelativeLayout relListView;
    /**
     * A value of 0 means no place is chosen yet; initilizeMap centres on
     * latitude_onclick/longitude_onclick only when it is above 0.
     */
    int city_id = 0;
    /**
     * Name of the chosen place, used as the search text and as the marker title.
     */
    public String selectitemName = "";
    /**
     * Read by the search, tap and my-location paths; onCreate sets it from a single connectivity
     * check.
     */
    boolean internetAvailable;
    /**
     * One dialog shared by every offline path; each sets its message and an OK button that
     * finishes the activity.
     */
    AlertDialog alertDialog;
    Bitmap bmOverlay;
    /**
     * Cleared by every edit and set to true only after a search returned at least one entry.
     */
    private boolean isPlaceFound = false;
    ImageView mylocation_imageView, zoomImageView;
    TextView txtCommonPageTittle;
    /**
     * Chosen point, set either from a suggestion or from a map tap.
     */
    double latitude_onclick, longitude_onclick;
    /**
     * Receives keyboard visibility changes while it is set.
     */
    PopUpDialog popUpDialog;
    /**
     * Stays null until onMapReady, and initilizeMap touches the map only when it is non-null.
     */
    private GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_shark);
        context = this;

        // Built once here and reused, so later calls only change its message and button.
        alertDialog = new AlertDialog.Builder(this).create();
        NetConnectionUtility netConnectionUtility = new NetConnectionUtility(this);
        // Connectivity is sampled at creation only, so going offline later is not seen through
        // this flag.
        internetAvailable = netConnectionUtility.isConnectingToInternet();

        initView();
    }

    private void initView() {
        // The font is loaded from the app's assets and applied to the page title.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
        txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
        txtCommonPageTittle.setText("Tag WildLife");
        txtCommonPageTittle.setTypeface(custom_font);

        autoSuggestionPlace = (EditText) findViewById(R.id.autoSuggestionPlace);
        relListView = (RelativeLayout) findViewById(R.id.relListView);
        listPlace = (ListView) findViewById(R.id.listPlace);

        // Clearing the text counts as an edit, so it schedules mRunnable, which then hides the
        // list because the text is shorter than 3 characters.
        findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoSuggestionPlace.setText("");
            }
        });

        // Keyboard open/close events are passed on to popUpDialog with the keyboard height.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen, int keyboardHeight) {

                if(popUpDialog!=null)
                {
                    popUpDialog.onVisibilityChanged(isOpen, keyboardHeight);
                }
            }
        });

        autoSuggestionPlace.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restart the delayed search on every edit
                isPlaceFound = false;
                // Removing the pending runnable before posting means only the last edit within
                // GlobalClass.autoSuggestionTime starts a search; typing three letters quickly
                // posts three times but searches once.
                autoSuggestionPlace.removeCallbacks(mRunnable);
                autoSuggestionPlace.postDelayed(mRunnable,
                        GlobalClass.autoSuggestionTime);
            }
        });
        // Selecting a suggestion copies its id, name and coordinates into the shared fields and
        // redraws the map at that place.
        listPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                selectitemName = resultList.get(position).getGeneralName();
                // setText fires afterTextChanged, which posts mRunnable again; the removeCallbacks
                // below cancels it so choosing a name does not start a new search.
                autoSuggestionPlace.setText(selectitemName);
                relListView.setVisibility(View.GONE);
                // A positive id here makes initilizeMap use the chosen coordinates instead of the
                // GPS fix.
                city_id = resultList.get(position).getGeneralId();
                latitude_onclick = resultList.get(position).getLatitude();
                longitude_onclick = resultList.get(position).getLongitude();

                autoSuggestionPlace.removeCallbacks(mRunnable);

                // The soft keyboard is hidden so the map is visible after a choice.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(autoSuggestionPlace.getApplicationWindowToken(), 0);
                initilizeMap();
            }
        });

        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously; keeping it in googleMap and calling initilizeMap here
        // draws the first marker.
        mapFragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                initilizeMap();
            }
        });

    }

    /**
     * Runs after the typing pause and decides between searching, warning about no connection, and
     * hiding the list.
     */
    private Runnable mRunnable = new Runnable() {

        public void run() {

            // The text is trimmed first, so " ab " counts as 2 characters and does not search.
            String searchString = autoSuggestionPlace.getText().toString().trim();
            // At least 3 characters are needed; shorter text hides the suggestion panel.
            if (searchString != null && searchString.length() >= 3) {
                // The list view is made visible here, but its panel relListView is shown only when
                // results come back.
                listPlace.setVisibility(View.VISIBLE);
                String[] dataStr = new String[1];
                dataStr[0] = searchString;

                if (!internetAvailable) {

                    alertDialog.setMessage("Please connect to internet");


                    // With no connection the user can only confirm, and confirming closes the
                    // activity.
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            finish();

                        }
                    });

                    alertDialog.show();

                } else {
                    // A new task is made for each search because an AsyncTask instance can be
                    // executed only once.
                    AsynchronousTask runner = new AsynchronousTask();
                    runner.execute(dataStr);
                }

            } else {
                relListView.setVisibility(View.GONE);
            }

            // Drops any further copy of this runnable still queued on the text field.
            autoSuggestionPlace.removeCallbacks(this);
        }
    };

    /**
     * Runs the place search off the UI thread. doInBackground fills the task's own list, and
     * onPostExecute makes it resultList on the UI thread and decides between showing the list and
     * reporting no location.
     */
    class AsynchronousTask extends AsyncTask<String, String, String> {

        /**
         * Set to "yes" once the request has returned, whether or not it found anything.
         */
        String myAns = "no";
        /**
         * Filled on the background thread instead of resultList, so the list the adapter holds is
         * not changed while it is displayed.
         */
        ArrayList<AutoSuggestionData> found = new ArrayList<AutoSuggestionData>();


        @Override
        protected void onPreExecute() {
            // Each task overwrites the shared progressDialog field; onStop closes whichever dialog
            // it last holds.
            progressDialog = new ProgressDialog(TagWildLifeActivity.this);
            progressDialog.setMessage("Loading ...");
            progressDialog.show();
            // The dialog cannot be cancelled, so it stays until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... params) {

            String searchData = params[0];
            webDataPlaceSearchArray(searchData, found);
            myAns = "yes";
            // The result is always "yes"; success is judged by how many entries found holds.
            return "yes";

        }

        @Override
        protected void onPostExecute(String result) {

            // A failed request or unparsable reply leaves the new list empty.
            resultList = found;
            // The panel is shown only when there is something to pick.
            if (resultList.size() > 0) {
                relListView.setVisibility(View.VISIBLE);
            } else {
                relListView.setVisibility(View.GONE);
            }

            progressDialog.dismiss();
            // With entries, a new adapter is set; with none, a no-location message is shown and
            // the old list stays hidden.
            if (resultList.size() > 0) {
                isPlaceFound = true;
                adaptor = new AutoSuggestionAdaptor(TagWildLifeActivity.this, resultList);
                listPlace.setAdapter(adaptor);

            } else {
                isPlaceFound = false;
                CheckDistanceinMap.nolocationfound(TagWildLifeActivity.this);
            }
        }
    }

    /**
     * Posts GlobalClass.urlParametersForSearch followed by the URL-encoded search text. Any
     * network error returns before parsing, leaving the given list unchanged; the connection is
     * always disconnected in the finally block.
     */
    private void webDataPlaceSearchArray(String searchData, ArrayList<AutoSuggestionData> resultList) {
        HttpURLConnection connection = null;
        try {
            StringBuffer response;
            try {
                // Search endpoint address comes from GlobalClass.searchUrl.
                URL url = new URL(GlobalClass.searchUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");

                connection.setRequestProperty("Content-Language", "en-US");
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);

                // Only the search text is URL-encoded; the prefix from GlobalClass is sent as
                // given, for example "sea lion" becomes "sea+lion".
                String urlParameters = GlobalClass.urlParametersForSearch + URLEncoder.encode(searchData, "UTF-8");
                // writeBytes sends the low byte of each char, which is enough for the ASCII
                // produced by URLEncoder.
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

                wr.writeBytes(urlParameters);
                wr.flush();
                wr.close();

                // An HTTP error status makes getInputStream throw, which lands in the catch below
                // and returns with nothing parsed.
                InputStream is = connection.getInputStream();

                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line;
                response = new StringBuffer();
                // Lines are joined with '\n', so the JSON text keeps its line breaks.
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\n');
                }
                rd.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here skips parsing, and the finally block still disconnects.
                return;
            }
            try {
                jsonObjToArry(response.toString(), resultList);
            } catch (Exception e) {
            }

        } finally {

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Replaces the given list's entries with the "locationarr" entries. The list is cleared before
     * the array is read, so a reply without that key gives an empty list. A bad entry stops the
     * loop quietly, keeping only the entries before it.
     */
    private void jsonObjToArry(String response, ArrayList<AutoSuggestionData> resultList) {

        try {
            JSONObject obj = new JSONObject(response);

            // The list is cleared only after the reply has parsed as a JSON object, so a reply
            // that is not JSON leaves earlier entries in place.
            if (resultList != null && resultList.size() > 0) {
                resultList.clear();
            }
            // getJSONArray throws when the key is missing or not an array, ending the parse with
            // the list already cleared.
            JSONArray jsonArrayLocation = obj.getJSONArray("locationarr");
            for (int i = 0; i < jsonArrayLocation.length(); i++) {
                obj = jsonArrayLocation.getJSONObject(i);
                AutoSuggestionData autoSuggestionData = new AutoSuggestionData();
                // The id arrives as a string and is parsed to int, so "12" gives 12 and a
                // non-numeric id stops the loop at this entry.
                autoSuggestionData.setGeneralId(Integer.parseInt(obj.getString("id")));
                autoSuggestionData.setGeneralName(obj.getString("name"));
                // Coordinates also arrive as strings, for example "-33.85" parses to -33.85.
                autoSuggestionData.setLatitude(Double.parseDouble(obj.getString("latitude")));
                autoSuggestionData.setLongitude(Double.parseDouble(obj.getString("longitude")));
                resultList.add(autoSuggestionData);
            }
        } catch (Throwable t) {
        }

    }

    private void initilizeMap() {

        GoogleMapOptions op = new GoogleMapOptions();
        op.zOrderOnTop(true);

        MapFragment.newInstance(op);

        // A fresh tracker is built on each redraw, so the my-location listener reads the tracker
        // from the latest call.
        gps = new GPSTracker(TagWildLifeActivity.this);
        // The point stays at 0,0 when no place is chosen and the tracker cannot get a location.
        double latitude = 0, longitude = 0;
        if (googleMap != null) {
            // Clearing removes the previous marker so only the current point is shown.
            googleMap.clear();
        }
        // create marker
        if (city_id > 0) {
            latitude = latitude_onclick;
            longitude = longitude_onclick;
        } else {
            // With no chosen place, the map centres on the device location when one is available.
            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
            }
        }
        MarkerOptions marker = new MarkerOptions().position(
                new LatLng(latitude, longitude)).title("Current Location");

        // For a chosen place the marker title is its name instead of "Current Location".
        if (city_id > 0) {
            marker = new MarkerOptions().position(
                    new LatLng(latitude, longitude)).title(selectitemName);
        }

        // The zoom level comes from CheckDistanceinMap.zoomLevel.
        CameraPosition myPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude, longitude)).zoom(CheckDistanceinMap.zoomLevel).build();

        // All map setup, including the tap listener, happens only once the map has come and when a
        // location permission is granted; without one the map shows no marker and taps do nothing.
        // A place picked before the map comes is drawn when onMapReady calls this again.
        if (googleMap != null && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(TagWildLifeActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Turning on the my-location layer needs a location permission, which is why the check
            // above guards this block.
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(myPosition));
            // adding marker
            googleMap.addMarker(marker);

            // Setting a click listener replaces the one from an earlier redraw, so each tap has
            // one handler.
            googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng point) {
                    // The snapshot is delivered later through a callback, so the form gets
                    // whichever bitmap is stored when the tap reply arrives.
                    CaptureMapScreen();
                    try {
                        if (!internetAvailable) {

                            alertDialog.setMessage("Please connect to internet");


                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    finish();

                                }
                            });

                            alertDialog.show();


                        } else {
                            // The tapped point is stored in the shared fields and also passed to
                            // the task as strings.
                            latitude_onclick = point.latitude;
                            longitude_onclick = point.longitude;
                            AsyncTaskMapTap mapTap = new AsyncTaskMapTap();
                            String asycSendData[] = new String[2];
                            asycSendData[0] = String.valueOf(latitude_onclick);
                            asycSendData[1] = String.valueOf(longitude_onclick);

                            mapTap.execute(asycSendData);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            if (googleMap == null) {
                Toast.makeText(getApplicationContext(),
                        "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                        .show();
            }

            // Returning false from this listener lets the map still do its default move to the
            // device location.
            googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // Reads the tracker made in the latest initilizeMap call, not the map's own
                    // location layer.
                    double current_lat = gps.getLatitude();
                    double current_long = gps.getLongitude();
                    settingAutosuggetionText(current_lat, current_long);
                    return false;
                }
            });

        }
    }

    /**
     * Looks up the place at the given coordinates and fills the search field with its name,
     * without opening the report form.
     */
    public void settingAutosuggetionText(double latitude_text, double longitude_text) {
        if (!internetAvailable) {

            alertDialog.setMessage("Please connect to internet");

            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    finish();

                }
            });

            alertDialog.show();

        } else {
            // This task shows no progress dialog, so the lookup runs without blocking the screen.
            AsyncTaskMapTapping mapTap = new AsyncTaskMapTapping();

            String asycSendData[] = new String[2];
            asycSendData[0] = String.valueOf(latitude_text);
            asycSendData[1] = String.valueOf(longitude_text);
            mapTap.execute(asycSendData);
        }
    }

    /**
     * Looks up the place at a tapped point and, once the reply names it, opens the report form for
     * that point.
     */
    class AsyncTaskMapTap extends AsyncTask<String, String, String> {
        String response = "";
        String latitude_val, longitude_val;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(TagWildLifeActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... params) {

            // Parameters are taken in the order latitude, then longitude.
            latitude_val = params[0];
            longitude_val = params[1];

            // webTapData returns an empty string on a failed request, which fails JSON parsing
            // below.
            response = webTapData(latitude_val, longitude_val);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                // The reply must hold a "locationresponse" object with "id" and "name"; otherwise
                // a JSONException skips the rest of the block.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject object = jsonObject.getJSONObject("locationresponse");
                String changeCityId = object.getString("id");
                String changeCityName = object.getString("name");
                city_id = Integer.parseInt(changeCityId);
                selectitemName = changeCityName;
                // Setting the text schedules a search, and the removeCallbacks that follows
                // cancels it.
                autoSuggestionPlace.setText(selectitemName);
                autoSuggestionPlace.removeCallbacks(mRunnable);


                // The form is opened only after city_id and the name are updated from the reply.
                openReportForm(latitude_val, longitude_val);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Dismissing outside the try closes the dialog even when the reply could not be
            // parsed.
            progressDialog.dismiss();

        }
    }

    /** Opens the report form for the tapped point once its place is known. */
    protected void openReportForm(String latitude_val, String longitude_val) {
        // Every extra is passed as a string, including the city id.
        Intent tagWildLifeIntent = new Intent(TagWildLifeActivity.this, PopUpDialogActivity.class);

        tagWildLifeIntent.putExtra("city_id", String.valueOf(city_id));
        tagWildLifeIntent.putExtra("latitude_val", String.valueOf(latitude_val));
        tagWildLifeIntent.putExtra("longitude_val", String.valueOf(longitude_val));
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 50 has no effect. A reply that comes before the
        // first snapshot sends an empty image.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, bs);
        }
        // The map image travels as PNG bytes under the "byteArray" key.
        tagWildLifeIntent.putExtra("byteArray", bs
                .toByteArray());
        startActivity(tagWildLifeIntent);
    }

    /**
     * Looks up the place at given coordinates and updates city_id, the name and the search text,
     * but opens nothing.
     */
    class AsyncTaskMapTapping extends AsyncTask<String, String, String> {
        String response = "";
        String latitude_valTxt, longitude_valTxt;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            latitude_valTxt = params[0];
            longitude_valTxt = params[1];

            // Returns an empty string when the request fails, which then fails JSON parsing in
            // onPostExecute.
            response = webTapingData(latitude_valTxt, longitude_valTxt);
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject object = jsonObject.getJSONObject("locationresponse");
                String changeCityId = object.getString("id");
                String changeCityName = object.getString("name");
                city_id = Integer.parseInt(changeCityId);
                selectitemName = changeCityName;
                autoSuggestionPlace.setText(selectitemName);
                autoSuggestionPlace.removeCallbacks(mRunnable);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts the coordinates to GlobalClass.tapMapBeachUrl and returns the whole reply text, or an
     * empty string when the request throws.
     */
    public String webTapingData(String latitude_valTxt, String longitude_valTxt) {
        HttpURLConnection connection = null;
        String response = "";
        try {
            try {
                URL url = new URL(GlobalClass.tapMapBeachUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");

                connection.setRequestProperty("Content-Language", "en-US");
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);

                // Coordinates are appended as produced by String.valueOf, unencoded, for example
                // "&latitude=-33.85&longitude=151.2".
                String urlParameters = GlobalClass.urlParametersForTapMap + "&latitude=" + latitude_valTxt + "&longitude=" + longitude_valTxt;
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

                wr.writeBytes(urlParameters);
                wr.flush();
                wr.close();

                InputStream is = connection.getInputStream();

                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line;

                StringBuffer temp_response = new StringBuffer();
                while ((line = rd.readLine()) != null) {
                    temp_response.append(line);
                    temp_response.append('\n');
                }
                rd.close();
                try {
                    response = temp_response.toString();
                } catch (Exception e) {
                    response = "nodata";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Sends the same request as webTapingData and is used by the tap path that opens the report
     * form.
     */
    public String webTapData(String latitude_val, String longitude_val) {
        HttpURLConnection connection = null;
        String response = "";
        try {
            try {
                URL url = new URL(GlobalClass.tapMapBeachUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");

                connection.setRequestProperty("Content-Language", "en-US");
                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);

                // Same body layout as the my-location lookup: the GlobalClass prefix followed by
                // latitude and longitude.
                String urlParameters = GlobalClass.urlParametersForTapMap + "&latitude=" + latitude_val + "&longitude=" + longitude_val;
                DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

                wr.writeBytes(urlParameters);
                wr.flush();
                wr.close();

                InputStream is = connection.getInputStream();

                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line;

                StringBuffer temp_response = new StringBuffer();
                while ((line = rd.readLine()) != null) {
                    temp_response.append(line);
                    temp_response.append('\n');
                }
                rd.close();
                try {
                    response = temp_response.toString();
                } catch (Exception e) {
                    response = "nodata";
                }
            } catch (Exception e) {
                // A failed request is only logged, so the method returns the empty string it
                // started with.
                e.printStackTrace();
            }

        } finally {

            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    /**
     * Asks the map for a snapshot and stores it in bitmap when ready; it needs googleMap to be
     * set, which holds on the tap path that calls it.
     */
    public void CaptureMapScreen() {

        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {

                                             @Override
                                             public void onSnapshotReady(Bitmap snapshot) {
                                                 // Each snapshot replaces the previous one, so the
                                                 // form gets the most recent image.
                                                 bitmap = snapshot;

                                             }

                                         }
        ;

        googleMap.snapshot(callback);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The sound flag is on while the activity is started or resumed and turned off in onPause.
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
        GlobalClass.isSoundOn = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the most recent progress dialog when the activity is no longer visible.
        CommonActivity.closeProgressBar(progressDialog);
    }

    /**
     * Takes a View so it can serve as a click handler; it closes the screen.
     */
    public void backMe(View v) {
        finish();
    }

}
