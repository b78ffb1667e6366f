/*
 * Shows beaches from a remote service either as map markers or as a list, and lets the user search
 * places to re-centre on. Each fetch runs in AsyncTaskGatter: webMapData posts coordinates or a
 * city id, jsonObjToArryMap collects the results into the task's own list, and on the main thread
 * that list replaces listData and redraws whichever of the map (initilizeMap then setUpMap) or the
 * list (listAdaptorShow) is showing. Typing in the search box is debounced by mRunnable into
 * AsynchronousTask, whose results fill the suggestion list; picking one fetches by city id. Moving
 * the map far enough starts a reverse lookup (AsyncTaskMapTap) that rewrites the search text, plus
 * a new fetch. The search, suggestion and map/list toggle listeners are attached in
 * getCurrentLatlong, and only when it finds a connection.
 */
package com.rensazo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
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

/**
 * Overrides getCurrentLatlong from MapsActivity as its starting point for fetching; the marker and
 * view click callbacks it implements are the two methods just below the fields.
 */
public class NatureDirectoryActivity extends MapsActivity implements  GoogleMap.OnMarkerClickListener,View.OnClickListener  {
	LinearLayout linListView, linMapView,linListView1,linMapView1;
	ImageView txtAdd;
	ListView listView,listPlace;
	GlobalClass globalVariable;
	Button btnList, btnMap,btnList1, btnMap1;
	/**
	 * Coordinates passed in the intent for one beach to highlight; setUpMap leaves that beach out
	 * of the normal markers and bounceMarker animates a marker there instead. They stay 0.0 unless
	 * the intent's PatrolledBeach extra equals PatrolledBeach.
	 */
	double latitude_bounce,longitude_bounce;
	TextView txtCommonPageTittle;
	/**
	 * selectitemName is the chosen or looked-up place name, used as the search text and as the
	 * snippet of the fallback marker; address holds the highlighted beach's address, captured in
	 * setUpMap for the bounce marker.
	 */
	String selectitemName,address;
	/**
	 * Backs both the suggestion adapter and the item click handler, so a clicked position indexes
	 * the same list the user sees; it is only swapped in AsynchronousTask.onPostExecute, together
	 * with a new adapter.
	 */
	private  ArrayList<AutoSuggestionData> resultList = new ArrayList<AutoSuggestionData>();
	// The running search's own list, filled by jsonObjToArry off the main thread.
	private ArrayList<AutoSuggestionData> searchList;
	EditText autoSuggestionPlace;
	ImageView close_popUpimg;
	/**
	 * Written by a suggestion click, by the reverse lookup and by every parsed search result, but
	 * fetches take their city id from the task parameters, not from this field.
	 */
	public int city_id=0;
	double latitude=0.0,longitude=0.0;
	/**
	 * Beaches currently drawn on the map or in the list; each finished AsyncTaskGatter replaces it
	 * whole rather than appending to it.
	 */
	public ArrayList<BeachData> listData = new ArrayList<BeachData>();
	// The running fetch's own list, filled by jsonObjToArryMap off the main thread.
	private ArrayList<BeachData> fetchList;
	// Runs the place search once typing has paused
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {

			String searchString = autoSuggestionPlace.getText().toString().trim();
			// Searches need at least three characters; shorter text, including the empty text left
			// by the search icon, just hides the suggestion panel.
			if (searchString.length() >= 3) {
				String[] dataStr = {searchString};
				// internetAvailable is the value checked once in onCreate; when it is false,
				// pressing OK on the dialog closes the activity.
				if(!internetAvailable){
					alertDialog.setMessage("Please connect to internet");
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					alertDialog.show();


				}
				else{
					AsynchronousTask runner = new AsynchronousTask();
					runner.execute(dataStr);
				}

			} else {
				relListView.setVisibility(View.GONE);
			}
			// Clears any copy of this runnable still queued, so one pause in typing yields at most
			// one search.
			autoSuggestionPlace.removeCallbacks(this);
		}
	};
	AutoSuggestionAdaptor adaptor;
	private boolean isplaceFound=false;
	/**
	 * Set when a suggestion is picked; the camera listener skips the next camera change and clears
	 * the flag, so the map moving to the searched city does not start a location-based fetch that
	 * would replace the city's results.
	 */
	private boolean isSearchedPlace=false;

	private GoogleMap googleMap;
	double latitude_onclick,longitude_onclick;
	GPSTracker gps;
	boolean internetAvailable;  AlertDialog alertDialog;
	ProgressDialog progressDialog;
	RelativeLayout relListView;
	/**
	 * Baseline for the 60.0 distance check in the camera listener and the point the my-location
	 * button looks up; first set in getCurrentLatlong.
	 */
	private LatLng lastlocation;
	double latitude_text=0.0,longitude_text=0.0;
	@Override
	public void onClick(View v) {
		String name = (String)v.getTag();
		startActivity(new Intent(Intent.ACTION_VIEW). setData(Uri.parse("http://www.google.com/search?q="+name)));
		System.out.println("Check_name----------->"+name);


	}

	@Override
	public boolean onMarkerClick(final Marker marker) {

		// Returning false keeps the map's default marker handling, such as showing the info
		// window.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolled_beaches);

		// This dialog and the internetAvailable flag are shared by the debounced search, the
		// camera listener and settingAutosuggetionText; the field is assigned only here, so they
		// act on connectivity as it was when the screen was created.
		alertDialog = new AlertDialog.Builder(this).create();
		NetConnectionUtility netConnectionUtility=new NetConnectionUtility(this);
		internetAvailable=netConnectionUtility. isConnectingToInternet();
		// Replaces the process-wide default handler for uncaught exceptions with ExceptionHandler.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
		txtAdd=(ImageView)findViewById(R.id.txtAdd);
		linMapView = (LinearLayout) findViewById(R.id.linMapView);
		linListView = (LinearLayout) findViewById(R.id.linListView);
		autoSuggestionPlace=(EditText)findViewById(R.id.autoSuggestionPlace);
		listPlace=(ListView)findViewById(R.id.listPlace);
		btnList = (Button) findViewById(R.id.btnList);
		btnMap = (Button) findViewById(R.id.btnMap);
		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
		btnMap.setTypeface(type);
		btnList.setTypeface(type);
		relListView= (RelativeLayout)findViewById(R.id.relListView);

		txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
		String stringHeader=getString(R.string.patrolled_beaches_header);

		txtCommonPageTittle.setText(stringHeader);

		txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);


		// The add icon opens PatrolleBeachAddActivity with the transition animation turned off.
		txtAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intentclick = new Intent(getApplication(), PatrolleBeachAddActivity.class);
				startActivity(intentclick);
				overridePendingTransition(0, 0);

			}
		});

	}



	@Override
	protected void getCurrentLatlong(LatLng location) {
		super.getCurrentLatlong(location);
		lastlocation=location;
		AlertDialog alertDialog = new AlertDialog.Builder(
				this).create();
		NetConnectionUtility netConnectionUtility=new NetConnectionUtility(this);
		boolean internetAvailable=netConnectionUtility. isConnectingToInternet();
		if(!internetAvailable){
			alertDialog.setMessage("Please connect to internet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertDialog.show();
		}
		else{
			gps = new GPSTracker(this);
			// The intent's beach takes precedence over the device location; a PatrolledBeach extra
			// with any other value starts no fetch at all, because the location branch is an
			// else-if.
			if(getIntent().getStringExtra("PatrolledBeach") !=null){
				if(getIntent().getStringExtra("PatrolledBeach").equalsIgnoreCase("PatrolledBeach")){
					Bundle b=this.getIntent().getExtras();
					latitude_onclick=b.getDouble("latitude");
					longitude_onclick=b.getDouble("longitude");
					latitude_bounce=latitude_onclick;
					longitude_bounce=longitude_onclick;
					System.out.println("pb_latitude------>"+latitude_onclick);
					System.out.println("pb_longitude------>"+longitude_onclick);
					// Parameters are latitude, longitude and city id as strings; a city id of 0
					// makes webMapData search by coordinates.
					String[] asycSendDataGatter = {String.valueOf(latitude_onclick), String.valueOf(longitude_onclick), "0"};
					AsyncTaskGatter sendDataAsyn = new AsyncTaskGatter();
					sendDataAsyn.execute(asycSendDataGatter);
				}
			}
			else if(location != null ){
				latitude_onclick=location.latitude;
				longitude_onclick=location.longitude;
				String[] asycSendDataGatter = {String.valueOf(latitude_onclick), String.valueOf(longitude_onclick), "0"};
				AsyncTaskGatter sendDataAsyn = new AsyncTaskGatter();
				sendDataAsyn.execute(asycSendDataGatter);
			}



			// Debounce: each edit cancels the queued search and queues a new one
			// GlobalClass.autoSuggestionTime later, so typing b, e, a, c quickly leaves only the
			// search for the full text to run.
			autoSuggestionPlace.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
					isplaceFound = false;
					autoSuggestionPlace.removeCallbacks(mRunnable);
					autoSuggestionPlace.postDelayed(mRunnable, GlobalClass.autoSuggestionTime);
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
			listPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					isSearchedPlace = true;
					selectitemName = resultList.get(position).getGeneralName();
					String city_id_str=String.valueOf(resultList.get(position).getGeneralId());
					city_id = resultList.get(position).getGeneralId();
					latitude_onclick = resultList.get(position).getLatitude();
					longitude_onclick=resultList.get(position).getLongitude();
					// setText fires the text watcher, which queues a search for the chosen name;
					// the removeCallbacks below cancels it.
					autoSuggestionPlace.setText(selectitemName);
					relListView.setVisibility(View.GONE);
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							autoSuggestionPlace.getApplicationWindowToken(), 0);
					autoSuggestionPlace.removeCallbacks(mRunnable);
					// Latitude and longitude are 0 here because a positive city id makes
					// webMapData send only the id.
					String[] asycSendDataGatter = {"0", "0",city_id_str};
					AsyncTaskGatter sendDataAsyn = new AsyncTaskGatter();
					sendDataAsyn.execute(asycSendDataGatter);
				}
			});

			btnMap.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isSearchedPlace=false;
					linMapView.setVisibility(View.VISIBLE);
					linListView.setVisibility(View.GONE);
					btnMap.setBackgroundColor(Color.parseColor("#027AB7"));
					btnList.setBackgroundColor(Color.parseColor("#F5B02E"));
					// Re-requests the map and redraws it from the current listData; no new fetch
					// is made.
					initilizeMap();
				}

			});
			btnList.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					isSearchedPlace=false;
					linMapView.setVisibility(View.GONE);
					linListView.setVisibility(View.VISIBLE);
					btnMap.setBackgroundColor(Color.parseColor("#F5B02E"));
					btnList.setBackgroundColor(Color.parseColor("#027AB7"));
					// The adapter is rebuilt only when the last fetch returned beaches; otherwise
					// a toast is shown instead.
					if (listData.size() > 0) {
						listAdaptorShow();
					} else {
						Toast.makeText(getApplicationContext(), " No Data found ", Toast.LENGTH_SHORT).show();
					}
				}
			});
			findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clearing the text fires the watcher, so the queued runnable finds fewer than
					// three characters and hides the suggestion panel.
					autoSuggestionPlace.setText("");
					if(isplaceFound){
					}
					else{

					}
				}
			});
		}

	}


	/**
	 * Runs on AsynchronousTask's background thread: posts GlobalClass.urlParametersForSearch plus
	 * the URL-encoded query, reads the whole body line by line and hands it to jsonObjToArry. A
	 * failure is only printed, leaving the task's fresh list empty, which the task then treats as
	 * no results.
	 */
	private void webDataPlaceSearchArray(String searchData) {
		HttpURLConnection connection = null;
		try {
			//Create connection
			URL url = new URL(GlobalClass.searchUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");


			connection.setRequestProperty("Content-Language", "en-US");

			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			//Send request
			String urlParameters = GlobalClass.urlParametersForSearch + URLEncoder.encode(searchData, "UTF-8");
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());

			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();

			//Get Response
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer();
			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}
			rd.close();

			jsonObjToArry(response.toString());

		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (connection != null) {
				connection.disconnect();
			}
		}


	}

	/**
	 * Expects an object with a locationarr array whose entries hold id, name, latitude and
	 * longitude as strings that are parsed to numbers. Each parsed entry is appended to
	 * searchList; any error ends the loop silently, so entries read before it are kept.
	 */
	private void jsonObjToArry(String response) {
		JSONObject obj;
		try {
			obj = new JSONObject(response);

			JSONArray jsonArrayLocation = obj.getJSONArray("locationarr");

			for (int i = 0; i < jsonArrayLocation.length(); i++){

				obj = jsonArrayLocation.getJSONObject(i);
				AutoSuggestionData autoSuggestionData = new AutoSuggestionData();
				// city_id ends up as the id of the last entry parsed.
				city_id=Integer.parseInt(obj.getString("id"));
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
	 * Posts GlobalClass.urlParametersForpatrolledBeac with either coordinates or a city id and
	 * passes the body to jsonObjToArryMap; a failure is only printed, and the task's list stays
	 * empty.
	 */
	private void webMapData(int city_id, double latitude, double longitude) {
		HttpURLConnection connection = null;

		try {
			//Create connection
			URL url = new URL(GlobalClass.patrolledBeachUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");


			connection.setRequestProperty("Content-Language", "en-US");

			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			String urlParameters;
			urlParameters = GlobalClass.urlParametersForpatrolledBeac + "&latitude=" + latitude + "&longitude=" + longitude;
			// A positive city id replaces the coordinate form entirely: city 12 sends the base
			// parameters plus &city_id=12 with no latitude or longitude, while 0 or below sends
			// the latitude and longitude pair.
			if (city_id > 0)
				urlParameters = GlobalClass.urlParametersForpatrolledBeac + "&city_id=" + city_id;

			DataOutputStream wr = new DataOutputStream(
					connection.getOutputStream());

			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();

			//Get Response
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer();
			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}
			rd.close();

			jsonObjToArryMap(response.toString());


		} catch (Exception e) {
			e.printStackTrace();

		} finally {

			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void jsonObjToArryMap(String response) {
		// Each fetch fills its own empty list, so a failed request or bad JSON leaves it empty.
		JSONObject obj;
		try {
			obj = new JSONObject(response);
			JSONArray jsonArraySight = obj.getJSONArray("patrolledBeaches");
			// An entry that fails to parse ends the loop, but the beaches added before it are
			// kept.
			for (int i = 0; i < jsonArraySight.length(); i++) {
				obj = jsonArraySight.getJSONObject(i);
				BeachData sightsMap = new BeachData();
				int id = Integer.parseInt(obj.getString("id"));
				sightsMap.setId(id);
				sightsMap.setBeach_name(obj.getString("beach_name"));
				sightsMap.setAddress(obj.getString("address"));
				double lattitude = Double.parseDouble(obj.getString("latitude"));
				double longitude = Double.parseDouble(obj.getString("longitude"));
				sightsMap.setLatitude(lattitude);
				sightsMap.setLongitude(longitude);

				fetchList.add(sightsMap);

			}
			for (int j = 0; j < fetchList.size(); j++) {
				Log.v("data List", String.valueOf(fetchList.get(j).getLatitude()));
			}

		} catch (Throwable t) {

		}

	}





	/*----------Function to create the map if the map is not created---------*/


	private void initilizeMap() {

		// Loading map
		((MapFragment) getFragmentManager().findFragmentById(R.id.map))
				.getMapAsync(new OnMapReadyCallback() {
					@Override
					public void onMapReady(GoogleMap _googleMap) {
						// Each call asks the fragment for the map again and redraws everything
						// through setUpMap.
						googleMap = _googleMap;
						setUpMap();
					}
				});
	}

	/** Draws once onMapReady has set googleMap (as ClosedBeachActivity does). */
	private void setUpMap() {
		gps = new GPSTracker(this);

		// Clearing first keeps markers from an earlier fetch from piling up with the new ones.
		googleMap.clear();
		MarkerOptions markerOptions =new MarkerOptions() ;
		if (listData != null && !listData.isEmpty()) {
			googleMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
			for (int i = 0; i < listData.size(); i++) {
				double latitude = listData.get(i).getLatitude();
				double longitude = listData.get(i).getLongitude();

				// This zoom is requested again for every beach; when location permission is
				// granted, the camera animation after the loop supersedes it.
				googleMap.animateCamera(CameraUpdateFactory
						.zoomTo(CheckDistanceinMap.zoomLevel));

				// Coordinates are compared as their String.valueOf text, so only an exact match
				// with the intent's beach, such as -33.89 against -33.89, skips the normal marker;
				// that beach's address is kept for the bounce marker added later.
				if(!(String.valueOf(latitude_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_bounce).equals(String.valueOf(longitude)))){

					markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.patorled_marker)).position(new LatLng(latitude, longitude)).snippet(listData.get(i).getAddress());

					googleMap.addMarker(markerOptions);

				}
				else
					address=listData.get(i).getAddress();
			}

		}
		else{
			// With no beaches, one default marker marks the current centre, labelled with the
			// selected place name.
			markerOptions = new MarkerOptions().position(new LatLng(latitude_onclick, longitude_onclick)).snippet(selectitemName);

			googleMap.addMarker(markerOptions);
		}
		// The camera targets latitude_onclick and longitude_onclick: the intent's beach, the
		// device location, the picked suggestion or the last centre accepted by the camera
		// listener.
		CameraPosition myPosition = new CameraPosition.Builder()
				.target(new LatLng(latitude_onclick, longitude_onclick)).zoom(CheckDistanceinMap.zoomLevel)
				.build();

		// Everything from here on, including the camera move, the bounce marker and all three map
		// listeners, happens only when fine or coarse location permission is granted; without it
		// only the markers are drawn.
		if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			googleMap.setMyLocationEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(myPosition), new GoogleMap.CancelableCallback() {
				@Override
				public void onFinish() {
					// Adding the bounce marker after the camera settles means bounceMarker's
					// screen projection matches the final view.
					if(getIntent().getStringExtra("PatrolledBeach") !=null){
						BitmapDescriptor   bm= BitmapDescriptorFactory.fromResource(R.drawable.patorled_marker);
						Marker	markerBounce =googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude_bounce,longitude_bounce)).icon(bm).snippet(address));
						bounceMarker(markerBounce);
					}
				}

				@Override
				public void onCancel() {

				}
			});

