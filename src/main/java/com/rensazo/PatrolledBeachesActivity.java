/*
 * Shows patrolled beaches around a position or in a chosen city, either as map markers or as a
 * list, and lets the user search places by name. MapsActivity's location callback,
 * getCurrentLatlong, starts an AsyncTaskGatter and wires up the search field, list and buttons.
 * Each AsyncTaskGatter POSTs through webMapData, parses into its own list through the shared
 * fetchList field, and on the main thread swaps that list into listData before redrawing the list
 * or the map. Typed text is debounced by mRunnable and searched by AsynchronousTask, while map
 * moves and the my-location button look up a place name through AsyncTaskMapTap. The map exists
 * only after initilizeMap's async callback runs setUpMap, and one progressDialog is shared by the
 * loading tasks.
 */
package com.rensazo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.rensazo.crashReport.ExceptionHandler;
import com.rensazo.model.AutoSuggestionAdaptor;
import com.rensazo.model.AutoSuggestionData;
import com.rensazo.model.BeachAdaptor;
import com.rensazo.model.BeachData;
import com.rensazo.model.GPSTracker;
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.NetConnectionUtility;

import java.io.BufferedReader;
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

public class PatrolledBeachesActivity extends MapsActivity {

	TextView txtCommonPageTittle;

	AutoSuggestionAdaptor adaptor;
	// AlertDialog Box
	AlertDialog alertDialog;
	// Internet Detector
	boolean internetAvailable;
	private GoogleMap googleMap;

	// Layout for map and list view
	LinearLayout linListView, linMapView, linListView1, linMapView1;
	// Autocompletion text view
	EditText autoSuggestionPlace;
	/**
	 * Suggestions shown in listPlace; each finished search replaces the whole list, and clicks
	 * index it by position, so it must match the adapter built from it.
	 */
	private ArrayList<AutoSuggestionData> resultList = new ArrayList<AutoSuggestionData>();
	// The running search's own list, filled by jsonObjToArry off the main thread
	private ArrayList<AutoSuggestionData> searchList;
	/**
	 * Last known city id, set by a clicked suggestion, by a map-tap lookup, and while parsing
	 * search results, where it ends as the id of the last entry parsed.
	 */
	public int city_id = 0;

	// Place list view
	ListView listPlace;
	// Progress Dialog
	ProgressDialog progressDialog;
	// GPS user current lat long
	double latitude = 0.0;
	double longitude = 0.0;
	GPSTracker gps;
	// Relative list view layouts
	RelativeLayout relListView;
	/**
	 * Reference point for the camera-move threshold in setUpMap; it starts as the location given
	 * to getCurrentLatlong and moves to each camera target that crosses the threshold.
	 */
	private LatLng lastlocation;
	// Buttton for list and map controll
	Button btnList, btnList1, btnMap, btnMap1;
	// Whether the last place search returned results
	private boolean isplaceFound = false;
	// Item clicked name
	String selectitemName;
	ListView listView;
	/**
	 * Beaches drawn by setUpMap and listed by listAdaptorShow; only AsyncTaskGatter.onPostExecute
	 * replaces it, with that task's own list.
	 */
	public ArrayList<BeachData> listData = new ArrayList<BeachData>();
	// The running fetch's own list, filled by jsonObjToArryMap off the main thread
	private ArrayList<BeachData> fetchList;
	/**
	 * Set by a suggestion click so that the next camera change, caused by redrawing the map for
	 * that city, does not refetch by position; every camera change clears it again.
	 */
	private boolean isSearchedPlace = false;

	double latitude_text = 0.0;
	double longitude_text = 0.0;
	/**
	 * Center used by setUpMap for the camera and for the fallback marker when no beaches are
	 * loaded.
	 */
	double latitude_onclick, longitude_onclick;
	/**
	 * Beach position taken from the intent; setUpMap skips the regular marker at this point and
	 * onFinish adds a bouncing one instead. Both stay 0.0 unless the intent supplies them.
	 */
	double latitude_bounce, longitude_bounce;
	/**
	 * Address of the beach at the bounce point, used as the bouncing marker's title; only
	 * setUpMap's loop sets it.
	 */
	String address;

	ImageView txtAdd, close_popUpimg;

	// Delayed auto suggestion search

