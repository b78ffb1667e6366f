/*
 * Shows the current alerts around a location as an expandable list grouped by date heading, and
 * lets the user search for a place to load the alerts around it instead. When the parent map
 * activity reports a location through getCurrentLatlong, the screen checks connectivity and then
 * runs AsyncTaskGatter, which posts the coordinates and a city id to the alerts service and parses
 * the reply into listData. Typing in the search box is debounced through mRunnable; a search of
 * three or more characters runs AsynchronousTask, which fills resultList for the suggestion list,
 * and picking a suggestion runs AsyncTaskGatter again with that place's coordinates and id. Both
 * lists are replaced on background threads and read on the UI thread in onPostExecute, and both
 * tasks share the progressDialog field. The global sound flag follows the activity's foreground
 * state.
 */
package com.rensazo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.rensazo.common.CommonActivity;
import com.rensazo.model.AutoSuggestionAdaptor;
import com.rensazo.model.AutoSuggestionData;
import com.rensazo.model.CurrentLocationExpandableAdaptor;
import com.rensazo.model.GPSTracker;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.MainCurrentAleartsData;
import com.rensazo.model.SubCurrentAleartsData;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.CurrentAlertDialog;
import com.rensazo.utility.NetConnectionUtility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentAleartActivity extends MapsActivity {

	ListView listPlace;

	/**
	 * Not used by the shown code; alert details open through CurrentAlertDialog instead.
	 */
	private PopupWindow pwindo;
	private GoogleMap googleMap;

	LinearLayout linMapView, linListView;
	RelativeLayout relListView;
	TextView txtCommonPageTittle;
	ExpandableListView listView;
	Typeface custom_font;
	String selectitemName;

	/**
	 * Set only by AsynchronousTask when a search finds nothing; listAdaptorShow builds its own
	 * local adapter rather than this one.
	 */
	CurrentLocationExpandableAdaptor ListAdaptor;
	/**
	 * Place suggestions for the search box, replaced whole by jsonObjToArry on a background thread
	 * and read by the item click listener by list position.
	 */
	private ArrayList<AutoSuggestionData> resultList = new ArrayList<AutoSuggestionData>();
	/**
	 * Id of the last picked suggestion; it is also sent as the city_id request parameter.
	 */
	public int city_id = 0;
	

	AutoSuggestionAdaptor adaptor;
	EditText autoSuggestionPlace;

	/**
	 * Shared by both tasks: each onPreExecute stores a new dialog here, and onPostExecute and
	 * onStop dismiss whatever this field holds at that moment.
	 */
	ProgressDialog progressDialog;
	String latitude_str = "", longitude_str = "";

	/**
	 * Coordinates of the current query, taken from the device location at first and from the
	 * picked suggestion after that.
	 */
	double latitude_onclick, longitude_onclick;
	private boolean isplaceFound = false;

	Button btnList, btnMap;
	GPSTracker gps;
	
	/**
	 * Date groups of alerts, each holding its alerts; the expandable list and its child click
	 * handler index into this by group and child position.
	 */
	public ArrayList<MainCurrentAleartsData> listData = new ArrayList<MainCurrentAleartsData>();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_aleart);
		
		autoSuggestionPlace = (EditText) findViewById(R.id.autoSuggestionPlace);
		listPlace = (ListView) findViewById(R.id.listPlace);
		linMapView = (LinearLayout) findViewById(R.id.linMapView);
		linListView = (LinearLayout) findViewById(R.id.linListView);
		relListView = (RelativeLayout) findViewById(R.id.relListView);
		
		String stringHeader = this.getString(R.string.current_alerts_header);
		txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
		txtCommonPageTittle.setTypeface(custom_font);
		txtCommonPageTittle.setText(stringHeader);
		
		View imgSearch = this.findViewById(R.id.img_search);
		// Clearing the text fires the watcher, so the debounced run sees fewer than 3 characters
		// and hides the suggestion panel.
		imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				autoSuggestionPlace.setText("");
			}
		});
	}

	/**
	 * Receives the location from the parent map activity and starts the first alerts request with
	 * city id "0". The search and suggestion listeners are installed here, and only when a
	 * connection is available; without one, the user sees a dialog whose OK button closes the
	 * screen.
	 */
	@Override protected void getCurrentLatlong(LatLng location) {
		super.getCurrentLatlong(location);
		latitude_str = String.valueOf(location.latitude);
		longitude_str = String.valueOf(location.longitude);

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		final NetConnectionUtility netConnectionUtility = new NetConnectionUtility(this);
		final boolean internetAvailable = netConnectionUtility.isConnectingToInternet();
		if (!internetAvailable) {
			alertDialog.setMessage("Please connect to internet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			alertDialog.show();
		} else {
			// String.valueOf on a double always yields text, so this fallback to the GPS tracker
			// applies only while both strings are still empty.
			if (latitude_str.length() == 0 && longitude_str.length() == 0) {
				double latitude = gps.getLatitude();
				double longitude = gps.getLongitude();
				latitude_onclick = latitude;
				longitude_onclick = longitude;
				
				String[] asycSendDataGatter = {String.valueOf(latitude), String.valueOf(longitude), "0" };
				AsyncTaskGatter gatter = new AsyncTaskGatter();
				gatter.execute(asycSendDataGatter);
			} else {
				latitude_onclick = Double.parseDouble(latitude_str);
				longitude_onclick = Double.parseDouble(longitude_str);
				
				String[] asycSendDataGatter = {latitude_str, longitude_str, "0" };
				AsyncTaskGatter gatter = new AsyncTaskGatter();
				gatter.execute(asycSendDataGatter);
			}

			autoSuggestionPlace.addTextChangedListener(new TextWatcher() {
				@Override public void beforeTextChanged(CharSequence s, int start,
														int count, int after) {
				}

				@Override public void onTextChanged(CharSequence s, int start,
													int before, int count) {
				}

				// Debounce: each edit cancels the pending search and reschedules it, so only the
				// last edit within GlobalClass.autoSuggestionTime starts a search.
				@Override public void afterTextChanged(Editable s) {
					isplaceFound = false;
					autoSuggestionPlace.removeCallbacks(mRunnable);
					autoSuggestionPlace.postDelayed(mRunnable, GlobalClass.autoSuggestionTime);
				}
			});

			listPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					selectitemName = resultList.get(position).getGeneralName();
					String city_id_str = String.valueOf(resultList.get(position).getGeneralId());
					
					city_id = resultList.get(position).getGeneralId();
					latitude_onclick = resultList.get(position).getLatitude();
					longitude_onclick = resultList.get(position).getLongitude();
					
					// setText fires the watcher and schedules a search; the removeCallbacks two
					// lines below cancels it, so picking a suggestion does not search again for
					// its own name.
					autoSuggestionPlace.setText(selectitemName.trim());
					relListView.setVisibility(View.GONE);
					autoSuggestionPlace.removeCallbacks(mRunnable);
					
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(autoSuggestionPlace.getApplicationWindowToken(), 0);
					
					// Order matters: AsyncTaskGatter reads latitude, longitude, city id from
					// params 0, 1, 2.
					String[] asycSendDataGatter = {String.valueOf(latitude_onclick), String.valueOf(longitude_onclick), city_id_str };
					AsyncTaskGatter gatter = new AsyncTaskGatter();
					gatter.execute(asycSendDataGatter);
				}
			});
		}
	}

	// Starts a place search once the typed text is at least 3 characters long
	private Runnable mRunnable = new Runnable() {
		@Override public void run() {
			String searchString = autoSuggestionPlace.getText().toString().trim();
			if(searchString.length() >= 3){
				String[] dataStr = {searchString};
				AsynchronousTask runner = new AsynchronousTask();
				runner.execute(dataStr);
			}else{
				relListView.setVisibility(View.GONE);
			}
			// A Runnable posted with postDelayed runs once; this also drops any copy still queued
			// under the same reference.
			autoSuggestionPlace.removeCallbacks(this);
		}
	};

	/*********** Place auto complete Started *******************************************/

	class AsynchronousTask extends AsyncTask<String, String, String> {
		/**
		 * Runs the place search off the UI thread; the String result is not read by onPostExecute,
		 * which decides everything from resultList.
		 */
		String searchData;
		String myAns = "no";

		@Override protected void onPreExecute() {
			progressDialog = new ProgressDialog(CurrentAleartActivity.this);
			progressDialog.setMessage("Loading ...");
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(String... params) {
			searchData = params[0];
			webDataPlaceSearchArray(searchData);
			myAns = "yes";

			return myAns;
		}
		
		@Override protected void onPostExecute(String s) {
			// The panel shows only when matches exist; for example, 4 matches show the panel with
			// 4 rows, and 0 hides it.
			if (resultList.size() > 0) {
				relListView.setVisibility(View.VISIBLE);
			} else {
				relListView.setVisibility(View.GONE);
			}

			progressDialog.dismiss();
			
			if (resultList.size() > 0) {
				isplaceFound = true;
				adaptor = new AutoSuggestionAdaptor(CurrentAleartActivity.this, resultList);
				listPlace.setAdapter(adaptor);

			} else {
				CheckDistanceinMap.nolocationfound(CurrentAleartActivity.this);
				isplaceFound = false;
				listData = new ArrayList<MainCurrentAleartsData>();
				ListAdaptor = new CurrentLocationExpandableAdaptor(CurrentAleartActivity.this, listData);
				listView.setAdapter(ListAdaptor);
				
			}
		}
	}

	/**
	 * Posts the URL-encoded search text after the fixed parameter prefix, reads the whole reply
	 * with a newline after each line, and hands it to jsonObjToArry. Parse errors inside it are
	 * swallowed, so only connection and stream failures reach the outer catch.
	 */
	private void webDataPlaceSearchArray(String searchData) {
		HttpURLConnection connection = null;
		try {
			// Create connection
			URL url = new URL(GlobalClass.searchUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Send request
			String urlParameters = GlobalClass.urlParametersForSearch + URLEncoder.encode(searchData, "UTF-8");
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();

			// Get Response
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
				jsonObjToArry(response.toString());
			} catch (Exception e) {

			}
		} catch (Exception e) {

			// Network and I/O failures are logged, and no stale suggestions are left.
			e.printStackTrace();
			resultList = new ArrayList<AutoSuggestionData>();

		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Expects an object whose "locationarr" array holds items with "id", "name", "latitude" and
	 * "longitude", each read as a string and then parsed: "id":"12" becomes 12. Items are added
	 * one by one, so a bad item stops parsing and keeps the items before it.
	 */
	private void jsonObjToArry(String response) {
		try {
			AutoSuggestionData autoSuggestionData;

			// A fresh list, so the list an adapter shows is never changed on this background
			// thread; an unparseable response leaves it empty.
			resultList = new ArrayList<AutoSuggestionData>();
			JSONObject obj = new JSONObject(response);

			JSONArray jsonArrayLocation = obj.getJSONArray("locationarr");
			for (int i = 0; i < jsonArrayLocation.length(); i++) {
				obj = jsonArrayLocation.getJSONObject(i);
				autoSuggestionData = new AutoSuggestionData();
				autoSuggestionData.setGeneralId(Integer.parseInt(obj.getString("id")));
				autoSuggestionData.setGeneralName(obj.getString("name"));
				autoSuggestionData.setLatitude(Double.parseDouble(obj.getString("latitude")));
				autoSuggestionData.setLongitude(Double.parseDouble(obj.getString("longitude")));
				
				resultList.add(autoSuggestionData);
			}

		} catch (Throwable e) {

		}
	}

	/*********** Place auto complete Ended *******************************************/

	/*********** Maps Web service Started *******************************************/

	class AsyncTaskGatter extends AsyncTask<String, String, String> {
		String latitude_val = "", longitude_val = "";
		String city_id_data = "";
		
		@Override protected void onPreExecute() {
			progressDialog = new ProgressDialog(CurrentAleartActivity.this);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}

		@Override protected String doInBackground(String... params) {
			latitude_val = params[0];
			longitude_val = params[1];
			city_id_data = params[2];

			webMapData(city_id_data, latitude_val, longitude_val);
			return null;
		}

		@Override protected void onPostExecute(String s) {
			// Parsed data is always stored in listData, but it is drawn only while the list panel
			// is visible.
			if (linListView.getVisibility() == View.VISIBLE) {
				listAdaptorShow();
			}
			progressDialog.dismiss();
		}
	}

	/**
	 * Posts the alerts query with coordinates and the device's default time zone id. The city_id
	 * parameter is left out only for a blank id; the shown callers pass "0" or a picked id, so for
	 * "0" the body ends "&latitude=..&longitude=..&city_id=0&timezone=<zone id>".
	 */
	private void webMapData(String city_data, String latitude, String longitude) {
		HttpURLConnection connection = null;
		try {
			// Create connection
			URL url = new URL(GlobalClass.currentAleartsUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			// Send request
			String urlParameters = GlobalClass.urlParametersForCurrentAlearts + "&latitude=" + latitude + "&longitude=" + longitude + "&timezone=" + TimeZone.getDefault().getID();
			if (city_data.trim().length() > 0) {
				urlParameters = GlobalClass.urlParametersForCurrentAlearts + "&latitude=" + latitude + "&longitude=" + longitude + "&city_id=" + city_data + "&timezone=" + TimeZone.getDefault().getID();
			}
			
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();

			// Get Response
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
				jsonObjToArryMap(response.toString());
			} catch (Exception e) {

			}
		} catch (Exception e) {

			e.printStackTrace();
			listData = new ArrayList<MainCurrentAleartsData>();

		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Expects {"currentalerts":[{"<date>":[alert, ...]}, ...]}: each key of each array object
	 * becomes one group named by the key, holding its alerts in array order. For example,
	 * [{"d1":[a,b]},{"d2":[c]}] gives two groups with 2 and 1 alerts. Every field is read with
	 * getString, so an alert missing a key throws, and its group and all later groups are dropped.
	 */
	private void jsonObjToArryMap(String response) {
		
		listData = new ArrayList<MainCurrentAleartsData>();
		listData.clear();
		
		try {
			
			JSONObject jsonMain = new JSONObject(response);
			
			
			JSONArray jsonArrayCurrentLocation = jsonMain.getJSONArray("currentalerts");
			

			for (int i = 0; i < jsonArrayCurrentLocation.length(); i++) {
				JSONObject obj;
				obj = jsonArrayCurrentLocation.getJSONObject(i);
				Iterator<String> keys = obj.keys();
				          
				// Each key is a date heading holding that date's alerts
				while (keys.hasNext())
				{
					MainCurrentAleartsData tempCurrentData;
					SubCurrentAleartsData tmpSubCurAltData;
					final String currentDynamicKey = keys.next();
				            
					tempCurrentData = new MainCurrentAleartsData();
					tempCurrentData.setDateHeading(currentDynamicKey);
					JSONArray jsonArrayInsideArray = obj.getJSONArray(currentDynamicKey);
				    tempCurrentData.setDateHeading(currentDynamicKey);
				    tempCurrentData.setSubCurrentAleartsDatas(new ArrayList<SubCurrentAleartsData>());
				    
				    for (int j = 0; j < jsonArrayInsideArray.length(); j++) {
						JSONObject object = jsonArrayInsideArray.getJSONObject(j);
						tmpSubCurAltData = new SubCurrentAleartsData();
						
						tmpSubCurAltData.setId(object.getString("id"));
						tmpSubCurAltData.setSpecies(object.getString("species"));
						tmpSubCurAltData.setLength(object.getString("length"));
						tmpSubCurAltData.setNumberOfShark(object.getString("number_of_shark"));
						tmpSubCurAltData.setComment(object.getString("comment"));
						tmpSubCurAltData.setAddress(object.getString("address"));
						tmpSubCurAltData.setLatitude(object.getString("latitude"));
						tmpSubCurAltData.setLongitude(object.getString("longitude"));
						tmpSubCurAltData.setFromDate(object.getString("from_date"));
						tmpSubCurAltData.setToDate(object.getString("to_date"));
						tmpSubCurAltData.setFromTime(object.getString("from_time"));
						tmpSubCurAltData.setToTime(object.getString("to_time"));
						tmpSubCurAltData.setType(object.getString("type"));
						
						tempCurrentData.getSubCurrentAleartsDatas().add(tmpSubCurAltData);
				    }
				    listData.add(tempCurrentData);
				}

			}


		} catch (Throwable e) {

		}
	}

	/**
	 * Rebinds the expandable list to the current listData and expands every group so every alert
	 * is visible. It installs the child click handler only when there is data, and shows the
	 * layout's message dialog when there is none.
	 */
	private void listAdaptorShow() {
		listView = (ExpandableListView) findViewById(R.id.listView);
		CurrentLocationExpandableAdaptor ListAdaptor = new CurrentLocationExpandableAdaptor(CurrentAleartActivity.this, listData);
		listView.setAdapter(ListAdaptor);
		ListAdaptor.notifyDataSetChanged();
		listView.setVisibility(View.VISIBLE);

		if(listData.size()>0){
			for (int i=0; i < listData.size(); i++) {
				
				listView.expandGroup(i);
			}
			
			listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
				// Positions come from the adapter built on listData, so they index the same group
				// and child; returning false leaves the click to the list's default handling.
				public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
					String  address, species, to_date, to_time, number_of_shark, type, length, comment;
					
	                address = listData.get(groupPosition).getSubCurrentAleartsDatas().get(childPosition).getAddress();
					species = listData.get(groupPosition).getSubCurrentAleartsDatas().get(childPosition).getSpecies();
					
					to_date = listData.get(groupPosition).getSubCurrentAleartsDatas().get(childPosition).getToDate();
					to_time = listData.get(groupPosition).getSubCurrentAleartsDatas().get(childPosition).getToTime();
					number_of_shark = listData.get(groupPosition).getSubCurrentAleartsDatas().get(childPosition).getNumberOfShark();
					type = listData.get(groupPosition).getSubCurrentAleartsDatas().get(childPosition).getType();
					length = listData.get(groupPosition).getSubCurrentAleartsDatas().get(childPosition).getLength();
					comment = listData.get(groupPosition).getSubCurrentAleartsDatas().get(childPosition).getComment();
					
					// Arguments go in the order initiatePopupWindow declares them: species,
					// to_date, to_time, number_of_shark, length, comment, address, type.
					initiatePopupWindow(species, to_date, to_time, number_of_shark, length, comment, address, type);
					
					return false;
				}
			});
		} else {
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.view_dialog_box);
			TextView text = (TextView) dialog.findViewById(R.id.txtDiaTitle);
			TextView msg = (TextView) dialog.findViewById(R.id.txtDiaMsg);
			text.setTypeface(custom_font);
			msg.setTypeface(custom_font);

			TextView btnOk = (TextView) dialog.findViewById(R.id.btnOk);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();

		}
	}
	
	/**
	 * Opens CurrentAlertDialog with one alert's fields, passed through in the same order they are
	 * received.
	 */
	private void initiatePopupWindow(String species, String to_date, String to_time, String number_of_shark, String length, String comment, String address, String type){
		CurrentAlertDialog currentAlertDialog = new CurrentAlertDialog(this, species, to_date, to_time, number_of_shark, length, comment, address, type);
		if(!currentAlertDialog.isShowing()){
			currentAlertDialog.show();
		}
	}
	

	/*********** Maps Web service Ended *******************************************/

	@Override protected void onStart() {
		super.onStart();
		// The global sound flag is on while this screen is started or resumed and off from onPause
		// on.
		GlobalClass.isSoundOn = true;
	}

	@Override protected void onResume() {
		super.onResume();
		GlobalClass.isSoundOn = true;
	}

	@Override protected void onPause() {
		super.onPause();
		GlobalClass.isSoundOn = false;
	}

	/**
	 * Has the public, single View parameter signature that a layout's onClick attribute needs; it
	 * closes this screen.
	 */
	public void backMe(View view) {
		finish();
	}

	@Override protected void onStop() {
		super.onStop();
		// Closes whichever progress dialog the last task stored, so none is left showing once the
		// activity is no longer visible.
		CommonActivity.closeProgressBar(progressDialog);
	}
	
}
