/*
 * Shows ocean reports of shark sightings, shark attacks, whales and bait balls, fetched by POST
 * requests, either as markers on a Google map or as a list sorted by date and time.
 * getCurrentLatlong picks the first area from push-notification extras, shark-tagging extras or
 * the device location, and starts AsyncTaskGatter. That task fills a private copy of listData in
 * the background, swaps it in on the main thread, and redraws the visible pane through
 * initilizeMap and setUpmap or through listAdaptorShow. Typing in the search field is debounced
 * into AsynchronousTask suggestions. Picking a suggestion, or panning the map at least 60 away,
 * starts a new fetch. After the camera settles, a report matching the push or tag position is
 * redrawn as a bouncing marker.
 */
package com.rensazo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;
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
import com.rensazo.model.GPSTracker;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.ScanOceanListAdaptor;
import com.rensazo.model.SightsMap;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanOceanActivity extends MapsActivity  {

	GPSTracker gps;
	Typeface custom_font;

	 //------------ Marker bounce CR  ----------------------

	double latitude_bounce=0.0,longitude_bounce=0.0;
	int bounce=0;
	/**
	 * Snippet of the report setUpmap is drawing: its type followed by " at:", then the address,
	 * start date and start time on separate lines.
	 */
	String showMarker;
	int id;
	/**
	 * Report kind passed by the tag screen: "Attack", "Sighted", "Whale" or "Bait_Ball".
	 * markerBounceTagSarkActivity draws a bouncing marker only for these four exact values, and a
	 * null or other value draws none.
	 */
	String attack_shark_sight_shark;
	/**
	 * Snippet texts of the report found at the tag or push position, one per category, recorded by
	 * setUpmap and reused as the bouncing marker's snippet. Each stays null if no report of that
	 * category sits exactly there.
	 */
	String shark_attack_showMarker,shark_sighted_showMarker,whale_showMarker,baitBall_showMarker;
	TextView txtCommonPageTittle;
	Button btnList,btnMap;
	/**
	 * AsyncTaskGatter decides what to redraw by checking linListView's visibility, so these two
	 * panes also steer where fetched data appears.
	 */
	LinearLayout linMapView,linListView;
	ListView listView;

	/**
	 * Assigned only in onMapReady, so setUpmap and the bounce methods depend on initilizeMap's
	 * callback having fired first.
	 */
	private  GoogleMap googleMap;
	MarkerOptions markerOptions;
	CameraPosition myPosition;
	/**
	 * Shared by the fetch task, the suggestion task and the place lookup. AsyncTaskGatter creates
	 * it only when it is null, AsynchronousTask replaces it on every search, and onStop closes
	 * whatever it holds.
	 */
	ProgressDialog progressDialog;

	//----AlertDialog-----
	AlertDialog alertDialog;

	//----Push variables---
	String output_param;


	EditText 		autoSuggestionPlace;
	RelativeLayout relListView;
	AutoSuggestionAdaptor adaptor;
	ListView 		listPlace;
	boolean notSearch=true;
	/**
	 * Rows behind the suggestion dropdown. AsynchronousTask replaces the whole list on the main
	 * thread, and the item-click handler indexes it by row position, so it must be the same list
	 * the current adapter was built on.
	 */
	private ArrayList<AutoSuggestionData> resultList = new ArrayList<AutoSuggestionData>();

	/**
	 * Reports drawn on the map and shown in the list. Each AsyncTaskGatter copies it when created
	 * and replaces it in onPostExecute, and listAdaptorShow sorts it in place.
	 */
	public ArrayList<SightsMap> listData=new ArrayList<SightsMap>();
	/**
	 * Camera target for the next setUpmap, and the position of the single default marker when
	 * there are no reports. It is set from intent extras, the device location, a chosen suggestion
	 * or a camera move.
	 */
	double latitude_onclick=0,longitude_onclick=0;
	public String selectitemName="";
	public int  city_id=0;
	/**
	 * latitude_push_bounce and longitude_push_bounce hold the push position. As fields they start
	 * at 0.0 when no push extras arrive.
	 */
	double latitude=0.0,longitude=0.0,latitude_text=0.0,longitude_text=0.0,latitude_push_bounce,longitude_push_bounce;
	float zoomLevel;
	/**
	 * Origin for the camera-distance test. It starts as the location given to getCurrentLatlong
	 * and moves to each camera target that triggered a reload. The location-button handler also
	 * reads it.
	 */
	private LatLng  lastlocation;
	/**
	 * isplaceFound is true while the last search returned suggestions and is reset on every edit.
	 * isSearchedPlace makes the map skip one camera-change reload after a suggestion is picked.
	 */
	private boolean isplaceFound=false,isSearchedPlace=false;
	private float previousZoomLevel=-1.0f;

	private boolean isZooming = true;
	private boolean txtSearch=true;
	/**
	 * Debounced search step posted by the text watcher. For example, trimmed text "ab" hides the
	 * dropdown, while "abc" starts an AsynchronousTask with it. Removing itself at the end drops
	 * any other pending post of this same runnable.
	 */
	private Runnable mRunnable = new Runnable(){

		@Override
		public void run() {
			String searchString = autoSuggestionPlace.getText().toString().trim();
			if(searchString.length() >= 3){
				String strArray[] = {searchString};
				AsynchronousTask runner = new AsynchronousTask();
				runner.execute(strArray);
			}
			else{
				relListView.setVisibility(View.GONE);
			}

			autoSuggestionPlace.removeCallbacks(this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_ocean);
		String stringHeader=getString(R.string.scanOcean_header);
		//------------ Marginal Feature header CR  ----------------------

		txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
		txtCommonPageTittle.setText(stringHeader);

		//------------ Marginal Feature header CR  ----------------------
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
		txtCommonPageTittle.setTypeface(custom_font);
		autoSuggestionPlace=(EditText)findViewById(R.id.autoSuggestionPlace);
		relListView=(RelativeLayout)findViewById(R.id.relListView);
		listPlace=(ListView)findViewById(R.id.listPlace);
		linMapView=(LinearLayout)findViewById(R.id.linMapView);
		linListView=(LinearLayout)findViewById(R.id.linListView);
		btnList=(Button)findViewById(R.id.btnList);
		btnMap=(Button)findViewById(R.id.btnMap);
		btnMap.setTypeface(custom_font);
		btnList.setTypeface(custom_font);
		// The map pane is made visible here, and the list pane keeps its layout visibility. A
		// finished fetch draws the list instead of the map only when that pane is visible.
		linMapView.setVisibility(View.VISIBLE);
		gps = new GPSTracker(this);
	}

	/**
	 * Called with a location by MapsActivity. It chooses the first area to load and, only when the
	 * device reports a connection, registers the search, list and map listeners. Without a
	 * connection a dialog offers only OK, which finishes the activity.
	 */
	@Override
	protected void getCurrentLatlong(LatLng location) {
		super.getCurrentLatlong(location);
		// Kept as the distance origin for the camera-change reloads in setUpmap.
		lastlocation = location;
		AlertDialog alertDialog = new AlertDialog.Builder(ScanOceanActivity.this).create();
		NetConnectionUtility netConnectionUtility = new NetConnectionUtility(ScanOceanActivity.this);
		boolean internetAvailable = netConnectionUtility.isConnectingToInternet();
		// Every listener below is registered only in the connected branch, so without a connection
		// the search field and buttons do nothing before the activity finishes.
		if (!internetAvailable) {
			alertDialog.setMessage("Please connect to internet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
					finish();
				}
			});
			alertDialog.show();
		}else{

			//-----Push  NOTIFICATION MESSAGES  CR-----------------------
			if(getIntent().getStringExtra("checkPush")!=null && getIntent().getStringExtra("checkPush").equals("pushN")){

				//Latitude------
				if(getIntent().getStringExtra("latitude_str")!=null && getIntent().getStringExtra("latitude_str").length()>0){

					// Push case: the coordinates arrive as decimal strings, and a missing or empty
					// extra leaves the field as it was. Setting latitude_push_bounce makes
					// setUpmap hold back the matching report for the bouncing marker.
					latitude=Double.parseDouble(getIntent().getStringExtra("latitude_str"));
					latitude_onclick=latitude;
					latitude_push_bounce=latitude;
				}


				//Longitude---
				if(getIntent().getStringExtra("longitude_str")!=null && getIntent().getStringExtra("longitude_str").length()>0){

					longitude=Double.parseDouble(getIntent().getStringExtra("longitude_str"));
					longitude_onclick=longitude;
					longitude_push_bounce=longitude;

				}

				//Output_param------
				if(getIntent().getStringExtra("output_param")!=null && getIntent().getStringExtra("output_param").length()>0){
					// Selects the bouncing icon later in markerBounceFormPush: "A", "S", "W" or
					// "B".
					output_param=getIntent().getStringExtra("output_param");


				}

				// Loads reports around the push position. This branch does not read the location
				// argument at all.
				passingLatLong(latitude, longitude);


			
			  //-----Push  NOTIFICATION MESSAGES  CR-----------------------

				//-----Tag Shark activity----
			}else if(getIntent().getStringExtra("checkTag")!=null && getIntent().getStringExtra("checkTag").equals("Tagging")){

				//Latitude------
				if(getIntent().getStringExtra("latTag")!=null && getIntent().getStringExtra("latTag").length()>0){

					// Tag case works like the push case but fills latitude_bounce and
					// longitude_bounce, which markerBounceTagSarkActivity and bounceMarker use.
					latitude=Double.parseDouble(getIntent().getStringExtra("latTag"));
					latitude_onclick=latitude;
					latitude_bounce=latitude;
				}

				//Longitude---
				if(getIntent().getStringExtra("longTag")!=null && getIntent().getStringExtra("longTag").length()>0){

					longitude=Double.parseDouble(getIntent().getStringExtra("longTag"));
					longitude_onclick=longitude;
					longitude_bounce=longitude;

				}

				//Attact.sigted,whale,baitball---
				if(getIntent().getStringExtra("attack_shark_sight_shark")!=null && getIntent().getStringExtra("attack_shark_sight_shark").length()>0){

					attack_shark_sight_shark=getIntent().getStringExtra("attack_shark_sight_shark");

				}

				passingLatLong(latitude, longitude);

          //-----With normal search-------------
			}else{
					// A null location fetches nothing here, and a later suggestion pick can still
					// start a fetch.
					if(location!=null){


						// These locals shadow the latitude and longitude fields, which stay
						// unchanged in this branch.
						double latitude=location.latitude;
						double longitude=location.longitude;
						latitude_onclick=latitude;
						longitude_onclick=longitude;

						// Fetch arguments are latitude, longitude and city id as strings. A city
						// id of "0" makes webMapData send no city_id parameter.
						String[] asycSendDataGatter={String.valueOf(latitude), String.valueOf(longitude), "0"};
						AsyncTaskGatter gatter = new AsyncTaskGatter();
						gatter.execute(asycSendDataGatter);


					}//location check null

			}






			autoSuggestionPlace.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Any edit invalidates the earlier suggestions.
					isplaceFound=false;
					autoSuggestionPlace.removeCallbacks(mRunnable);
					// Restarting the delay on each edit means only the text present
					// GlobalClass.autoSuggestionTime after the last keystroke is searched.
					autoSuggestionPlace.postDelayed(mRunnable, GlobalClass.autoSuggestionTime);
				}
			});

			listPlace.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Makes the camera move that follows this fetch skip its distance-based reload
					// once.
					isSearchedPlace=true;
					selectitemName = resultList.get(position).getGeneralName();
					String cityId =String.valueOf(resultList.get(position).getGeneralId());
					city_id=resultList.get(position).getGeneralId();
					latitude_onclick=resultList.get(position).getLatitude();
					longitude_onclick=resultList.get(position).getLongitude();
					// setText fires afterTextChanged, which posts mRunnable again. The
					// removeCallbacks below cancels that post, so the picked name does not start a
					// new search.
					autoSuggestionPlace.setText(selectitemName);
					relListView.setVisibility(View.GONE);
					autoSuggestionPlace.removeCallbacks(mRunnable);

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(autoSuggestionPlace.getApplicationWindowToken(), 0);
					notSearch=false;
					// Reloads around the picked place. city_id is stored above, but the fetch
					// passes "0", so no city filter is sent.
					String[] asycSendDataGatter={String.valueOf(resultList.get(position).getLatitude()),String.valueOf(resultList.get(position).getLongitude()),"0"};
					AsyncTaskGatter gatter = new AsyncTaskGatter();
					gatter.execute(asycSendDataGatter);



				}
			});

			btnMap.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clearing the flag lets the next camera move reload reports.
					isSearchedPlace=false;
					linMapView.setVisibility(View.VISIBLE);
					linListView.setVisibility(View.GONE);
					btnMap.setBackgroundColor(Color.parseColor("#027AB7"));
					btnList.setBackgroundColor(Color.parseColor("#F5B02E"));
					// Redraws from the current listData without a new fetch.
					initilizeMap();
				}
			});

			btnList.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					isSearchedPlace=false;
					linMapView.setVisibility(View.GONE);
					linListView.setVisibility(View.VISIBLE);
					btnMap.setBackgroundColor(Color.parseColor("#F5B02E"));
					btnList.setBackgroundColor(Color.parseColor("#027AB7"));

					// With no reports the adapter is not rebuilt, and alertMessage shows the
					// dialog instead.
					if(listData!=null && listData.size()>0){
						listAdaptorShow();

					}else{
						alertMessage();

					}

				}
			});
			findViewById(R.id.img_search).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clearing the field triggers the watcher. Its delayed run then hides the
					// dropdown because the text is shorter than 3 characters.
					autoSuggestionPlace.setText("");
					if(!isplaceFound){
					}

				}
			});

		}

	}

	//-----------Auto suggestion for searching	 CR-----------------------------

	private void webDataPlaceSearchArray(String searchData,ArrayList<AutoSuggestionData> resultList) {
		// Posts the typed text, URL-encoded and appended to GlobalClass.urlParametersForSearch, and
		// fills the search task's own resultList from the reply. Network and parse errors are
		// caught, and that list then stays empty.
		URL url;

		HttpURLConnection connection = null;
		try {

			url = new URL(GlobalClass.searchUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// For example, typing "blue bay" sends the prefix followed by "blue+bay", since
			// URLEncoder turns spaces into plus signs.
			String urlParameters = GlobalClass.urlParametersForSearch + URLEncoder.encode(searchData, "UTF-8");
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer();
			// Lines are rejoined with '\n', so the JSON text reaches the parser in one piece.
			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}
			rd.close();
			try {
				// Parse errors are swallowed, so a bad reply looks like "no suggestions" to the caller.
				jsonObjToArry(response.toString(),resultList);
			} catch (Exception e) {

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (connection != null) {
				// Runs on success and on failure alike, releasing the connection either way.
				connection.disconnect();
			}
		}
	}

	/**
	 * Expects an object whose "locationarr" array holds items with "id", "name", "latitude" and
	 * "longitude", each readable as a string. The id goes through Integer.parseInt and the
	 * coordinates through Double.parseDouble.
	 */
	private void jsonObjToArry(String response,ArrayList<AutoSuggestionData> resultList){
		try {

            JSONObject obj = new JSONObject(response);

			// The list is the search task's own, so a non-JSON reply or one without "locationarr"
			// leaves it empty.
			if(resultList!=null && resultList.size()>0){

				resultList.clear();
			}

			// If any item fails to parse, the catch below ends the loop, and the list keeps only
			// the items before it.
			JSONArray jsonArrayLocation = obj.getJSONArray("locationarr");
            for (int i = 0; i < jsonArrayLocation.length(); i++) {
				obj = jsonArrayLocation.getJSONObject(i);
				AutoSuggestionData autoSuggestionData = new AutoSuggestionData();
				autoSuggestionData.setGeneralId(Integer.parseInt(obj.getString("id")));
				autoSuggestionData.setGeneralName(obj.getString("name"));
				autoSuggestionData.setLatitude(Double.parseDouble(obj.getString("latitude")));
				autoSuggestionData.setLongitude(Double.parseDouble(obj.getString("longitude")));
				resultList.add(autoSuggestionData);
            }

		} catch (Throwable t) {

		}
	}

	//-----------Auto suggestion for searching	 CR-----------------------------


	//*********************************Draw Map CR*******************************************

	private void initilizeMap() {
		
			notSearch=true;
			// getMapAsync delivers the map later on the main thread, so setUpmap runs after this
			// method returns, each time this method is called.
			MapFragment myMap=(MapFragment)getFragmentManager().findFragmentById(R.id.map);
			myMap.getMapAsync(new OnMapReadyCallback()
			{
				@Override
				public void onMapReady(GoogleMap _googleMap) {
					googleMap=_googleMap;
					setUpmap();
				}
			});

		}

	//*********************************Draw Map CR*******************************************

	private void setUpmap(){
		// The my-location layer needs a location permission, so without one it stays off.
		boolean locationGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		googleMap.setMyLocationEnabled(locationGranted);
		googleMap.getUiSettings().setZoomControlsEnabled(true);
		googleMap.setTrafficEnabled(true);
		// Clearing removes the previous markers, including any bouncing one, before the current
		// listData is redrawn.
		googleMap.clear();

 		markerOptions= new MarkerOptions();

		// With reports, each one gets a category icon unless it sits exactly at the tag or push
		// position. That one is held back, so only the bouncing marker appears there.
		if(listData!=null && !listData.isEmpty()){
			googleMap.setInfoWindowAdapter(new MyInfoWindowAdapter());

			// Each category has two tests below. The first draws a static marker when the report's
			// position differs from both the tag position and the push position. The second
			// records the snippet when it equals either. Positions are compared through
			// String.valueOf, which for doubles matches only identical values.
			for(int i=0;i<listData.size();i++){

			String address1 =listData.get(i).getAddress();
			String from_date =listData.get(i).getFrom_date();
			String from_time =listData.get(i).getFrom_time();
			id=listData.get(i).getId();
			String species =listData.get(i).getType();
			// For example, a type, an address, a date and a time give four lines, which
			// MyInfoWindowAdapter shows in capitals.
			showMarker=species + " at:\n"+address1+"\n"+from_date+"\n"+from_time;
			 double latitude =listData.get(i).getLatitude();
			 double longitude =listData.get(i).getLongitude();
		 
			 //--------Attacked icon-----------

			if(listData.get(i).getMapFor()=="attacked" && (!(String.valueOf(latitude_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_bounce).equals(String.valueOf(longitude))))
			&& (!(String.valueOf(latitude_push_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_push_bounce).equals(String.valueOf(longitude))))){
				
			// One MarkerOptions object is reused, and each addMarker call takes the icon, position
			// and snippet set just before it.
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_pointer_attack))
			.position(new LatLng(latitude,longitude))
			.snippet(showMarker);
			googleMap.addMarker(markerOptions);
			//---------when activity tag or push notification comes
			}if(listData.get(i).getMapFor()=="attacked" && (String.valueOf(latitude_bounce).equals(String.valueOf(latitude)) && String.valueOf(longitude_bounce).equals(String.valueOf(longitude)) 
			||  String.valueOf(latitude_push_bounce).equals(String.valueOf(latitude)) && String.valueOf(longitude_push_bounce).equals(String.valueOf(longitude)))){
				//---------bounce variable for Attacked shark----------------
				shark_attack_showMarker=showMarker;

			}
			
		
	      //-------------------whale icon marker----------------
			
			if(listData.get(i).getMapFor()=="whale" && (!(String.valueOf(latitude_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_bounce).equals(String.valueOf(longitude))))
			&& (!(String.valueOf(latitude_push_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_push_bounce).equals(String.valueOf(longitude))))){
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.whale_sightings))
			.position(new LatLng(latitude,longitude))
			.snippet(showMarker);
			googleMap.addMarker(markerOptions);
			//------when activity tag come
			
			}if(listData.get(i).getMapFor()=="whale" && (String.valueOf(latitude_bounce).equals(String.valueOf(latitude)) && String.valueOf(longitude_bounce).equals(String.valueOf(longitude)) 
			|| String.valueOf(latitude_push_bounce).equals(String.valueOf(latitude)) && String.valueOf(longitude_push_bounce).equals(String.valueOf(longitude)))){
				
				//------Whale marker bounce ----------------------
				whale_showMarker=showMarker;
			}	

			
			//------current_alearts_pointer icon marker------------
			
			if(listData.get(i).getMapFor()=="sighted" && (!(String.valueOf(latitude_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_bounce).equals(String.valueOf(longitude))))
			&& (!(String.valueOf(latitude_push_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_push_bounce).equals(String.valueOf(longitude))))){
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.current_alearts_pointer))
			.position(new LatLng(latitude,longitude))
			.snippet(showMarker);
			googleMap.addMarker(markerOptions);
			//---------when activity tagcomes
			}if(listData.get(i).getMapFor()=="sighted" && (String.valueOf(latitude_bounce).equals(String.valueOf(latitude)) && String.valueOf(longitude_bounce).equals(String.valueOf(longitude)) 
			|| String.valueOf(latitude_push_bounce).equals(String.valueOf(latitude)) && String.valueOf(longitude_push_bounce).equals(String.valueOf(longitude)))){
				
				
				shark_sighted_showMarker=showMarker;
			}

			
			//------------bait ball icon marker---------------------------------
			
			if(listData.get(i).getMapFor()=="baitball" && (!(String.valueOf(latitude_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_bounce).equals(String.valueOf(longitude))))
			&& (!(String.valueOf(latitude_push_bounce).equals(String.valueOf(latitude))) || !(String.valueOf(longitude_push_bounce).equals(String.valueOf(longitude))))){
			markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.bait_ball_icon))
			.position(new LatLng(latitude,longitude))
			.snippet(showMarker);
			googleMap.addMarker(markerOptions);
			//---------when activity tagcomes
			
			}if(listData.get(i).getMapFor()=="baitball" && (String.valueOf(latitude_bounce).equals(String.valueOf(latitude)) && String.valueOf(longitude_bounce).equals(String.valueOf(longitude)) 
			|| String.valueOf(latitude_push_bounce).equals(String.valueOf(latitude)) && String.valueOf(longitude_push_bounce).equals(String.valueOf(longitude)))){
			
				//------bait ball Marker bounce ----------
				baitBall_showMarker=showMarker;
			}
		
 }
		}else{

			// No reports: one default marker at the camera target, with the chosen place name as
			// its snippet.
			markerOptions=new MarkerOptions().position(new LatLng(latitude_onclick, longitude_onclick))
				.snippet(selectitemName);
			googleMap.addMarker(markerOptions);


		}
		//------Map section----------
		CameraPosition myPosition = new CameraPosition.Builder().target(new LatLng(latitude_onclick, longitude_onclick)).zoom(CheckDistanceinMap.zoomLevel).build();
		// Without location permission the camera is not moved, and none of the animation, camera
		// or location-button listeners are installed.
		if (locationGranted) {
			googleMap.setMyLocationEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(true);
			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(myPosition), new GoogleMap.CancelableCallback() {
				@Override
				public void onCancel() {

				}
				@Override
				public void onFinish() {
					// The bouncing markers are added only when the camera animation finishes,
					// because they need the snippets recorded in the loop above and the projection
					// at the final camera. If another camera move cancels the animation, onCancel
					// adds none.
					markerBounceTagSarkActivity(); //------------Marker bounce Tag shark activity
					markerBounceFormPush();
				}
			});

			// Each camera move compares its target with lastlocation. A distance of at least 60
			// moves the origin, asks for the place name and refetches reports there, which redraws
			// the map and installs this listener again.
			googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener()
			{
				@Override
				public void onCameraChange(CameraPosition param) {

					// Reload data once the camera has moved at least 60 away from the last location
					if(param!=null)
						if(param.target!=null)
							if(!isSearchedPlace)
								if(CheckDistanceinMap.CalculationByDistance(lastlocation,param.target)>=60.00){
									lastlocation=new LatLng(param.target.latitude, param.target.longitude);
									latitude_onclick=param.target.latitude;
									longitude_onclick=param.target.longitude;
									settingAutosuggetionText(latitude_onclick, longitude_onclick);

								String[] asycSendDataGatter={String.valueOf(param.target.latitude), String.valueOf(param.target.longitude), "0"};
								AsyncTaskGatter gatter = new AsyncTaskGatter();
								gatter.execute(asycSendDataGatter);

					}
					// Runs after every camera event, so the skip set by a suggestion pick covers
					// only the first event after it.
					if (isSearchedPlace) isSearchedPlace=false;
				}
			});

			if (googleMap == null)
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
						.show();

			//------Tap Location button------------------
			
			googleMap.setOnMyLocationButtonClickListener(new OnMyLocationButtonClickListener() {

				@Override
				public boolean onMyLocationButtonClick() {
					// Get LatLng and obtain Address location
					latitude_text=lastlocation.latitude;
					longitude_text=lastlocation.longitude;
					// Looks up the place name of lastlocation, the last loaded area rather than
					// the device fix. Returning false lets the map also run its default centering
					// on the user.
					settingAutosuggetionText(latitude_text,longitude_text);
					return false;
				}
			});
			
}


	}

	//---------Marker bounce From Push Not CR--------------------

	private void markerBounceFormPush(){


		// Called from the camera onFinish after setUpmap's loop, so the snippets it reads belong
		// to the current listData. A null or unlisted output_param adds nothing.
		if(output_param!=null && output_param.equals("A")){

			BitmapDescriptor icon = BitmapDescriptorFactory
					.fromResource(R.drawable.location_pointer_attack);
			final Marker marker = googleMap.addMarker(new MarkerOptions()
					.position(new LatLng(latitude_push_bounce, longitude_push_bounce)).icon(icon).snippet(shark_attack_showMarker));

			bounceMarkerForPush(marker);

		}

		//----------Sighted-----------
		if(output_param!=null && output_param.equals("S")){


			BitmapDescriptor icon = BitmapDescriptorFactory
					.fromResource(R.drawable.current_alearts_pointer);
			final Marker marker = googleMap.addMarker(new MarkerOptions()
					.position(new LatLng(latitude_push_bounce, longitude_push_bounce)).icon(icon).snippet(shark_sighted_showMarker));

			bounceMarkerForPush(marker);

		}

		//---------Whale---------------
		if(output_param!=null && output_param.equals("W")){


			BitmapDescriptor icon = BitmapDescriptorFactory
					.fromResource(R.drawable.whale_sightings);
			final Marker marker = googleMap.addMarker(new MarkerOptions()
					.position(new LatLng(latitude_push_bounce, longitude_push_bounce)).icon(icon).snippet(whale_showMarker));

			bounceMarkerForPush(marker);
		}

		//----------Baitball-----------
		if(output_param!=null && output_param.equals("B")){


			BitmapDescriptor icon = BitmapDescriptorFactory
					.fromResource(R.drawable.bait_ball_icon);
			final Marker marker = googleMap.addMarker(new MarkerOptions()
					.position(new LatLng(latitude_push_bounce, longitude_push_bounce)).icon(icon).snippet(baitBall_showMarker));

			bounceMarkerForPush(marker);
		}

	}


	    //---------Marker bounce Tag shark activity CR--------------------

			private void markerBounceTagSarkActivity() {
			

				//***********When Tag from shark Activity****************************************
				
              		//------Shark Attacked----------------------------------------------------------
			
				if(attack_shark_sight_shark!=null && attack_shark_sight_shark.equals("Attack")){
				
					// Same pattern as the push case, keyed by the tag screen's words and placed at
					// latitude_bounce and longitude_bounce. The string tests are exact and
					// case-sensitive.
					BitmapDescriptor icon = BitmapDescriptorFactory
							.fromResource(R.drawable.location_pointer_attack);
					final Marker marker = googleMap.addMarker(new MarkerOptions()
							.position(new LatLng(latitude_bounce, longitude_bounce)).icon(icon).snippet(shark_attack_showMarker));
					
					bounceMarker(marker);
					
				}
				
				//---------Shark Sighted--------------------------------------------------------
				if(attack_shark_sight_shark!=null && attack_shark_sight_shark.equals("Sighted")){
					
					
					BitmapDescriptor icon = BitmapDescriptorFactory
							.fromResource(R.drawable.current_alearts_pointer);
					final Marker marker = googleMap.addMarker(new MarkerOptions()
							.position(new LatLng(latitude_bounce, longitude_bounce)).icon(icon).snippet(shark_sighted_showMarker));
					
					bounceMarker(marker);
					
				}
				
				//---------Whale-------------------------------------------------------
				if(attack_shark_sight_shark!=null && attack_shark_sight_shark.equals("Whale")){
					
					
					BitmapDescriptor icon = BitmapDescriptorFactory
							.fromResource(R.drawable.whale_sightings);
					final Marker marker = googleMap.addMarker(new MarkerOptions()
							.position(new LatLng(latitude_bounce, longitude_bounce)).icon(icon).snippet(whale_showMarker));
					
					bounceMarker(marker);
				}
			
//-------------------------shark Bait Ball------------------------------------------------------------			
				if(attack_shark_sight_shark!=null && attack_shark_sight_shark.equals("Bait_Ball")){
					
					
					BitmapDescriptor icon = BitmapDescriptorFactory
							.fromResource(R.drawable.bait_ball_icon);
					final Marker marker = googleMap.addMarker(new MarkerOptions()
							.position(new LatLng(latitude_bounce, longitude_bounce)).icon(icon).snippet(baitBall_showMarker));
					
					bounceMarker(marker);
				}
					
	//***************When Tag from shark Activity****************************************
				
			}


	public void settingAutosuggetionText(final double latitude_val,final double longitude_val){

		// Starts a reverse lookup on a background task. The search field is filled later in
		// AsyncTaskMapTap.onPostExecute, so callers get nothing back.
		AsyncTaskMapTap mapTap=new AsyncTaskMapTap();
		String[] asycSendData={String.valueOf(latitude_val),String.valueOf(longitude_val)};
		mapTap.execute(asycSendData);


	}
	
	//**********Tap on location and return location name CR****************************

	public String webTapData(String latitude_valTxt,String longitude_valTxt){

		//------Map Mark resposne---------
		String result="";
		// Returns the raw reply text, or "" when the request fails. An empty result makes the JSON
		// parse in AsyncTaskMapTap fail and leaves the search field unchanged.
		HttpURLConnection connection = null;
		try {
			URL url = new URL(GlobalClass.tapMapBeachUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Coordinates go in as their plain decimal text from String.valueOf, which holds only
			// digits, signs, dots and exponent letters.
			String urlParameters = GlobalClass.urlParametersForTapMap+"&latitude="+latitude_valTxt+"&longitude="+longitude_valTxt;
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.writeBytes(urlParameters);

			wr.flush();
			wr.close();
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer();
			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}
			rd.close();
			try {
				result=response.toString();
			} catch (Exception e) {
				result="nodata";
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


	//**********Tap on location and return location name CR****************************

	//------Main Webservice within gatter call    CR----------

	private void webMapData(int city_id,double _latitude,double _longitude,ArrayList<SightsMap> listData){

		// Posts the coordinates and the device time zone, fills the given list through
		// jsonObjToArryMap, and catches every error. On a failed connection the list is left
		// untouched, so AsyncTaskGatter shows the copy of the previous reports.
		URL url;
		HttpURLConnection connection = null;
		try {
			//Create connection
			url = new URL(GlobalClass.scanOceanBeachUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// For example, latitude -33.9 and longitude 151.2 append
			// "&latitude=-33.9&longitude=151.2&timezone=" plus the zone ID. A positive city_id
			// inserts "&city_id=" and the id before the timezone.
			String urlParameters=GlobalClass.urlParametersForScanOcean+"&latitude="+_latitude+"&longitude="+_longitude+"&timezone="+TimeZone.getDefault().getID();
			if(city_id>0) {
				urlParameters = GlobalClass.urlParametersForScanOcean + "&latitude=" + _latitude + "&longitude=" + _longitude + "&city_id=" + city_id + "&timezone=" + TimeZone.getDefault().getID();
			}
           //Send request
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();
			InputStream is = connection.getInputStream();
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer();

			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}

			rd.close();
			try {

				jsonObjToArryMap(response.toString(),listData);

			} catch (Exception e) {

			}


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void jsonObjToArryMap(String response,ArrayList<SightsMap> listData){

		JSONObject obj;
		// The list (the fetch task's own) is cleared before parsing. Any failure then stops at that
		// point and leaves only the entries added so far, in section order: sights, attacks, whale,
		// baitball.
		if(listData!=null){
		   listData.clear();
		}

		try {
			// Expected shape: scanocean.shark.sights, scanocean.shark.attacks,
			// scanocean.whale.sights and scanocean.baitball.sights. Each item carries id, type,
			// comment, species, length, number_of_shark, address, from and to date and time,
			// latitude and longitude.
			obj = new JSONObject(response);
			JSONObject object=obj.getJSONObject("scanocean");
			JSONObject object_shark=object.getJSONObject("shark");
			JSONArray jsonArraySight = object_shark.getJSONArray("sights");
			for(int i = 0; i < jsonArraySight.length();i++){
				JSONObject obj_sights = jsonArraySight.getJSONObject(i);
				SightsMap sightsMap=new SightsMap();

				int id=Integer.parseInt(obj_sights.getString("id"));
				sightsMap.setId(id);

				String type=obj_sights.getString("type");
				sightsMap.setComment(obj_sights.getString("comment"));
				sightsMap.setSpecies(obj_sights.getString("species"));
				sightsMap.setLength(obj_sights.getString("length"));
				sightsMap.setNumber_of_shark(obj_sights.getString("number_of_shark"));
				sightsMap.setAddress(obj_sights.getString("address"));
				sightsMap.setFrom_date(obj_sights.getString("from_date"));
				sightsMap.setTo_date(obj_sights.getString("to_date"));
				sightsMap.setFrom_time(obj_sights.getString("from_time"));
				sightsMap.setTo_time(obj_sights.getString("to_time"));
				// The mapFor value chooses the icon and the bounce handling in setUpmap, and the
				// type becomes the first line of the marker snippet.
				sightsMap.setMapFor("sighted");
				sightsMap.setSetMapForSpecify("Shark");
				sightsMap.setType(type);
				double lattitude=0.0,longitude=0.0;
				// org.json's getString returns the text "null" for a JSON null, so such
				// coordinates fall back to 0.0 and the report is drawn at 0,0.
				if(obj_sights.getString("latitude")!=null && !obj_sights.getString("latitude").equalsIgnoreCase("null")){
				 lattitude=Double.parseDouble(obj_sights.getString("latitude"));
				}

				if(obj_sights.getString("longitude")!=null && !obj_sights.getString("longitude").equalsIgnoreCase("null")){
					longitude = Double.parseDouble(obj_sights.getString("longitude"));
				}


				sightsMap.setLatitude(lattitude);
				sightsMap.setLongitude(longitude);
				listData.add(sightsMap);

			}


			JSONArray jsonArrayAttack = object_shark.getJSONArray("attacks");
			for(int i = 0; i < jsonArrayAttack.length();i++){
				JSONObject obj_attacks = jsonArrayAttack.getJSONObject(i);
				SightsMap _sightsMap=new SightsMap();

				int id=Integer.parseInt(obj_attacks.getString("id"));
				_sightsMap.setId(id);
				String type=obj_attacks.getString("type");
				_sightsMap.setComment(obj_attacks.getString("comment"));
				_sightsMap.setSpecies(obj_attacks.getString("species"));
				_sightsMap.setLength(obj_attacks.getString("length"));
				_sightsMap.setNumber_of_shark(obj_attacks.getString("number_of_shark"));
				_sightsMap.setAddress(obj_attacks.getString("address"));
				_sightsMap.setFrom_date(obj_attacks.getString("from_date"));
				_sightsMap.setTo_date(obj_attacks.getString("to_date"));
				_sightsMap.setFrom_time(obj_attacks.getString("from_time"));
				_sightsMap.setTo_time(obj_attacks.getString("to_time"));
				_sightsMap.setMapFor("attacked");
				_sightsMap.setSetMapForSpecify("shark");
				_sightsMap.setType(type);
				double lattitude=0.0,longitude=0.0;
				if(obj_attacks.getString("latitude")!=null && !obj_attacks.getString("latitude").equalsIgnoreCase("null")){

					lattitude=Double.parseDouble(obj_attacks.getString("latitude"));
				}

				if(obj_attacks.getString("longitude")!=null && !obj_attacks.getString("longitude").equalsIgnoreCase("null")){
					longitude = Double.parseDouble(obj_attacks.getString("longitude"));

				}
				_sightsMap.setLatitude(lattitude);
				_sightsMap.setLongitude(longitude);
				listData.add(_sightsMap);

			}



			// A missing whale or baitball section stops parsing there and keeps the shark entries
			// already added.
			JSONObject object_whale=object.getJSONObject("whale");
			JSONArray jsonArrayWhale=object_whale.getJSONArray("sights");
			for(int i = 0; i < jsonArrayWhale.length();i++){
				JSONObject obj_whale = jsonArrayWhale.getJSONObject(i);
				SightsMap sightsMap_whale=new SightsMap();

				int id=Integer.parseInt(obj_whale.getString("id"));
				sightsMap_whale.setId(id);
				String type=obj_whale.getString("type");
				sightsMap_whale.setComment(obj_whale.getString("comment"));
				sightsMap_whale.setSpecies(obj_whale.getString("species"));
				sightsMap_whale.setLength(obj_whale.getString("length"));
				sightsMap_whale.setNumber_of_shark(obj_whale.getString("number_of_shark"));
				sightsMap_whale.setAddress(obj_whale.getString("address"));
				sightsMap_whale.setFrom_date(obj_whale.getString("from_date"));
				sightsMap_whale.setTo_date(obj_whale.getString("to_date"));
				sightsMap_whale.setFrom_time(obj_whale.getString("from_time"));
				sightsMap_whale.setTo_time(obj_whale.getString("to_time"));
				sightsMap_whale.setMapFor("whale");
				sightsMap_whale.setSetMapForSpecify("whale");
				sightsMap_whale.setType(type);
				double lattitude=0.0,longitude=0.0;
				if(obj_whale.getString("latitude")!=null && !obj_whale.getString("latitude").equalsIgnoreCase("null")){

					lattitude=Double.parseDouble(obj_whale.getString("latitude"));
				}

				if(obj_whale.getString("longitude")!=null && !obj_whale.getString("longitude").equalsIgnoreCase("null")){
					longitude = Double.parseDouble(obj_whale.getString("longitude"));

				}

				sightsMap_whale.setLatitude(lattitude);
				sightsMap_whale.setLongitude(longitude);
				listData.add(sightsMap_whale);

			}

			//-----------baitball--
			
			JSONObject object_baitball=object.getJSONObject("baitball");
			JSONArray jsonArraybaitball=object_baitball.getJSONArray("sights");
			for(int i = 0; i < jsonArraybaitball.length();i++){
				JSONObject obj_baitball = jsonArraybaitball.getJSONObject(i);
				SightsMap sightsMap_baitball=new SightsMap();

				int id=Integer.parseInt(obj_baitball.getString("id"));
				String type=obj_baitball.getString("type");
				sightsMap_baitball.setId(id);
				sightsMap_baitball.setComment(obj_baitball.getString("comment"));
				sightsMap_baitball.setSpecies(obj_baitball.getString("species"));
				sightsMap_baitball.setLength(obj_baitball.getString("length"));
				sightsMap_baitball.setNumber_of_shark(obj_baitball.getString("number_of_shark"));
				sightsMap_baitball.setAddress(obj_baitball.getString("address"));
				sightsMap_baitball.setFrom_date(obj_baitball.getString("from_date"));
				sightsMap_baitball.setTo_date(obj_baitball.getString("to_date"));
				sightsMap_baitball.setFrom_time(obj_baitball.getString("from_time"));
				sightsMap_baitball.setTo_time(obj_baitball.getString("to_time"));
				sightsMap_baitball.setMapFor("baitball");
				sightsMap_baitball.setSetMapForSpecify("baitball");
				sightsMap_baitball.setType(type);
				double lattitude=0.0,longitude=0.0;
				if(obj_baitball.getString("latitude")!=null && !obj_baitball.getString("latitude").equalsIgnoreCase("null")){

					lattitude=Double.parseDouble(obj_baitball.getString("latitude"));
				}

				if(obj_baitball.getString("longitude")!=null && !obj_baitball.getString("longitude").equalsIgnoreCase("null")){
					longitude = Double.parseDouble(obj_baitball.getString("longitude"));

				}

				sightsMap_baitball.setLatitude(lattitude);
				sightsMap_baitball.setLongitude(longitude);
				listData.add(sightsMap_baitball);

			}


		     //-----------baitball--

		} catch (Throwable t) {

		}

	}

	/**
	 * Sorts ascending by the from_date plus from_time text and then reverses, so the entry whose
	 * combined string sorts last is listed first. The reordering also changes listData itself,
	 * which the map draws from.
	 */
	private void listAdaptorShow(){

		//List View ---------CR
		if(listData.size()>0){
			listView=(ListView)findViewById(R.id.listView);
			Collections.sort(listData,new CustomComparator());
			Collections.reverse(listData);
			ScanOceanListAdaptor scanOceanListAdaptor=new ScanOceanListAdaptor(this, listData);
			listView.setAdapter(scanOceanListAdaptor);
			// A new adapter is built over the same list object on each call.
			scanOceanListAdaptor.notifyDataSetChanged();
			linListView.setVisibility(View.VISIBLE);

		}else{
			alertMessage();

		}

	}

	//-----------Dialog Message CR----------

	private void alertMessage() {
		// The dialog's title and message come from the view_dialog_box layout. Only their font is
		// set here, and OK just dismisses the dialog.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.view_dialog_box);
		TextView text = (TextView) dialog.findViewById(R.id.txtDiaTitle);
		TextView msg = (TextView) dialog.findViewById(R.id.txtDiaMsg);
		text.setTypeface(custom_font);
		msg.setTypeface(custom_font);
		TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	//-----------Dialog Message CR----------

	@Override
	protected void onStart() {
		super.onStart();
		// GlobalClass.isSoundOn is true while this screen is started or resumed and false after a
		// pause. onResume sets it again after every pause.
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

		
		 //-----------FINISH ACTIVITY CR----------
		public void backMe(View view) {
			// Has the single-View signature Android expects of an XML onClick handler, and it
			// closes the screen.
			finish();
		}

		 //-----------AUTOBOUNCE CR----------
		private boolean  bounceMarker(final Marker marker){
			
			// The animation runs on a main-thread Handler. The marker starts 100 pixels above its
			// real spot, converted to a LatLng through the current projection, and drops back with
			// a bounce over 5000 ms. Frames are posted every 16 ms after a 100 ms start delay.
			final Handler handler = new Handler();
			
			final long startTime = SystemClock.uptimeMillis();
			final Projection proj = googleMap.getProjection();
			final LatLng markerLatLng = new LatLng(latitude_bounce, longitude_bounce);
			Point startPoint = proj.toScreenLocation(markerLatLng);
			startPoint.offset(0, -100);
			final LatLng startLatLng = proj.fromScreenLocation(startPoint);
			final long duration = 5000;
		
		     final Interpolator interpolator = new BounceInterpolator();
		     handler.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		                long elapsed = SystemClock.uptimeMillis() - startTime;
		                // For example, at 2500 ms the input is 0.5 and the bounce curve gives
		                // about 0.70, so the marker sits roughly 30 pixels above its spot.
		                float t = interpolator.getInterpolation((float) elapsed / duration);
		                // Linear blend of the two LatLngs: t of 0 is the raised point and t of 1
		                // is the real position.
		                double lng = t * markerLatLng.longitude + (1 - t) * startLatLng.longitude;
		                double lat = t * markerLatLng.latitude + (1 - t) * startLatLng.latitude;
		                marker.setPosition(new LatLng(lat, lng));
		                // Stops once the curve reaches 1.0, at about the 5000 ms mark. The
		                // method's boolean result is always true.
		                if (t < 1.0) {
		                    // Post again 16ms later.
		                    handler.postDelayed(this, 16);
		                }
		            }
		        }, 100);
		    return true;
		}
		 //-----------AUTOBOUNCE CR----------

		//---------Marker bounce click it (From push notification)--------------------

		private boolean  bounceMarkerForPush(final Marker marker){

			// Same animation, anchored at latitude_push_bounce and longitude_push_bounce instead
			// of the tag position. The start point is computed once from the projection at call
			// time.
			final Handler handler = new Handler();

			final long startTime = SystemClock.uptimeMillis();
			final Projection proj = googleMap.getProjection();
			final LatLng markerLatLng = new LatLng(latitude_push_bounce, longitude_push_bounce);
			Point startPoint = proj.toScreenLocation(markerLatLng);
			startPoint.offset(0, -100);
			final LatLng startLatLng = proj.fromScreenLocation(startPoint);
			final long duration = 5000;

			final Interpolator interpolator = new BounceInterpolator();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					long elapsed = SystemClock.uptimeMillis() - startTime;
					float t = interpolator.getInterpolation((float) elapsed / duration);
					double lng = t * markerLatLng.longitude + (1 - t) * startLatLng.longitude;
					double lat = t * markerLatLng.latitude + (1 - t) * startLatLng.latitude;
					marker.setPosition(new LatLng(lat, lng));
					if (t < 1.0) {
						// Post again 16ms later.
						handler.postDelayed(this, 16);
					}
				}
			}, 100);
			return true;
		}

		//---------Marker bounce click it (From push notification)--------------------

		public void passingLatLong(final double _latVal,final double _longVal){

			// Used by the push and tag branches. It repeats the connectivity check before starting
			// AsyncTaskGatter with city id "0".
			String[] asycSendDataGatter={String.valueOf(_latVal), String.valueOf(_longVal), "0"};
			boolean internetAvailable;
			NetConnectionUtility netConnectionUtility=new NetConnectionUtility(ScanOceanActivity.this);
			internetAvailable = netConnectionUtility.isConnectingToInternet();
			if (!internetAvailable) {
				alertDialog.setMessage("Please connect to internet");
				alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						ScanOceanActivity.this.finish();
					}
				});
				alertDialog.show();
			}else {

				AsyncTaskGatter gatter = new AsyncTaskGatter();
				gatter.execute(asycSendDataGatter);

			}
		}




	
		//-----------::::::::::::::AsyncTask Background CR::::::::::::------------------

	class AsyncTaskGatter extends AsyncTask<String, String, String> {

		/**
		 * Parsed copies of the arguments. The fetch call below parses the params again.
		 */
		double latitude_val,longitude_val;
		int city_id_de;
		// A copy of the shown reports, made on the main thread, refilled in the background from
		// the reply and shown in onPostExecute, so the list the screen reads only changes on the
		// main thread. A failed request keeps the copy.
		ArrayList<SightsMap> loaded=new ArrayList<SightsMap>(listData);

		@Override
		protected void onPreExecute() {
			// The dialog is non-cancellable, so the screen stays blocked until onPostExecute
			// dismisses it.
			if(progressDialog==null){
				progressDialog= new ProgressDialog(ScanOceanActivity.this);
			}
			progressDialog.setMessage("Loading...");
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(final String... params) {

			latitude_val=Double.parseDouble(params[0]);
			longitude_val=Double.parseDouble(params[1]);
			city_id_de=Integer.parseInt(params[2]);

			// Arguments are passed as city id, latitude, longitude, which matches webMapData's
			// parameter order rather than the array order.
			webMapData(Integer.parseInt(params[2]),Double.parseDouble(params[0]),Double.parseDouble(params[1]),loaded);

			return null;
		}

		@Override
		protected void onPostExecute(final String s) {

			// Swapping in the task's list here keeps every change to listData on the main thread.
			listData=loaded;
			// Redraws whichever pane is visible: the list when it is showing, otherwise the map
			// through initilizeMap.
			if(linListView.getVisibility()==View.VISIBLE){

				listAdaptorShow();

			}else{

				initilizeMap(); //----------Draw map

			}

			progressDialog.dismiss();
		}
	}

	//-----------::::::::::::::AsyncTask Background CR::::::::::::------------------

			
			//-----------::::::::::::::AsyncAutoSuggestion CR::::::::::::------------------

				class AsynchronousTask extends AsyncTask<String, String, String> {

					String myAns="no";
					// Filled in the background and shown in onPostExecute, so the list the
					// suggestion adapter reads only changes on the main thread.
					ArrayList<AutoSuggestionData> found=new ArrayList<AutoSuggestionData>();
					
				    /* On Pre Execute ---------------------*/
					@Override
					protected void onPreExecute() {
						// Each search makes a new ProgressDialog and stores it in the shared
						// field, which AsyncTaskGatter and onStop then use.
						progressDialog= new ProgressDialog(ScanOceanActivity.this);
						progressDialog.setMessage("Loading ...");
						progressDialog.show();
						progressDialog.setCancelable(false);
						progressDialog.setCanceledOnTouchOutside(false);
						
						

					}
					
					/* loading data depending on condition  ::::::::::::::::::::*/

					@Override
					protected String doInBackground(final String... params) {
								String searchData=params[0];
								webDataPlaceSearchArray(searchData,found);
								myAns = "yes";
						return myAns;
					}
					
					/* Set list data depending on condition  ::::::::::::::::::::*/

					@Override
					protected void onPostExecute(String result) {
						// Replaces the list the item-click handler reads, and shows the dropdown
						// only when it has entries. An empty result, including one from a failed
						// request, calls CheckDistanceinMap.nolocationfound.
						resultList=found;
						if(resultList.size()>0){

							relListView.setVisibility(View.VISIBLE);

						}else{

							relListView.setVisibility(View.GONE);
						}
						progressDialog.dismiss();
						

						if(resultList.size()>0){
							isplaceFound=true;
							// A new adapter is bound to the new list, so row positions match the
							// resultList indexes used on click.
							adaptor = new AutoSuggestionAdaptor(ScanOceanActivity.this, resultList);
							listPlace.setAdapter(adaptor);

						}else{

							CheckDistanceinMap.nolocationfound(ScanOceanActivity.this);
							isplaceFound=false;

						}
					}
				}

					//-----------::::::::::::::AsyncAutoSuggestion CR::::::::::::------------------
						
					
					//-----------InfoWindow Class CR----------

			class MyInfoWindowAdapter implements InfoWindowAdapter {
			
				/**
				 * One inflated view is shared by every marker, and getInfoWindow refills its text
				 * each time.
				 */
				private final View myContentsView;

				MyInfoWindowAdapter(){
					myContentsView = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
				}

				@Override
				public View getInfoContents(Marker marker) {
					// The Maps API asks for contents only when getInfoWindow returns null, which
					// this adapter never does.
					return null;
				}
				
				@Override
				public View getInfoWindow(Marker marker) {
					
					
					TextView tvTitle = (TextView)myContentsView.findViewById(R.id.text_attact);
					// The font asset is loaded again each time an info window opens.
					Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
					tvTitle.setTypeface(font);
					tvTitle.setGravity(Gravity.CENTER);
					tvTitle.setAllCaps(true);
					// Shows the snippet setUpmap built from type, address, date and time lines,
					// and setAllCaps renders it in capitals.
					tvTitle.setText(marker.getSnippet());
					
					
					return myContentsView;
				}

			}
			
			//-----------InfoWindow Class CR----------

		
      //-------SORT LIST BY DATE & TIME ASC CR-------------
						
		private class CustomComparator implements Comparator<SightsMap> {

			@Override
			public int compare(SightsMap o1, SightsMap o2) {

				// Compares the two fields joined as plain strings, so the order follows the
				// character order of that text rather than parsed time values.
				return (o1.getFrom_date() + o1.getFrom_time()).compareTo(o2.getFrom_date() + o2.getFrom_time());
			}
		}


	//-----------::::::::::::::Tap Map Location AsyncTask CR::::::::::::------------------

	class AsyncTaskMapTap extends AsyncTask<String,String,String> {

		/**
		 * response holds the raw reply. onPostExecute parses this field rather than its argument,
		 * which carries the same text.
		 */
		String latitude_valTxt,longitude_valTxt,response="";
		@Override
		protected void onPreExecute() {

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

			try {
				// Expects an object with "locationresponse" holding "id" and "name". JSON errors,
				// including the empty string from a failed request, are caught and change nothing.
				JSONObject object=new JSONObject(response).getJSONObject("locationresponse");
				String changeCityId=object.getString("id");
				String changeCityName=object.getString("name");
				// Updates city_id and selectitemName, so the search field shows the name of the
				// area now in view.
				city_id=Integer.parseInt(changeCityId);
				selectitemName=changeCityName;
				autoSuggestionPlace.setText(selectitemName);
				// Cancels the search that setText just scheduled through the text watcher, so the
				// name is not searched again.
				autoSuggestionPlace.removeCallbacks(mRunnable);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

@Override
protected void onStop() {
	super.onStop();
	// Closes whichever progress dialog the shared field holds, so it does not stay open after the
	// screen stops.
	CommonActivity.closeProgressBar(progressDialog);
}


	
}