//	Function on map camera move
			googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition cameraPosition) {
					// A move counts only if the new centre is at least 60.0 from lastlocation, as
					// measured by CalculationByDistance; that centre then becomes the baseline, so
					// small pans never refetch.
					if(cameraPosition != null && cameraPosition.target !=null && !isSearchedPlace){
						if(CheckDistanceinMap.CalculationByDistance(lastlocation,cameraPosition.target)>=60.0) {
							lastlocation = new LatLng(cameraPosition.target.latitude,cameraPosition.target.longitude);
							latitude_onclick=cameraPosition.target.latitude;
							longitude_onclick=cameraPosition.target.longitude;
							// A qualifying move starts two requests: the reverse lookup rewrites
							// the search text, and AsyncTaskGatter fetches beaches around the new
							// centre.
							settingAutosuggetionText(latitude_onclick,longitude_onclick);
							String[] asycSendDataGatter = {String.valueOf(cameraPosition.target.latitude), String.valueOf(cameraPosition.target.longitude), "0"};
							if(!internetAvailable){
								alertDialog.setMessage("Please connect to internet");
								alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										finish();
									}
								});
								alertDialog.show();
							}
							else{
								AsyncTaskGatter sendDataAsyn = new AsyncTaskGatter();
								sendDataAsyn.execute(asycSendDataGatter);
							}


						}
					}
					// Clears the flag set by a suggestion click, so only the one camera change
					// after a search is skipped.
					if(isSearchedPlace){
						isSearchedPlace=false;
					}
				}
			});


			if (googleMap == null) {
				Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
			}


			/** Setting the callback on the MyLocation button */
			googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener()
			{
				@Override
				public boolean onMyLocationButtonClick(){
					// Looks up the place name for lastlocation rather than the device's fix;
					// returning false still lets the map perform its default move to the user's
					// location.
					latitude_text=lastlocation.latitude;
					longitude_text=lastlocation.longitude;
					settingAutosuggetionText(latitude_text,longitude_text);
					return false;
				}
			});
			googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick(Marker marker) {
					// Any info window click opens the add screen; the clicked marker is not passed
					// on.
					Intent i = new Intent(NatureDirectoryActivity.this,PatrolleBeachAddActivity.class);
					startActivity(i);
				}
			});
		}
	}



	/**
	 * Starts the reverse lookup for a coordinate pair, unless the connectivity flag from onCreate
	 * is false, in which case the closing dialog is shown instead.
	 */
	public void settingAutosuggetionText(double latitude_text,double longitude_text){
		if(!internetAvailable){
			alertDialog.setMessage("Please connect to internet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertDialog.show();
		}
		else{
			AsyncTaskMapTap asyncTapData=new AsyncTaskMapTap();
			String[] asycSendData ={String.valueOf(latitude_text), String.valueOf(longitude_text)};
			asyncTapData.execute(asycSendData);
		}


	}


	/**
	 * Reverse lookup: turns a coordinate pair into the place id and name shown in the search box.
	 */
	class AsyncTaskMapTap extends AsyncTask<String, String, String> {
		String response = "",latitude_valTxt,longitude_valTxt;
		@Override
		protected void onPreExecute() {
			// Only adjusts the shared progress dialog created by the other tasks; this task never
			// shows or dismisses it.
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(String... params) {
			latitude_valTxt=params[0];
			longitude_valTxt=params[1];
			response=webTapData(latitude_valTxt,longitude_valTxt);
			return response;
		}

		@Override
		protected void onPostExecute(String s) {
			JSONObject json = null;
			String  changeCityId,changeCityName;

			try {
				json = new JSONObject(response);
				JSONObject objchangeCity = json.getJSONObject("locationresponse");
				changeCityId=   objchangeCity.getString("id");
				changeCityName=   objchangeCity.getString("name");
				city_id=Integer.parseInt(changeCityId);
				selectitemName=changeCityName;
				autoSuggestionPlace.setText(selectitemName);
				autoSuggestionPlace.removeCallbacks(mRunnable);
			} catch (JSONException e) {
				e.printStackTrace();
			}




		}

	}
	/**
	 * Posts GlobalClass.urlParametersForTapMap with the coordinates and returns the body with a
	 * newline after each line, or an empty string if the request failed.
	 */
	public String webTapData(String  latitude_valTxt,String  longitude_valTxt) {
		String response = "";

		HttpURLConnection connection = null;

		try {
			//Create connection
			URL url = new URL(GlobalClass.tapMapBeachUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");


			connection.setRequestProperty("Content-Language", "en-US");

			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			//Send request
			String urlParameters = GlobalClass.urlParametersForTapMap + "&latitude=" + latitude_valTxt+ "&longitude=" + longitude_valTxt ;
			DataOutputStream wr = new DataOutputStream(
					connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();
			//Get Response
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer responsewebTapData = new StringBuffer();
			while ((line = rd.readLine()) != null) {
				responsewebTapData.append(line);
				responsewebTapData.append('\n');
			}
			rd.close();
			try {
				response = responsewebTapData.toString();
			} catch (Exception e) {
				response = "nodata";
			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			if (connection != null) {
				connection.disconnect();
			}
		}
		return response;
	}

	/**
	 * Builds a fresh adapter over listData on each call, so the list reflects the latest fetch,
	 * then shows the list container.
	 */
	private void listAdaptorShow() {
		listView = (ListView) findViewById(R.id.listView);
		BeachAdaptor beachListAdaptor = new BeachAdaptor(NatureDirectoryActivity.this, listData);
		listView.setAdapter(beachListAdaptor);
		beachListAdaptor.notifyDataSetChanged();
		linListView.setVisibility(View.VISIBLE);


	}

	/**
	 * Fetches beaches for the params latitude, longitude and city id, for example 0, 0, 12 after a
	 * suggestion pick, or -33.9, 151.2, 0 for a map position.
	 */
	class AsyncTaskGatter extends AsyncTask<String, String, String> {
		double latitude_val;
		double longitude_val;
		int city_id_de ;
		/**
		 * Owned by this task alone; it is swapped into listData on completion, so listData changes
		 * in one step on the main thread.
		 */
		ArrayList<BeachData> beaches = new ArrayList<BeachData>();


		@Override
		protected void onPreExecute() {
			// The progress dialog is created once and reused by every later fetch and search task.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(NatureDirectoryActivity.this);
			}
			progressDialog.setMessage("Loading...");
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(String... params) {
			latitude_val = Double.parseDouble(params[0]);
			System.out.println("latitude_val_val----->"+latitude_val);

			longitude_val = Double.parseDouble(params[1]);
			System.out.println("longitude_val_val----->"+longitude_val);

			city_id_de = Integer.parseInt(params[2]);
			System.out.println("city_id_de_val----->"+city_id_de);
			// Points the shared field at this task's list just before the request, since
			// jsonObjToArryMap appends to whatever fetchList refers to.
			fetchList = beaches;
			webMapData(Integer.parseInt(params[2]), Double.parseDouble(params[0]), Double.parseDouble(params[1]));
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			listData = beaches;
			// Redraws whichever view is showing: the list when its container is visible, otherwise
			// the map.
			if (linListView.getVisibility() == View.VISIBLE) {
				listAdaptorShow();
			} else {
				initilizeMap();
			}
			progressDialog.dismiss();

		}
	}
	/**
	 * Place search for the debounced query in params[0]; the results land in places and then
	 * become resultList.
	 */
	class AsynchronousTask extends AsyncTask<String, String, String> {
		String myAns = "no";
		ArrayList<AutoSuggestionData> places = new ArrayList<AutoSuggestionData>();

		@Override
		protected void onPreExecute() {
			// Shares the dialog with the beach fetch, so whichever task ends last finds it to close.
			if (progressDialog == null)
				progressDialog = new ProgressDialog(NatureDirectoryActivity.this);
			progressDialog.setMessage("Loading ...");
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(String... params) {
			String searchData = params[0];
			// Same hand-off as in AsyncTaskGatter: jsonObjToArry appends to whatever searchList
			// refers to.
			searchList = places;
			webDataPlaceSearchArray(searchData);
			myAns = "yes";
			return "yes";
		}

		@Override
		protected void onPostExecute(String s) {
			// Replacing resultList here, together with the adapter below, keeps clicked positions
			// aligned with what the list shows.
			resultList = places;
			if (resultList.size() > 0) {
				relListView.setVisibility(View.VISIBLE);
			} else {
				relListView.setVisibility(View.GONE);
			}

			progressDialog.dismiss();
			if (resultList.size() > 0) {
				isplaceFound = true;
				adaptor = new AutoSuggestionAdaptor(NatureDirectoryActivity.this, resultList);
				listPlace.setAdapter(adaptor);
			} else {
				// With no results, CheckDistanceinMap.nolocationfound handles the notice and the
				// panel stays hidden.
				CheckDistanceinMap.nolocationfound(NatureDirectoryActivity.this);
				isplaceFound = false;
			}

		}
	}


	/**
	 * Supplies the whole info window for the beach markers, reusing one inflated view for every
	 * marker.
	 */
	class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter, View.OnTouchListener {
		private final View myContentsView;

		MyInfoWindowAdapter(){
			myContentsView = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
		}

		@Override
		public View getInfoWindow(Marker marker) {
			TextView tvTitle = (TextView)myContentsView.findViewById(R.id.text_attact);
			Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
			tvTitle.setTypeface(typeface);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setAllCaps(true);
			// The snippet is the beach address for normal and bounce markers, or the place name on
			// the fallback marker, shown centred in capitals.
			tvTitle.setText(marker.getSnippet());
			tvTitle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(Intent.ACTION_VIEW). setData(Uri.parse("http://www.google.com/search?q=kolkata")));

				}
			});
			return myContentsView;
		}


		@Override
		public View getInfoContents(Marker marker) {
			// Because getInfoWindow returns a view, the map does not use this method.
			return null;
		}
		@Override
		public boolean onTouch(View v, MotionEvent event) {



			return false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// isSoundOn is true while this screen is started or resumed, and set false in onPause.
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
	 * Public entry that fetches beaches around the given coordinates in coordinate mode, with a
	 * city id of 0.
	 */
	public void passingLatLong(double _latVal, double _longVal) {
		String[] asycSendDataGatter;
		asycSendDataGatter = new String[]{String.valueOf(_latVal), String.valueOf(_longVal), "0"};
		AsyncTaskGatter sendDataAsyn = new AsyncTaskGatter();
		sendDataAsyn.execute(asycSendDataGatter);
	}

	/**
	 * Takes a View so it fits a click-handler signature; it just closes the screen.
	 */
	public void backMe(View view) {
		finish();
	}

	/**
	 * Drops a marker from 100 pixels above the highlighted beach onto it over 5000 ms. Each frame
	 * maps elapsed time through BounceInterpolator to t and places the marker t of the way from
	 * the start point to the target. At 0 ms the marker sits at the start point; at 5000 ms t is 1
	 * and it rests on the beach.
	 */
	private boolean bounceMarker(final Marker marker) {
		final Handler handler = new Handler();
		final long startTime = SystemClock.uptimeMillis();
		Projection proj = googleMap.getProjection();
		final LatLng markerLatLng = new LatLng(latitude_bounce,longitude_bounce);
		Point startPoint = proj.toScreenLocation(markerLatLng);
		startPoint.offset(0, -100);
		final LatLng startLatLng = proj.fromScreenLocation(startPoint);
		final long duration = 5000;

		final Interpolator interpolator = new BounceInterpolator();

		// The first frame runs after 100 ms, then about every 16 ms until t reaches 1.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				long elapsed = SystemClock.uptimeMillis() - startTime;

				// Calculate t for bounce based on elapsed time
				float t = interpolator.getInterpolation((float) elapsed / duration);
				// Interpolate the marker position between the start point and its target
				double lng = t * markerLatLng.longitude + (1 - t)* startLatLng.longitude;
				double lat = t * markerLatLng.latitude + (1 - t) * startLatLng.latitude;
				marker.setPosition(new LatLng(lat, lng));
				if (t < 1.0) {
					handler.postDelayed(this, 16);
				}
			}
		}, 100);
		return true;
	}



}
