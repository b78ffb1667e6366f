/*
 * Shows closed beaches around a chosen point, either as markers on a Google map or as a list. A
 * location arrives through getCurrentLatlong, from the launching intent's extras or from the
 * device location. AsyncTaskGatter then posts those coordinates in webMapData, jsonObjToArryMap
 * fills the task's own list, and onPostExecute puts it in listData and either rebuilds the list or
 * redraws the map through initilizeMap and setUpMap. Typing in the search box is debounced by
 * mRunnable, which runs AsynchronousTask to put suggestions in resultList; picking one fetches
 * beaches again. Panning the map far enough also refetches and runs a reverse lookup
 * (AsyncTaskMapTap) that rewrites the search text. All of this shares listData, resultList, the
 * latitude_onclick/longitude_onclick centre, the isSearchedPlace flag and one progressDialog.
 */
package com.rensazo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rensazo.common.CommonActivity;
import com.rensazo.model.AutoSuggestionAdaptor;
import com.rensazo.model.AutoSuggestionData;
import com.rensazo.model.ClosedBeachAdaptor;
import com.rensazo.model.ClosedBeachData;
import com.rensazo.model.GPSTracker;
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.DateUtils;
import com.rensazo.utility.NetConnectionUtility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MapsActivity, whose getCurrentLatlong hook starts all network work here; onCreate only
 * binds views, the font and the add button.
 */
public class ClosedBeachActivity extends MapsActivity {