	private Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			String searchString = autoSuggestionPlace.getText().toString()
					.trim();
			// A search needs at least three characters after trimming; " ab " becomes "ab", length
			// 2, so the suggestion panel is hidden and no request is sent.
			if (searchString.length() >= 3) {
				String[] dataStr = { searchString };
				// internetAvailable is the value read once in onCreate, not a fresh check.
				if (!internetAvailable) {
					alertDialog.setMessage("Please connect to internet");
					alertDialog.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
					alertDialog.show();
				} else {
					// Each search gets a new task, since an AsyncTask instance can be executed
					// only once.
					AsynchronousTask runner = new AsynchronousTask();
					runner.execute(dataStr);
				}
			} else {
				relListView.setVisibility(View.GONE);
			}
			// Drops any copy still queued, so one pause in typing triggers one run.
			autoSuggestionPlace.removeCallbacks(this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolled_beaches);

		// Built once and reused by every offline warning that reads this field; its OK button
		// finishes the activity.
		alertDialog = new AlertDialog.Builder(PatrolledBeachesActivity.this)
				.create();
		NetConnectionUtility netConnectionUtility = new NetConnectionUtility(
				PatrolledBeachesActivity.this);
		// get Internet status
		internetAvailable = netConnectionUtility.isConnectingToInternet();