    EditText autoSuggestionPlace;
    Button btnMap, btnList;
    LinearLayout linListView, linMapView;
    ProgressDialog progressDialog;
    private GoogleMap googleMap;
    AutoSuggestionAdaptor adaptor;
    ListView listPlace, listView;
    /**
     * Suggestions from the place search, rebuilt on each search; the item click reads it by the
     * same index the adapter shows, so the list must not change between showing and tapping.
     */
    private ArrayList<AutoSuggestionData> resultList = new ArrayList<AutoSuggestionData>();
    /** The running search's own list, which jsonObjToArry fills off the main thread. */
    private ArrayList<AutoSuggestionData> searchList;
    /**
     * Set from a picked suggestion or from the reverse lookup in AsyncTaskMapTap.
     */
    public int city_id = 0;
    RelativeLayout relListView;
    GPSTracker gps;
    double latitude = 0.0;
    double longitude = 0.0;
    String selectitemName, showMarker;
    /**
     * Reference point for the camera-distance check: the point beaches were last fetched for,
     * moved with each fetch for a new point (the intent's beach, a picked place or a far pan).
     */
    private LatLng lastlocation;
    /**
     * isplaceFound records whether the last search returned suggestions; isSearchedPlace
     * suppresses exactly one camera-change refetch after a suggestion is picked.
     */
    private boolean isplaceFound = false, isSearchedPlace = false;
    /**
     * The onclick pair is the current centre used for the camera and the fallback marker; the
     * bounce pair holds the intent's coordinates, where the bouncing marker stands, so setUpMap
     * can skip a static marker at that spot.
     */
    double latitude_onclick, longitude_onclick, latitude_bounce, longitude_bounce;
    double latitude_text = 0.0, longitude_text = 0.0;
    Typeface custom_font;
    /**
     * Closed beaches from the last fetch; put here by AsyncTaskGatter.onPostExecute and read by
     * setUpMap and listAdaptorShow.
     */
    public ArrayList<ClosedBeachData> listData = new ArrayList<ClosedBeachData>();
    /** The running fetch's own list, which jsonObjToArryMap fills off the main thread. */
    private ArrayList<ClosedBeachData> fetchList;
    ImageView close_popUpimg, txtAdd;
    TextView txtCommonPageTittle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closed_beach);

        String timezoneID = TimeZone.getDefault().getID();
        DateUtils.getFormattedDateTime("04/12/2017 13:49");
        // Loaded once and reused for the buttons, the title and the alert dialog text.
        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
        txtAdd = (ImageView) findViewById(R.id.txtAdd);
        linMapView = (LinearLayout) findViewById(R.id.linMapView);
        linListView = (LinearLayout) findViewById(R.id.linListView);
        autoSuggestionPlace = (EditText) findViewById(R.id.autoSuggestionPlace);
        listPlace = (ListView) findViewById(R.id.listPlace);
        btnList = (Button) findViewById(R.id.btnList);
        btnMap = (Button) findViewById(R.id.btnMap);

        btnMap.setTypeface(custom_font);
        btnList.setTypeface(custom_font);
        relListView = (RelativeLayout) findViewById(R.id.relListView);
        txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);

        String stringHeader = getString(R.string.title_activity_closed_beach);
        txtCommonPageTittle.setTypeface(custom_font);
        txtCommonPageTittle.setText(stringHeader);

        txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
        txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the add screen with no transition animation, because both pending
                // transitions are set to 0.
                Intent intent = new Intent(getApplication(), ClosedBeachAddActivity.class);
                ClosedBeachActivity.this.startActivity(intent);
                ClosedBeachActivity.this.overridePendingTransition(0, 0);
            }
        });
        gps = new GPSTracker(ClosedBeachActivity.this);


    }

    @Override
    protected void getCurrentLatlong(final LatLng currentLatlng) {
        // The superclass handles the location first; the value is then kept as the first anchor
        // for the pan-distance check.
        super.getCurrentLatlong(currentLatlng);
        lastlocation = currentLatlng;
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        NetConnectionUtility netConnectionUtility = new NetConnectionUtility(this);
        boolean isInternetPresent = netConnectionUtility.isConnectingToInternet();
        // Without a connection the only way out is the OK button, which finishes the activity;
        // none of the listeners below are attached in that case.
        if (!isInternetPresent) {
            alertDialog.setMessage("Please connect to internet");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    finish();
                }
            });
            alertDialog.show();
        } else {
            // Launched with the "ClosedBeach" extra: the extras' coordinates replace the device
            // location. An extra with any other value fetches nothing, because the else-if branch
            // for currentLatlng is then skipped.
            if (getIntent().getStringExtra("ClosedBeach") != null) {
                if (getIntent().getStringExtra("ClosedBeach").equalsIgnoreCase("ClosedBeach")) {
                    Bundle param = getIntent().getExtras();
                    latitude_onclick = param.getDouble("latitude");
                    longitude_onclick = param.getDouble("longitude");
                    // Copying into the bounce fields makes setUpMap skip the plain marker at this
                    // point, since onFinish later adds a bouncing one there.
                    latitude_bounce = latitude_onclick;
                    longitude_bounce = longitude_onclick;
                    lastlocation = new LatLng(latitude_onclick, longitude_onclick);
                    // Task arguments are latitude, longitude and a city id as strings; the id is
                    // always "0" here, so webMapData sends the coordinates.
                    String[] asycSendDataGatter = new String[]{String.valueOf(latitude_onclick), String.valueOf(longitude_onclick), String.valueOf(0)};
                    AsyncTaskGatter gatter = new AsyncTaskGatter();
                    gatter.execute(asycSendDataGatter);
                }

            } else if (currentLatlng != null) {
                double latitude = currentLatlng.latitude;
                double longitude = currentLatlng.longitude;
                latitude_onclick = latitude;
                longitude_onclick = longitude;
                String[] asycSendDataGatter = new String[]{String.valueOf(latitude), String.valueOf(longitude), String.valueOf(0)};

                AsyncTaskGatter gatter = new AsyncTaskGatter();
                gatter.execute(asycSendDataGatter);
            }


            autoSuggestionPlace.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Debounce: each edit cancels the pending search and reposts it, so only text left
                // unchanged for GlobalClass.autoSuggestionTime reaches mRunnable.
                public void afterTextChanged(Editable s) {
                    isplaceFound = false;
                    autoSuggestionPlace.removeCallbacks(mRunnable);
                    autoSuggestionPlace.postDelayed(mRunnable, GlobalClass.autoSuggestionTime);
                }
            });

            listPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                    // Set so the camera move that follows this pick does not start a second fetch;
                    // onCameraChange clears it.
                    isSearchedPlace = true;
                    // Index i refers to resultList, the same list the AutoSuggestionAdaptor was
                    // built from in AsynchronousTask.
                    selectitemName = resultList.get(i).getGeneralName();
                    String selectItemCityId = String.valueOf(resultList.get(i).getGeneralId());
                    city_id = resultList.get(i).getGeneralId();
                    latitude_onclick = resultList.get(i).getLatitude();
                    longitude_onclick = resultList.get(i).getLongitude();
                    lastlocation = new LatLng(latitude_onclick, longitude_onclick);
                    // setText fires afterTextChanged, which reposts mRunnable; the removeCallbacks
                    // below cancels that so picking a place does not start a new search.
                    autoSuggestionPlace.setText(selectitemName);
                    relListView.setVisibility(View.GONE);
                    autoSuggestionPlace.removeCallbacks(mRunnable);

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(autoSuggestionPlace.getApplicationWindowToken(), 0);
                    // Fetches beaches for the picked place; when the task finishes it rebuilds
                    // whichever view is visible.
                    String[] asycSendDataGatter = new String[]{String.valueOf(resultList.get(i).getLatitude()), String.valueOf(resultList.get(i).getLongitude()), String.valueOf(0)};
                    AsyncTaskGatter gatter = new AsyncTaskGatter();
                    gatter.execute(asycSendDataGatter);
                }

            });

            btnMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag means the next camera change may refetch even if a pick
                    // was pending.
                    isSearchedPlace = false;
                    linMapView.setVisibility(View.VISIBLE);
                    linListView.setVisibility(View.GONE);
                    btnMap.setBackgroundColor(Color.parseColor("#027AB7"));
                    btnList.setBackgroundColor(Color.parseColor("#F5B02E"));
                    // Redraws from the current listData without a new fetch.
                    initilizeMap();
                }
            });
            btnList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSearchedPlace = false;
                    linMapView.setVisibility(View.GONE);
                    linListView.setVisibility(View.VISIBLE);
                    btnMap.setBackgroundColor(Color.parseColor("#F5B02E"));
                    btnList.setBackgroundColor(Color.parseColor("#027AB7"));

                    // An empty or missing listData shows the alert dialog instead of an empty
                    // list.
                    if (listData != null && listData.size() > 0) {
                        listAdaptorShow();
                    } else
                        alertMessage();
                }
            });

            findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the text fires the watcher, so mRunnable runs with an empty string
                    // and hides the suggestion list.
                    autoSuggestionPlace.setText("");
                    if (isplaceFound == false) {
                    }
                }
            });

        }
    }

    /**
     * Runs after the debounce delay. Example: "Bo" hides the suggestions, while "Bon" starts
     * AsynchronousTask with "Bon"; the text is trimmed first, so "  Bo " still counts as two
     * characters.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            String searchData = autoSuggestionPlace.getText().toString().trim();
            if (searchData.length() >= 3) {
                String[] dataStr = new String[]{searchData};
                AsynchronousTask runner = new AsynchronousTask();
                runner.execute(dataStr);
            } else {
                relListView.setVisibility(View.GONE);
            }
            autoSuggestionPlace.removeCallbacks(this);
        }
    };

    /**
     * Posts the query and hands the body to jsonObjToArry; it returns nothing and reports only
     * through searchList.
     */
    private void webDataPlaceSearchArray(String searchData) {
        String stringUrl = GlobalClass.searchUrl;
        URL url;
        HttpURLConnection connection = null;
        StringBuffer response = null;
        try {
            url = new URL(stringUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // The body is the fixed search prefix followed by the URL-encoded query; for example
            // "Bondi Beach" is sent as "Bondi+Beach".
            String urlParameters = GlobalClass.urlParametersForSearch + URLEncoder.encode(searchData, "UTF-8");
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();
            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            response = new StringBuffer();
            // Lines are joined with '\n'; JSON parsing ignores the added line breaks.
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\n');
            }
            rd.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            // On any network or I/O failure searchList stays empty, so AsynchronousTask reports
            // that no place was found.
            return;
        }

        try {
            jsonObjToArry(response.toString());
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Parses {"locationarr":[{id,name,latitude,longitude},...]}, where all four values arrive as
     * strings and are converted here.
     */
    private void jsonObjToArry(String responseString) {
        try {
            JSONObject obj = new JSONObject(responseString);

            JSONArray jsonArrayLocation = obj.getJSONArray("locationarr");
            for (int i = 0; i < jsonArrayLocation.length(); i++) {
                obj = jsonArrayLocation.getJSONObject(i);
                AutoSuggestionData autoSuggestionData = new AutoSuggestionData();
                autoSuggestionData.setGeneralId(Integer.parseInt(obj.getString("id")));
                autoSuggestionData.setGeneralName(obj.getString("name"));
                autoSuggestionData.setLatitude(Double.parseDouble(obj.getString("latitude")));
                autoSuggestionData.setLongitude(Double.parseDouble(obj.getString("longitude")));
                searchList.add(autoSuggestionData);
            }

        } catch (Throwable t) {

        }
    }

    /**
     * getMapAsync delivers the map on the main thread; googleMap is set before setUpMap, which
     * depends on it. Every call asks again and redraws.
     */
    private void initilizeMap() {
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap _googleMap) {
                googleMap = _googleMap;
                setUpMap();
            }

        });

    }

    /**
     * Draws markers for listData, centres the camera on latitude_onclick/longitude_onclick and,
     * when location permission is held, attaches the camera and my-location listeners.
     */
    private void setUpMap() {
        gps = new GPSTracker(ClosedBeachActivity.this);

        // Removes markers from earlier fetches so repeated redraws do not stack.
        googleMap.clear();
        // Set in the loop below to the text of the beach at the bounce point, if one is listed.
        showMarker = null;
        MarkerOptions marker = new MarkerOptions();
        if (listData == null || listData.isEmpty()) {

            // With no beaches, one default marker marks the centre, titled with the last picked or
            // reverse-looked-up name (null if neither happened).
            marker = new MarkerOptions().position(new LatLng(latitude_onclick, longitude_onclick)).title(selectitemName);
            googleMap.addMarker(marker);
        } else {
            googleMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
            for (int i = 0; i < listData.size(); i++) {
                double latitude = listData.get(i).getLatitude();
                double longitude = listData.get(i).getLongitude();
                String address = listData.get(i).getAddress();
                String from_date = listData.get(i).getFrom_date();
                String from_time = listData.get(i).getFrom_time();
                String to_time = listData.get(i).getTo_time();
                String to_date = listData.get(i).getTo_date();
                // Snippet text shown by MyInfoWindowAdapter, in the form "address\nFrom: fromDate
                // - fromTime\nTo: toDate - toTime".
                String text = address + "\nFrom: " + from_date + " - " + from_time + "\nTo: " + to_date + " - " + to_time;

                // Coordinates are compared as their String.valueOf text, so a beach is skipped
                // only when both values print the same as the bounce point, e.g. "-33.89" against
                // "-33.89".
                if (!String.valueOf(latitude_bounce).equals(String.valueOf(latitude)) || !String.valueOf(longitude_bounce).equals(String.valueOf(longitude))) {
                    marker = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.closed_beach_))
                            .position(new LatLng(latitude, longitude)).snippet(text);
                    googleMap.addMarker(marker);
                } else
                    showMarker = text;
            }
        }
        // Zoom level comes from CheckDistanceinMap.zoomLevel and is the same for every redraw.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(latitude_onclick, longitude_onclick))
                .zoom(CheckDistanceinMap.zoomLevel).build();


        // With neither fine nor coarse location permission, nothing below runs: no camera move, no
        // my-location layer and no pan or button listeners.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setZoomControlsEnabled(true);
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // When opened with the "ClosedBeach" extra, the camera arrival adds a bouncing
                    // marker at the bounce point. It carries showMarker, the snippet of the beach
                    // listed at that point.
                    if (getIntent().getStringExtra("ClosedBeach") != null) {
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.closed_beach_);
                        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude_bounce, longitude_bounce))
                                .icon(icon).snippet(showMarker);
                        Marker marker = googleMap.addMarker(markerOptions);
                        bounceMarker(marker);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            // Refetches when the user pans far enough. isSearchedPlace is checked first so the
            // animated move after a suggestion pick does not fetch twice.
            googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    //getting actual postion of map
                    if (cameraPosition != null && cameraPosition.target != null && !isSearchedPlace) {
                        double distance = CheckDistanceinMap.CalculationByDistance(lastlocation, cameraPosition.target);
                        // Distance is measured from lastlocation, not from the previous frame, so
                        // several small pans add up until the total from the last fetch point
                        // reaches 60.
                        if (distance >= 60) {
                            lastlocation = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                            latitude_onclick = cameraPosition.target.latitude;
                            longitude_onclick = cameraPosition.target.longitude;
                            // Puts the place name for the new centre into the search box while the
                            // beaches for that centre are fetched.
                            settingAutosuggetionText(latitude_onclick, longitude_onclick);
                            String[] asycSendDataGatter = new String[]{String.valueOf(cameraPosition.target.latitude), String.valueOf(cameraPosition.target.longitude), String.valueOf(0)};

                            AsyncTaskGatter gatter = new AsyncTaskGatter();
                            gatter.execute(asycSendDataGatter);
                        }
                    }
                    // The flag covers a single camera change and is cleared here whether or not a
                    // fetch happened.
                    if (isSearchedPlace == true) {
                        isSearchedPlace = false;
                    }
                }
            });

            if (googleMap == null) {
                Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
            }
            googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // Uses lastlocation, the last fetch anchor, rather than a fresh device fix.
                    latitude_text = lastlocation.latitude;
                    longitude_text = lastlocation.longitude;
                    settingAutosuggetionText(latitude_text, longitude_text);
                    // Returning false lets the map perform its default my-location behaviour as
                    // well.
                    return false;
                }
            });
        }
    }

    /**
     * Starts the reverse lookup; the coordinates travel as strings and webTapData uses them as
     * they are.
     */
    public void settingAutosuggetionText(double latitude_textval, double longitude_textval) {
        AsyncTaskMapTap mapTap = new AsyncTaskMapTap();
        String[] asycSendData = new String[]{String.valueOf(latitude_textval), String.valueOf(longitude_textval)};
        mapTap.execute(asycSendData);

    }

    /**
     * Returns the raw response body, or the initial empty string when the request fails, since the
     * catch only prints the stack trace.
     */
    public String webTapData(String latitude_valTxt, String longitude_valTxt) {
        String stringUrl = GlobalClass.tapMapBeachUrl;
        URL url;
        HttpURLConnection connection = null;
        StringBuffer response;
        String result = "";
        try {
            url = new URL(stringUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // The coordinates are appended unencoded, in their String.valueOf form from the
            // caller.
            String urlParameters = GlobalClass.urlParametersForTapMap + "&latitude=" + latitude_valTxt + "&longitude=" + longitude_valTxt;
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();
            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\n');
            }
            rd.close();
            try {
                result = response.toString();
            } catch (Exception e) {
                result = "nodata";
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Suggestion search: shows a blocking progress dialog, runs webDataPlaceSearchArray off the
     * main thread, then shows or hides the suggestion list according to resultList.
     */
    class AsynchronousTask extends AsyncTask<String, String, String> {
        String myAns = "no";
        ArrayList<AutoSuggestionData> places = new ArrayList<AutoSuggestionData>();

        @Override
        protected void onPreExecute() {
            // Shares the dialog with the beach fetch, so whichever task ends last finds it to close.
            if (progressDialog == null)
                progressDialog = new ProgressDialog(ClosedBeachActivity.this);
            progressDialog.setMessage("Loading ...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... params) {
            String searchData = params[0];
            searchList = places;
            webDataPlaceSearchArray(searchData);
            myAns = "yes";
            return myAns;
        }

        protected void onPostExecute(String result) {
            resultList = places;
            // The list panel is visible only when there is at least one suggestion.
            if (resultList.size() > 0) {
                relListView.setVisibility(View.VISIBLE);
            } else {
                relListView.setVisibility(View.GONE);
            }
            progressDialog.dismiss();
            if (resultList.size() > 0) {
                isplaceFound = true;
                //If items are displaying in list view
                adaptor = new AutoSuggestionAdaptor(ClosedBeachActivity.this, resultList);
                listPlace.setAdapter(adaptor);
            } else {
                // No suggestions: CheckDistanceinMap.nolocationfound is told, and isplaceFound
                // stays false.
                CheckDistanceinMap.nolocationfound(ClosedBeachActivity.this);
                isplaceFound = false;

            }

        }
    }

    /**
     * Reverse lookup run after a pan or a my-location tap; it shows no dialog and only updates the
     * search box, city_id and selectitemName.
     */
    class AsyncTaskMapTap extends AsyncTask<String, String, String> {
        String longitude_valTxt, latitude_valTxt;
        String response = "";

        protected void onPreExecute() {
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... params) {
            latitude_valTxt = params[0];
            longitude_valTxt = params[1];
            response = webTapData(latitude_valTxt, longitude_valTxt);
            System.out.println("response_----->" + response);
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Expects {"locationresponse":{"id":..,"name":..}}; a body that does not parse is
                // caught below and leaves the box unchanged.
                JSONObject object = new JSONObject(response);
                JSONObject obj = object.getJSONObject("locationresponse");
                String changeCityId = obj.getString("id");
                String changeCityName = obj.getString("name");
                city_id = Integer.parseInt(changeCityId);
                selectitemName = changeCityName;
                autoSuggestionPlace.setText(selectitemName);
                // setText triggered the watcher; cancelling here stops the new name from starting
                // a suggestion search.
                autoSuggestionPlace.removeCallbacks(mRunnable);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Beach fetch: blocks with the shared progress dialog, runs webMapData in the background, then
     * refreshes whichever view is visible.
     */
    class AsyncTaskGatter extends AsyncTask<String, String, String> {
        double latitude_val, longitude_val;
        int city_id_de;
        ArrayList<ClosedBeachData> beaches = new ArrayList<ClosedBeachData>();

        protected void onPreExecute() {
            // Reuses the existing dialog if a search task already created one.
            if (progressDialog == null)
                progressDialog = new ProgressDialog(ClosedBeachActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected String doInBackground(String... params) {
            latitude_val = Double.parseDouble(params[0]);
            longitude_val = Double.parseDouble(params[1]);
            city_id_de = Integer.parseInt(params[2]);// this will be always 0.
            fetchList = beaches;
            webMapData(Integer.parseInt(params[2]), Double.parseDouble(params[0]), Double.parseDouble(params[1]));
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            listData = beaches;
            // The list is rebuilt only when it is showing; otherwise the map is redrawn.
            if (linListView.getVisibility() == View.VISIBLE) {
                listAdaptorShow();
            } else
                initilizeMap();
            progressDialog.dismiss();
        }
    }

    /**
     * Posts the coordinates with the device time zone id and hands the body to jsonObjToArryMap.
     */
    private void webMapData(int city_id, double latitude, double longitude) {
        String stringUrl = GlobalClass.closedBeachUrl;
        URL url;
        HttpURLConnection connection = null;
        StringBuffer response = null;
        try {
            url = new URL(stringUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            String urlParameters;
            // Default body uses coordinates. Every caller shown passes city_id 0, so the city form
            // below is not taken on these paths.
            urlParameters = GlobalClass.urlParametersForclosed + "&latitude=" + latitude + "&longitude=" + longitude+ "&timezone="+TimeZone.getDefault().getID();
            // A positive city id replaces the coordinates, but the time zone is still sent.
            if (city_id > 0) {
                urlParameters = GlobalClass.urlParametersForclosed + "&city_id=" + city_id + "&timezone="+TimeZone.getDefault().getID();
            }
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();
            InputStream is = connection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\n');
            }
            rd.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (connection != null) {
                connection.disconnect();
            }
            // A failed request leaves fetchList empty, so no beaches of the previous place are
            // drawn for this one.
            return;
        }

        try {
            jsonObjToArryMap(response.toString());
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Parses {"closedBeaches":[...]} into fetchList, which starts empty, so a bad body gives an
     * empty list and a bad entry gives a partial one.
     */
    private void jsonObjToArryMap(String responseValue) {
        try {
            JSONObject obj = new JSONObject(responseValue);
            System.out.println("obj_closedBeaches------->" + obj);
            JSONArray jsonArraySight = obj.getJSONArray("closedBeaches");
            for (int i = 0; i < jsonArraySight.length(); i++) {
                obj = jsonArraySight.getJSONObject(i);
                ClosedBeachData sightsMap = new ClosedBeachData();
                // Id and coordinates arrive as strings and are converted here; a non-numeric value
                // ends the loop and the Throwable catch swallows it.
                int id = Integer.parseInt(obj.getString("id"));
                sightsMap.setId(id);
                sightsMap.setBeach_name(obj.getString("beach_name"));
                sightsMap.setAddress(obj.getString("address"));
                sightsMap.setFrom_date(obj.getString("from_date"));
                sightsMap.setTo_date(obj.getString("to_date"));
                sightsMap.setFrom_time(obj.getString("from_time"));
                sightsMap.setTo_time(obj.getString("to_time"));
                double lattitude = Double.parseDouble(obj.getString("latitude"));
                double longitude = Double.parseDouble(obj.getString("longitude"));
                sightsMap.setLatitude(lattitude);
                sightsMap.setLongitude(longitude);
                fetchList.add(sightsMap);
            }

        } catch (Throwable t) {
        }

    }

    /**
     * Builds a new ClosedBeachAdaptor over listData each time, so the list always shows the latest
     * fetch; an empty list shows the alert dialog instead.
     */
    private void listAdaptorShow() {
        if (listData.size() > 0) {
            listView = (ListView) findViewById(R.id.listView);
            ClosedBeachAdaptor beachListAdaptor = new ClosedBeachAdaptor(ClosedBeachActivity.this, listData);
            listView.setAdapter(beachListAdaptor);
            beachListAdaptor.notifyDataSetChanged();
            linListView.setVisibility(View.VISIBLE);
        } else
            alertMessage();
    }

    /**
     * Shows the view_dialog_box layout with its own title and message; only the fonts are set
     * here, and OK just dismisses it.
     */
    private void alertMessage() {
        final Dialog dialog = new Dialog(ClosedBeachActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_dialog_box);
        TextView text = (TextView) dialog.findViewById(R.id.txtDiaTitle);
        TextView msg = (TextView) dialog.findViewById(R.id.txtDiaMsg);
        text.setTypeface(custom_font);
        msg.setTypeface(custom_font);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * One inflated view is shared by every marker and refilled on each call, so only one info
     * window shows at a time.
     */
    class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private final View myContentsView;

        MyInfoWindowAdapter() {
            myContentsView = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        }

        /**
         * Returning null is fine because getInfoWindow never returns null, so the map uses that
         * full window instead of the default frame.
         */
        public View getInfoContents(Marker marker) {
            return null;
        }

        public View getInfoWindow(Marker marker) {
            TextView tvTitle = (TextView) myContentsView.findViewById(R.id.text_attact);
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
            tvTitle.setTypeface(typeface);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setAllCaps(true);
            // The text is the marker's snippet, built in setUpMap, shown centred and in capitals.
            tvTitle.setText(marker.getSnippet());
            return myContentsView;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isSoundOn is true from start and resume until pause, i.e. while this screen is in the
        // foreground.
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

    /**
     * Public and taking a View, the form used by an XML onClick handler; it just closes the
     * screen.
     */
    public void backMe(View view) {
        finish();
    }


    /**
     * Drops the marker from 100 pixels above its spot onto latitude_bounce/longitude_bounce over
     * 5000 ms with a BounceInterpolator. It always returns true.
     */
    private boolean bounceMarker(final Marker marker) {
        //Handler allows us to repeat a code block after a specified delay
        final Handler handler = new Handler();

        final long startTime = SystemClock.uptimeMillis();
        final long duration = 5000;
        // The projection is captured once, so a camera move during the bounce does not change the
        // start point.
        Projection proj = googleMap.getProjection();
        final LatLng markerLatLng = new LatLng(latitude_bounce, longitude_bounce);
        Point startPoint = proj.toScreenLocation(markerLatLng);
        // Negative y is up on screen, so the start point is 100 pixels above the marker's spot.
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calculate t for bounce based on elapsed time
                long elapsed = SystemClock.uptimeMillis() - startTime;
                //t is a value between 0 and 1.0
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                // Calculate the current position based on the marker's
                // destination
                double lng = t * markerLatLng.longitude + (1 - t)
                        * startLatLng.longitude;
                // Linear blend between start and target: at t = 0 the marker sits at the raised
                // start, at t = 0.5 halfway, and at t = 1 on its spot.
                double lat = t * markerLatLng.latitude + (1 - t)
                        * startLatLng.latitude;
                // Set the marker to the new position
                marker.setPosition(new LatLng(lat, lng));
                // Loop this runnable for a smooth animation
                if (t < 1.0) {
                    // Repeats about every 16 ms, roughly 60 frames a second, after a first 100 ms
                    // delay. It stops once t reaches 1.0, around the 5000 ms mark.
                    handler.postDelayed(this, 16);
                }
            }
        }, 100);
        return true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Hands the shared dialog to CommonActivity.closeProgressBar when the screen is no longer
        // visible.
        CommonActivity.closeProgressBar(progressDialog);
    }
}