		// Thread.setDefaultUncaughtExceptionHandler is static, so this handler covers uncaught
		// exceptions on every thread of the process, not just this screen.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
				PatrolledBeachesActivity.this));

		txtAdd = (ImageView) findViewById(R.id.txtAdd);

		// Listview and map controller layout
		linMapView = (LinearLayout) findViewById(R.id.linMapView);
		linListView = (LinearLayout) findViewById(R.id.linListView);
		// Autocompletion text view
		autoSuggestionPlace = (EditText) findViewById(R.id.autoSuggestionPlace);

		// Place list view
		listPlace = (ListView) findViewById(R.id.listPlace);
		btnList = (Button) findViewById(R.id.btnList);
		btnMap = (Button) findViewById(R.id.btnMap);
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/Lato-Regular_0.ttf");
		btnMap.setTypeface(typeface);
		btnList.setTypeface(typeface);
		// Relative list view layouts
		relListView = (RelativeLayout) findViewById(R.id.relListView);

		txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);

		final String stringHeader = getString(R.string.patrolled_beaches_header);
		txtCommonPageTittle.setText(stringHeader);

		txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);

		txtAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplication(),
						PatrolleBeachAddActivity.class);
				startActivity(i);
				overridePendingTransition(0, 0);
			}
		});

	}

	/**
	 * Runs with the location from MapsActivity, which may be null. It checks the connection with
	 * its own local dialog, then loads beaches either for the point in the intent or for the given
	 * location, and attaches the search, list and button listeners. When offline, none of these
	 * listeners are attached, and the dialog's OK finishes the activity.
	 */
	@Override
	protected void getCurrentLatlong(LatLng location) {
		super.getCurrentLatlong(location);
		// Kept as the reference point for the camera-move threshold and for the my-location
		// button.
		lastlocation = location;
		AlertDialog alertDialog = new AlertDialog.Builder(
				PatrolledBeachesActivity.this).create();
		NetConnectionUtility netConnectionUtility = new NetConnectionUtility(
				PatrolledBeachesActivity.this);
		// get Internet status
		boolean internetAvailable = netConnectionUtility
				.isConnectingToInternet();

		// Check for internet connection
		if (!internetAvailable) {
			alertDialog.setMessage("Please connect to internet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertDialog.show();
		} else {
			// Create class object
			gps = new GPSTracker(PatrolledBeachesActivity.this);

			// A non-null extra equal, ignoring case, to "PatrolledBeach" loads beaches around the
			// intent's coordinates and records them as the bounce point; a non-null extra with any
			// other value loads nothing here.
			if (getIntent().getStringExtra("PatrolledBeach") != null) {
				if (getIntent().getStringExtra("PatrolledBeach").equalsIgnoreCase("PatrolledBeach")) {
					Bundle b = getIntent().getExtras();
					latitude_onclick = b.getDouble("latitude");
					longitude_onclick = b.getDouble("longitude");
					latitude_bounce = latitude_onclick;
					longitude_bounce = longitude_onclick;
					System.out.println("pb_latitude------>" + latitude_onclick);
					System.out.println("pb_longitude------>"
							+ longitude_onclick);
					// The third element "0" means no city, so webMapData sends the coordinates.
					String[] asycSendDataGatter = {
							String.valueOf(latitude_onclick),
							String.valueOf(longitude_onclick), "0" };

					AsyncTaskGatter gatter = new AsyncTaskGatter();
					gatter.execute(asycSendDataGatter);
				}
			} else {
				// With no extra and a null location, nothing is fetched until the map moves or a
				// place is chosen.
				if (location != null) {
					double latitude = location.latitude;
					double longitude = location.longitude;
					latitude_onclick = latitude;
					longitude_onclick = longitude;

					String[] asycSendDataGatter = {
							String.valueOf(latitude),
							String.valueOf(longitude), "0" };

					AsyncTaskGatter gatter = new AsyncTaskGatter();
					gatter.execute(asycSendDataGatter);

				}

			}

			// Search places once typing pauses
			autoSuggestionPlace.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Any edit invalidates the earlier result. The pending search is cancelled and
					// rescheduled, so only text left unchanged for GlobalClass.autoSuggestionTime
					// is searched. Programmatic setText calls also land here.
					isplaceFound = false;
					autoSuggestionPlace.removeCallbacks(mRunnable);
					autoSuggestionPlace.postDelayed(mRunnable,
							GlobalClass.autoSuggestionTime);

				}
			});

			// Add action if alist item is clicked
			listPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int position,
						long id) {

					// Marks the coming map redraw as caused by a search, so the camera listener in
					// setUpMap does not at once refetch by the new camera position.
					isSearchedPlace = true;
					selectitemName = resultList.get(position).getGeneralName();
					String city_id_str = String.valueOf(resultList
							.get(position).getGeneralId());
					city_id = resultList.get(position).getGeneralId();
					latitude_onclick = resultList.get(position).getLatitude();
					longitude_onclick = resultList.get(position)
							.getLongitude();

					// setText fires afterTextChanged, which queues mRunnable; the removeCallbacks
					// below cancels it so the chosen name is not searched again.
					autoSuggestionPlace.setText(selectitemName);
					relListView.setVisibility(View.GONE);

					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							autoSuggestionPlace.getApplicationWindowToken(), 0);
					autoSuggestionPlace.removeCallbacks(mRunnable);
					// Load the beaches of the selected city
					String[] asycSendDataGatter = { "0", "0", city_id_str };

					// Coordinates "0" together with a positive city id make webMapData ask by city
					// only.
					AsyncTaskGatter gatter = new AsyncTaskGatter();
					gatter.execute(asycSendDataGatter);
				}

			});
			// Map button clicked
			btnMap.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Cleared so that the redraw's camera change may refetch by position.
					isSearchedPlace = false;
					linMapView.setVisibility(View.VISIBLE);
					linListView.setVisibility(View.GONE);
					btnMap.setBackgroundColor(Color.parseColor("#027AB7"));
					btnList.setBackgroundColor(Color.parseColor("#F5B02E"));

					// The map is rebuilt from listData on every switch to map view.
					initilizeMap();
				}
			});
			// Button list click
			btnList.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					isSearchedPlace = false;
					linMapView.setVisibility(View.GONE);
					linListView.setVisibility(View.VISIBLE);
					btnMap.setBackgroundColor(Color.parseColor("#F5B02E"));
					btnList.setBackgroundColor(Color.parseColor("#027AB7"));

					// If list data has data then ,it will call
					if (listData.size() > 0) {
						listAdaptorShow();
					} else {
						// With an empty listData, the list view is shown with whatever adapter it
						// already had, plus this toast.
						Toast.makeText(
								getApplicationContext(),
								" No Data found ",
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			findViewById(R.id.img_search).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Clearing the text also fires afterTextChanged, so the scheduled run
							// finds fewer than three characters and hides the suggestion panel.
							autoSuggestionPlace.setText("");
							if (!isplaceFound) {

							}
						}
					});

		}

	}

	// Api for auto suggestion data search into server

	private void webDataPlaceSearchArray(String searchData) {
		// Runs on AsynchronousTask's background thread. It POSTs
		// GlobalClass.urlParametersForSearch followed by the URL-encoded search text, reads the
		// whole body with a newline after each line, and hands it to jsonObjToArry. A network or
		// parse failure is swallowed and leaves searchList empty or partial; the connection is
		// closed in finally either way.
		HttpURLConnection connection = null;
		try {
			// we create an URL class
			URL url = new URL(GlobalClass.searchUrl);

			// we open the connection
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Send request

			String urlParameters = GlobalClass.urlParametersForSearch
					+ URLEncoder.encode(searchData, "UTF-8");
			DataOutputStream wr = new DataOutputStream(
					connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();

			// I use the Buffered Reader to retrieve data
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			// an String Buffer is used to push the result
			StringBuffer response = new StringBuffer();
			String line;
			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}

			rd.close();

			// Parse the result into the suggestion list
			try {

				jsonObjToArry(response.toString());
			} catch (Exception e) {
			}

		} catch (Exception e) {
			// to catch exceptions
			e.printStackTrace();
		} finally {
			// we disconnect
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	// Locations of search places
	private void jsonObjToArry(String json) {
		// Expects an object whose "locationarr" array holds entries with string fields id, name,
		// latitude and longitude. Each entry is parsed with Integer.parseInt or Double.parseDouble
		// and appended to searchList, the list of the running AsynchronousTask. A missing key or
		// bad number ends the loop, keeping the entries already added.
		JSONObject obj;

		try {
			obj = new JSONObject(json);

			JSONArray jsonArrayLocation = obj.getJSONArray("locationarr");

			for (int i = 0; i < jsonArrayLocation.length(); ++i) {
				obj = jsonArrayLocation.getJSONObject(i);

				AutoSuggestionData autoSuggestionData = new AutoSuggestionData();
				// Overwritten on each entry, so after the loop city_id holds the last suggestion's
				// id, written from the background thread.
				city_id = Integer.parseInt(obj.getString("id"));
				autoSuggestionData.setGeneralId(Integer.parseInt(obj
						.getString("id")));
				autoSuggestionData.setGeneralName(obj.getString("name"));
				autoSuggestionData.setLatitude(Double.parseDouble(obj
						.getString("latitude")));
				autoSuggestionData.setLongitude(Double.parseDouble(obj
						.getString("longitude")));
				searchList.add(autoSuggestionData);
			}
		} catch (Throwable e) {
		}

	}

	// Map data identified
	private void webMapData(int city_id, double latitude, double longitude) {
		// Runs on AsyncTaskGatter's background thread and fills fetchList through
		// jsonObjToArryMap. A positive city_id replaces the coordinates: (12, 0.0, 0.0) sends the
		// prefix plus "&city_id=12", while (0, -33.8, 151.2) sends the prefix plus
		// "&latitude=-33.8&longitude=151.2". Failures are printed or ignored and leave fetchList
		// empty or partial.
		HttpURLConnection connection = null;
		try {
			// we create an URL class
			URL url = new URL(GlobalClass.patrolledBeachUrl);

			// we open the connection
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Send request

			String urlParameters = GlobalClass.urlParametersForpatrolledBeac
					+ "&latitude=" + latitude + "&longitude=" + longitude;
			if (city_id > 0) {
				urlParameters = GlobalClass.urlParametersForpatrolledBeac
						+ "&city_id=" + city_id;
			}
			DataOutputStream wr = new DataOutputStream(
					connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();

			// I use the Buffered Reader to retrieve data
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			// an String Buffer is used to push the result
			StringBuffer response = new StringBuffer();
			String line;
			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}

			rd.close();

			// Parse the result into the beach list
			try {

				jsonObjToArryMap(response.toString());
			} catch (Exception e) {
			}

		} catch (Exception e) {
			// to catch exceptions
			e.printStackTrace();
		} finally {
			// we disconnect
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * fetchList starts empty for each fetch, so any parse failure leaves it empty or partial rather
	 * than keeping the previous beaches.
	 */
	private void jsonObjToArryMap(String json) {
		JSONObject obj = null;

		try {
			obj = new JSONObject(json);

			// Each element of "patrolledBeaches" needs string fields id, beach_name, address,
			// latitude and longitude; the first failure ends the loop.
			JSONArray jsonArraySight = obj.getJSONArray("patrolledBeaches");

			for (int i = 0; i < jsonArraySight.length(); ++i) {
				obj = jsonArraySight.getJSONObject(i);

				BeachData sightsMap = new BeachData();

				int id = Integer.parseInt(obj.getString("id"));
				sightsMap.setId(id);
				sightsMap.setBeach_name(obj.getString("beach_name"));
				sightsMap.setAddress(obj.getString("address"));
				double lattitude = Double.parseDouble(obj.getString("latitude"));
				double longitude = Double.parseDouble(obj
						.getString("longitude"));
				sightsMap.setLatitude(lattitude);
				sightsMap.setLongitude(longitude);
				fetchList.add(sightsMap);

			}

			// Logs each parsed latitude under the tag "data List"; it changes nothing.
			for (int i = 0; i < fetchList.size(); i++) {
				Log.v("data List",
						String.valueOf(fetchList.get(i).getLatitude()));
			}
		} catch (Throwable e) {
		}

	}

	/**
	 * getMapAsync delivers the map later on the main thread, and setUpMap runs only from that
	 * callback, so googleMap is set before it is drawn on.
	 */
	private void initilizeMap() {
		// Getting reference to the MapFragment of the layout

		((MapFragment) getFragmentManager().findFragmentById(R.id.map))
				.getMapAsync(new OnMapReadyCallback() {
					@Override
					public void onMapReady(GoogleMap _googleMap) {
						googleMap = _googleMap;
						setUpMap();
					}
				});
	}

	/**
	 * Draws once onMapReady has set googleMap (as ClosedBeachActivity does).
	 */
	private void setUpMap() {
		// Create class object
		gps = new GPSTracker(PatrolledBeachesActivity.this);

		// Removes all earlier markers, including a bouncing one, before redrawing from listData.
		googleMap.clear();

		MarkerOptions markerOptions = new MarkerOptions();

		if (listData != null && !listData.isEmpty()) {
			// Setting a custom info window adapter for the google map
			googleMap
					.setInfoWindowAdapter(new MyInfoWindowAdapter());
			for (int i = 0; i < listData.size(); i++) {

				// Latitude and longitude of the beach

				double latitude = listData.get(i).getLatitude();
				double longitude = listData.get(i).getLongitude();

				// Repeated for every beach with the same CheckDistanceinMap.zoomLevel; the camera
				// move further down targets the same zoom.
				googleMap.animateCamera(CameraUpdateFactory
						.zoomTo(CheckDistanceinMap.zoomLevel));
				// The bouncing beach gets its own marker later
				if (!String.valueOf(latitude_bounce).equals(
						String.valueOf(latitude))
						|| !String.valueOf(longitude_bounce).equals(
								String.valueOf(longitude))) {
					// Positions are compared as strings of the doubles, so only an exact match is
					// skipped. With no intent point, the bounce point is 0.0,0.0 and every beach
					// gets a marker. One MarkerOptions object is reused, and each addMarker reads
					// its current values.
					markerOptions
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.patorled_marker))
							.position(new LatLng(latitude, longitude))
							.title(listData.get(i).getAddress());

					googleMap.addMarker(markerOptions);

				} else {
					// The beach at the bounce point names the bouncing marker.
					address = listData.get(i).getAddress();
				}
			}

		} else {
			// With no beaches, one default marker is placed at the current center, titled with
			// selectitemName.
			markerOptions = new MarkerOptions()
					.position(
							new LatLng(latitude_onclick, longitude_onclick))
					.title(selectitemName);

			googleMap.addMarker(markerOptions);
		}

		// Changing the center of the map
		CameraPosition myPosition = new CameraPosition.Builder()
				.target(new LatLng(latitude_onclick, longitude_onclick))
				.zoom(CheckDistanceinMap.zoomLevel).build();

		// Location features only with a granted location permission
		if (ActivityCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
				ActivityCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			// Without either location permission, none of the following runs: no camera animation,
			// no camera-change refetch and no my-location listener.
			googleMap.setMyLocationEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(true);

			// Setting the map type
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			// Animating the camera
			googleMap.animateCamera(
					CameraUpdateFactory.newCameraPosition(myPosition),
					new GoogleMap.CancelableCallback() {

						@Override
						public void onFinish() {

							// Only the extra's presence is checked here, unlike the value check in
							// getCurrentLatlong.
							if (getIntent().getStringExtra("PatrolledBeach") != null) {

								BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
										.fromResource(R.drawable.patorled_marker);
								// Added once the camera has settled, so bounceMarker projects from
								// the final camera.
								Marker marker = googleMap.addMarker(new MarkerOptions()
										.position(
												new LatLng(latitude_bounce,
														longitude_bounce))
										.icon(bitmapDescriptor)
										.title(address));
								bounceMarker(marker);
							}

						}

						@Override
						public void onCancel() {
						}
					});

			// Reload beaches when the camera moves far enough
			googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

				@Override
				public void onCameraChange(CameraPosition cameraPosition) {
					if (cameraPosition != null) {
						if (cameraPosition.target != null) {
							if (!isSearchedPlace) {
								// A refetch starts only when the new target lies at least 60, in
								// CalculationByDistance's units, from lastlocation. lastlocation
								// moves only when this threshold is crossed, so several small pans
								// add up until they cross it.
								if (CheckDistanceinMap
										.CalculationByDistance(lastlocation,
												cameraPosition.target) >= 60.0) {
									lastlocation = new LatLng(
											cameraPosition.target.latitude,
											cameraPosition.target.longitude);

									latitude_onclick = cameraPosition.target.latitude;
									longitude_onclick = cameraPosition.target.longitude;
									// Also looks up the place name for the new center and shows it
									// in the search field.
									settingAutosuggetionText(latitude_onclick,
											longitude_onclick);

									String[] asycSendDataGatter = {
											String.valueOf(cameraPosition.target.latitude),
											String.valueOf(cameraPosition.target.longitude),
											"0" };
									if (!internetAvailable) {
										alertDialog
												.setMessage("Please connect to internet");
										alertDialog
												.setButton("OK",
														new DialogInterface.OnClickListener() {
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																finish();
															}
														});
										alertDialog.show();
									} else {
										AsyncTaskGatter gatter = new AsyncTaskGatter();
										gatter.execute(asycSendDataGatter);
									}
								}
							}
						}
					}
					// Cleared on every camera change, so one suggestion click suppresses exactly
					// one refetch check.
					if (isSearchedPlace) {
						isSearchedPlace = false;
					}

				}
			});

			// check if map is created successfully or not
			if (googleMap == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
						.show();
			}

			googleMap
					.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
						@Override
						public boolean onMyLocationButtonClick() {
							// Names the stored reference point, not a fresh GPS fix. Returning
							// false keeps the map's default my-location camera move.
							latitude_text = lastlocation.latitude;
							longitude_text = lastlocation.longitude;
							settingAutosuggetionText(latitude_text, longitude_text);
							return false;
						}
					});
		}
	}

	/**
	 * Starts an AsyncTaskMapTap for the point when the startup connection check passed; otherwise
	 * it shows the reused offline dialog.
	 */
	public void settingAutosuggetionText(double latitude, double longitude) {
		if (!internetAvailable) {
			alertDialog.setMessage("Please connect to internet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertDialog.show();
		} else {
			AsyncTaskMapTap mapTap = new AsyncTaskMapTap();
			String[] asycSendData = { String.valueOf(latitude),
					String.valueOf(longitude) };
			mapTap.execute(asycSendData);
		}
	}

	// For tap the map and display the latlong in text view filed
	public String webTapData(String latitude_valTxt, String longitude_valTxt) {
		// POSTs the point after GlobalClass.urlParametersForTapMap and returns the raw body, or
		// the empty string when the request fails.
		HttpURLConnection connection = null;
		String result = "";
		try {
			// we create an URL class
			URL url = new URL(GlobalClass.tapMapBeachUrl);

			// we open the connection
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Send request

			String urlParameters = GlobalClass.urlParametersForTapMap
					+ "&latitude=" + latitude_valTxt + "&longitude="
					+ longitude_valTxt;
			DataOutputStream wr = new DataOutputStream(
					connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();

			// I use the Buffered Reader to retrieve data
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			// an String Buffer is used to push the result
			StringBuffer response = new StringBuffer();
			String line;
			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}

			rd.close();

			// this is where I add the result to an String
			try {

				result = response.toString();
			} catch (Exception e) {
				result = "nodata";
			}

		} catch (Exception e) {
			// to catch exceptions
			e.printStackTrace();
		} finally {
			// we disconnect
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}

	/**
	 * A new adapter is built on each call over listData, which each finished fetch replaces.
	 */
	private void listAdaptorShow() {
		listView = (ListView) findViewById(R.id.listView);
		BeachAdaptor beachListAdaptor = new BeachAdaptor(
				PatrolledBeachesActivity.this, listData);
		listView.setAdapter(beachListAdaptor);
		beachListAdaptor.notifyDataSetChanged();
		// Also forces the list container visible; AsyncTaskGatter checks that visibility to decide
		// whether new results go to the list or the map.
		linListView.setVisibility(View.VISIBLE);

	}

	/**
	 * Loads the place suggestions for the search text
	 */
	class AsynchronousTask extends AsyncTask<String, String, String> {

		String myAns = "no";
		/**
		 * This task's own result list: doInBackground points searchList at it for the parser, and
		 * onPostExecute publishes it as resultList.
		 */
		ArrayList<AutoSuggestionData> places = new ArrayList<AutoSuggestionData>();

		// Before starting background thread Show Progress Dialog
		@Override
		protected void onPreExecute() {
			// Shares the dialog with the beach fetch, so whichever task ends last finds it to close.
			if (progressDialog == null)
				progressDialog = new ProgressDialog(
						PatrolledBeachesActivity.this);
			progressDialog.setMessage("Loading ...");
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		// Fetch the suggestions from the server
		@Override
		protected String doInBackground(String... params) {

			String searchData = params[0];
			searchList = places;
			webDataPlaceSearchArray(searchData);
			myAns = "yes";
			return myAns;
		}

		// After completing background task Dismiss the progress dialog
		@Override
		protected void onPostExecute(String s) {
			resultList = places;

			if (resultList.size() > 0) {
				relListView.setVisibility(View.VISIBLE);
			} else {
				relListView.setVisibility(View.GONE);

			}
			// Dismissed whether or not results came back.
			progressDialog.dismiss();

			if (resultList.size() > 0) {
				isplaceFound = true;
				adaptor = new AutoSuggestionAdaptor(
						PatrolledBeachesActivity.this,
						resultList);
				listPlace.setAdapter(adaptor);
			} else {
				// When no results come back, CheckDistanceinMap shows its no-location notice.
				CheckDistanceinMap
						.nolocationfound(PatrolledBeachesActivity.this);
				isplaceFound = false;
			}

		}
	}

	// Async task to look up the place name for a map position
	class AsyncTaskMapTap extends AsyncTask<String, String, String> {

		String response = "";
		String latitude_valTxt, longitude_valTxt;

		@Override
		protected void onPreExecute() {
			// progressDialog must already exist, created by an earlier AsynchronousTask or
			// AsyncTaskGatter; this task does not show it.
			progressDialog.setCanceledOnTouchOutside(false);

		}

		@Override
		protected String doInBackground(String... params) {

			latitude_valTxt = params[0];
			longitude_valTxt = params[1];

			response = webTapData(latitude_valTxt, longitude_valTxt);
			return response;

		}

		// Show the found place name in the search field
		@Override
		protected void onPostExecute(String s) {
			try {
				// Expects {"locationresponse": {"id": ..., "name": ...}}. The empty string from a
				// failed request, or any other shape, throws JSONException and leaves the city and
				// search text unchanged.
				JSONObject object = new JSONObject(response)
						.getJSONObject("locationresponse");

				String changeCityId = object.getString("id");

				String changeCityName = object.getString("name");
				city_id = Integer.parseInt(changeCityId);
				selectitemName = changeCityName;
				autoSuggestionPlace.setText(selectitemName);
				// setText queued the debounced search; removing mRunnable keeps the looked-up name
				// from being searched.
				autoSuggestionPlace.removeCallbacks(mRunnable);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	// Async task to load the patrolled beaches
	class AsyncTaskGatter extends AsyncTask<String, String, String> {

		double latitude_val;
		double longitude_val;
		int city_id_de;
		/**
		 * This task's own result list, linked to fetchList in doInBackground and published as
		 * listData in onPostExecute.
		 */
		ArrayList<BeachData> beaches = new ArrayList<BeachData>();

		// Before starting background thread Show Progress Dialog
		@Override
		protected void onPreExecute() {
			if (progressDialog == null)
				progressDialog = new ProgressDialog(
						PatrolledBeachesActivity.this);
			// Showing progress dialog before sending http request
			progressDialog.setMessage("Loading...");
			progressDialog.show();

			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		// background thread

		@Override
		protected String doInBackground(String... params) {

			// params are latitude, longitude and city id as strings and must parse as numbers.
			latitude_val = Double.parseDouble(params[0]);
			System.out.println("latitude_val_val----->" + latitude_val);
			longitude_val = Double.parseDouble(params[1]);
			System.out.println("longitude_val_val----->" + longitude_val);
			city_id_de = Integer.parseInt(params[2]);
			System.out.println("city_id_de_val----->" + city_id_de);
			fetchList = beaches;
			webMapData(Integer.parseInt(params[2]),
					Double.parseDouble(params[0]),
					Double.parseDouble(params[1]));
			return null;
		}

		// After completing background task Dismiss the progress dialog
		@Override
		protected void onPostExecute(String s) {
			// Replaced even when empty, so a failed fetch clears the beaches shown. The list is
			// redrawn if list view is showing; otherwise the map is rebuilt.
			listData = beaches;
			if (linListView.getVisibility() == View.VISIBLE) {
				listAdaptorShow();
			} else {
				initilizeMap();
			}

			progressDialog.dismiss();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// GlobalClass.isSoundOn is true while this activity is started or resumed and false once
		// it pauses.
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
	 * Loads beaches around a point by position (city id "0"); unlike the other callers, it does
	 * not consult internetAvailable.
	 */
	public void passingLatLong(double _latVal, double _longVal) {

		String[] asycSendDataGatter = { String.valueOf(_latVal),
				String.valueOf(_longVal), "0" };

		AsyncTaskGatter gatter = new AsyncTaskGatter();
		gatter.execute(asycSendDataGatter);

	}

	/**
	 * Takes a View so it matches a click-handler signature; it closes the screen.
	 */
	public void backMe(View view) {
		finish();
	}

	/**
	 * Supplies marker contents only: getInfoWindow returns null, so the Maps API keeps its default
	 * window frame and fills it with getInfoContents. One inflated view is reused for every
	 * marker, its text reset to the marker's title in centered upper case.
	 */
	class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		private final View myContentsView;

		MyInfoWindowAdapter() {
			myContentsView = getLayoutInflater().inflate(
					R.layout.custom_info_contents, null);
		}

		@Override
		public View getInfoContents(Marker marker) {

			TextView tvTitle = (TextView) myContentsView
					.findViewById(R.id.text_attact);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setAllCaps(true);
			tvTitle.setText(marker.getTitle());

			return myContentsView;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			return null;
		}

	}

	/**
	 * Drops the marker from 100 pixels above the bounce point onto it over 5000 ms, starting after
	 * 100 ms. Each frame maps elapsed/duration through a BounceInterpolator to t and blends
	 * linearly: t=0 is the raised start and t=1 is the point itself. At 2500 ms, for example, the
	 * input is 0.5. Frames repeat every 16 ms until t reaches 1. The method always returns true.
	 */
	private boolean bounceMarker(final Marker marker) {

		final Handler handler = new Handler();
		final long startTime = SystemClock.uptimeMillis();
		final long duration = 5000;
		final Projection proj = googleMap.getProjection();
		final LatLng markerLatLng = new LatLng(latitude_bounce,
				longitude_bounce);
		final Point startPoint = proj.toScreenLocation(markerLatLng);
		// Screen y grows downward, so an offset of -100 raises the start point.
		startPoint.offset(0, -100);
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);
		final Interpolator interpolator = new BounceInterpolator();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - startTime;
				float t = interpolator.getInterpolation((float) elapsed
						/ (float) duration);
				double lng = t * markerLatLng.longitude + (1 - t)
						* startLatLng.longitude;
				double lat = t * markerLatLng.latitude + (1 - t)
						* startLatLng.latitude;
				marker.setPosition(new LatLng(lat, lng));

				if (t < 1.0) {
					// Post again 16ms later.
					handler.postDelayed(this, 16L);
				}
			}
		}, 100L);
		return true;
	}
}
