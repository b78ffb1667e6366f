/*
 * Shows the current weather and seven forecast rows, either for the device's coordinates or for a
 * place picked from search suggestions. On start it checks the connection, reads coordinates from
 * GPSTracker and queries the shared YahooWeather instance by latitude and longitude. Results come
 * back through gotWeatherInfo and failures through the three onFail callbacks. Typing in the
 * search box is debounced through mRunnable, which starts an AsynchronousTask that posts the text
 * to GlobalClass.searchUrl and parses the JSON reply into resultList. Picking a suggestion queries
 * the weather by place name, while a failed result switches to a no-result layout whose retry text
 * repeats the coordinate query.
 */
package com.rensazo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rensazo.common.CommonActivity;
import com.rensazo.model.AutoSuggestionAdaptor;
import com.rensazo.model.AutoSuggestionData;
import com.rensazo.model.GPSTracker;
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.NetConnectionUtility;
import com.rensazo.yahooWea.WeatherInfo;
import com.rensazo.yahooWea.YahooWeather;
import com.rensazo.yahooWea.YahooWeatherExceptionListener;
import com.rensazo.yahooWea.YahooWeatherInfoListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself to YahooWeather both as the exception listener and as the result listener of every
 * query, so all weather outcomes arrive in the callbacks of this class.
 */
public class WeatherActivity extends Activity  implements YahooWeatherInfoListener, YahooWeatherExceptionListener{
	Typeface custom_font;
	/**
	 * Set once in onCreate; when false, initView never runs and every view field stays null.
	 */
	boolean internetAvailable;
	AlertDialog alertDialog;
	ImageView ivBack,img_weather,imgDropDown,tvWkImg;
	TextView txtCommonPageTittle, tvDate,tvPlace,tvTemp,tvatmosphere,tvHighTemp,tvLowTemp,
	tvSunrise,tvSunset,tvDate1,txtV1,txtV2,txtV3,text1,text2,text3,text5,text4,text6,tv_delim,txt_try_after_some_time,
	tvPlace1,tvState,tvState1,tvWkName,tvwkDate,tvHgTmp,tvlwTmp;
	LinearLayout ll_noResponse;
	Date date=null;
	/**
	 * Spinner for weather queries, rebuilt by each showProgressDialog and closed in gotWeatherInfo
	 * and onDestroy; it is separate from progressDialog, which covers suggestion fetches.
	 */
	private ProgressDialog mProgressDialog;
	EditText edt_loc;              //for auto suggestion
	GPSTracker gps;
	ScrollView ll_other_date;
	LinearLayout ll_scrol;
	/**
	 * Current coordinates, 0 until GPSTracker supplies a fix; the retry handler refreshes them
	 * before querying again.
	 */
	double latitude=0,longitude=0;
	/**
	 * Coordinates of the suggestion last picked from listPlace.
	 */
	double latitude_onclick=0,longitude_onclick=0;
	private GPSTracker locationTracker;
	/**
	 * One shared instance; each search method sets the unit, search mode and icon flag on it
	 * before querying, so no query depends on settings left by an earlier one.
	 */
	private YahooWeather mYahooWeather = YahooWeather.getInstance(5000, 5000, true);
	private boolean isplaceFound = false;
	/**
	 * Each fetch replaces this list rather than clearing it; the adapter and the item click
	 * handler both index into it, so list positions match entries here.
	 */
	private ArrayList<AutoSuggestionData> resultList = new ArrayList<AutoSuggestionData>();    //for arraylist of suggestion list
	private boolean isSearchedPlace=false;
	ListView listview,listPlace;                                   //for suggestion place
	AutoSuggestionAdaptor adaptor;
	RelativeLayout relListView;
	/**
	 * Name of the picked suggestion; it is written into edt_loc and used as the place query.
	 */
	public String selectitemName="";
	private boolean isPlaceFound=false;
	/**
	 * Suggestion spinner, created by the first AsynchronousTask and reused by later ones; onStop
	 * closes it.
	 */
	ProgressDialog progressDialog;
	/**
	 * Builds the screen only when online: without a connection the alert's OK button closes the
	 * activity and nothing else is set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather);
		
		alertDialog= new AlertDialog.Builder(this).create();
		NetConnectionUtility netConnectionUtility=new NetConnectionUtility(WeatherActivity.this );
		
		internetAvailable=netConnectionUtility.isConnectingToInternet();
		if(!internetAvailable)
		{
			alertDialog.setMessage("Please connect to internet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
					
				}
			});
			alertDialog.show();
		}else
		{// Initialize all the variables and set the parameter for the yahoo API
			mYahooWeather.setExceptionListener(this);
			locationTracker = new GPSTracker(this);
			// When no location is available the settings alert is shown and the coordinates keep
			// their current values, 0 on first launch, which are still passed to searchByLatLong
			// below.
			if (locationTracker.canGetLocation()) {
				latitude = locationTracker.getLatitude();
				longitude = locationTracker.getLongitude();
			} else {
				locationTracker.showSettingsAlert();
			}
			// The spinner goes up before the query and gotWeatherInfo takes it down;
			// gotWeatherInfo writes to views that initView looks up, so a result must not be
			// handled before initView has run.
			showProgressDialog();
			searchByLatLong(latitude, longitude);
			initView();
		}
	}
	/**
	 * Looks up the views, applies the font loaded from assets and wires the back button, search
	 * field, suggestion list and clear icon; the weather and suggestion paths use the fields set
	 * here.
	 */
	private void initView() {
		ivBack=(ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		txtCommonPageTittle=(TextView) findViewById(R.id.txtCommonPageTittle);
		txtCommonPageTittle.setText("Weather");
		custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
		txtCommonPageTittle.setTypeface(custom_font);


		// GPS Class
		gps = new GPSTracker(this);
		edt_loc=(EditText) findViewById(R.id.edt_loc); // icon & search font type
		edt_loc.setTypeface(custom_font);
		imgDropDown=(ImageView)findViewById(R.id.img_search);

		img_weather=(ImageView) findViewById(R.id.img_weather); // current weather view
		tvDate=(TextView) findViewById(R.id.tvDate);
		tvDate.setTypeface(custom_font);
		tvPlace=(TextView) findViewById(R.id.tvPlace);
		tvPlace.setTypeface(custom_font);
		tvTemp=(TextView) findViewById(R.id.tvTemp);
		tvTemp.setTypeface(custom_font);
		tvatmosphere=(TextView) findViewById(R.id.tvatmosphere);
		tvatmosphere.setTypeface(custom_font);
		tvHighTemp=(TextView) findViewById(R.id.tvHighTemp);
		tvHighTemp.setTypeface(custom_font);
		tvLowTemp=(TextView) findViewById(R.id.tvLowTemp);
		tvLowTemp.setTypeface(custom_font);
		tvSunrise=(TextView) findViewById(R.id.tvSunrise);
		tvSunrise.setTypeface(custom_font);
		tvSunset=(TextView) findViewById(R.id.tvSunset);
		tvSunset.setTypeface(custom_font);

		ll_other_date=(ScrollView) findViewById(R.id.ll_other_date);
		ll_scrol=(LinearLayout) findViewById(R.id.ll_scrol);
		ll_noResponse=(LinearLayout) findViewById(R.id.ll_noResponse);//for no response layout 
		tvDate1=(TextView) findViewById(R.id.tvDate1);
		tvDate1.setTypeface(custom_font);
		tvPlace1=(TextView)  findViewById(R.id.tvPlace1);
		tvPlace1.setTypeface(custom_font);
		tvState1=(TextView) findViewById(R.id.tvState1);
		tvState1.setTypeface(custom_font);
		tv_delim=(TextView) findViewById(R.id.tv_delim);
		tv_delim.setTypeface(custom_font);
		text1=(TextView) findViewById(R.id.text1);
		text1.setTypeface(custom_font);
		text2=(TextView) findViewById(R.id.text2);
		text2.setTypeface(custom_font);
		text4=(TextView) findViewById(R.id.text4);
		text4.setTypeface(custom_font);
		text5=(TextView) findViewById(R.id.text5);
		text5.setTypeface(custom_font);
		txtV1=(TextView) findViewById(R.id.txtV1);
		txtV1.setTypeface(custom_font);
		txtV2=(TextView) findViewById(R.id.txtV2);
		txtV2.setTypeface(custom_font);
		txtV3=(TextView) findViewById(R.id.txtV3);
		txtV3.setTypeface(custom_font);
		txt_try_after_some_time=(TextView) findViewById(R.id.txt_try_after_some_time);
		relListView = (RelativeLayout) findViewById(R.id.relListView); // for place suggestion
		listPlace = (ListView) findViewById(R.id.listPlace);    // Listview place

		// auto suggestion - search on web
		edt_loc.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit cancels the pending runnable and posts it again, so a fetch starts
				// only after typing pauses for GlobalClass.autoSuggestionTime milliseconds.
				isPlaceFound = false;
				edt_loc.removeCallbacks(mRunnable);
				edt_loc.postDelayed(mRunnable, GlobalClass.autoSuggestionTime);
			}
		});

		// when click on any place - via auto suggestion - then the weather for that place will be shown 
		listPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes resultList directly because the adapter was built over that
				// same list.
				selectitemName = resultList.get(position).getGeneralName();
				edt_loc.setText(selectitemName);
				// gotWeatherInfo appends forecast rows, so the old rows are removed here before
				// the new query.
				ll_scrol.removeAllViews();
				relListView.setVisibility(View.GONE);
				latitude_onclick=resultList.get(position).getLatitude();
				longitude_onclick=resultList.get(position).getLongitude();
				// The setText call above fired the TextWatcher and posted mRunnable; removing it
				// here keeps a pick from starting a fresh suggestion fetch for the chosen name.
				edt_loc.removeCallbacks(mRunnable);
				InputMethodManager imm = (InputMethodManager) getSystemService(WeatherActivity.INPUT_METHOD_SERVICE);
				// Closes the soft keyboard so the loading spinner and the result are not hidden
				// behind it.
				imm.hideSoftInputFromWindow(edt_loc.getApplicationWindowToken(), 0);
				showProgressDialog();
				searchByPlaceName(selectitemName);
			}
		});
		imgDropDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires the watcher; after the delay mRunnable sees fewer than
				// three characters and hides the suggestion list.
				edt_loc.setText("");
			}
		});
	}
	/**
	 * A field initializer runs when the activity object is built, so this runnable already exists
	 * when the watcher first posts it.
	 */
	private  Runnable mRunnable = new Runnable() {
		@Override
		public void run() {//  Fetches auto-suggestion data for the text typed in the search field
			
			String searchString = edt_loc.getText().toString().trim();
			// The trimmed text must have at least three characters: "ab " trims to "ab", length 2,
			// so the list is hidden and nothing is fetched.
			if(searchString.length()>=3){
				String[] dataStr = new String[]{searchString};
					AsynchronousTask runner = new AsynchronousTask();
				runner.execute(dataStr);
			}else{
				relListView.setVisibility(View.GONE);
			}

			edt_loc.removeCallbacks(this);
		}
	};
	@Override
	public void gotWeatherInfo(WeatherInfo weatherInfo) {
		// The spinner is closed first so it goes away on both the found and the not-found branch.
		hideProgressDialog();
		if (weatherInfo != null) {       // for normal view setup
			setNormalLayout();                                                  // setting visibility as normal layout and alert dialog is not to consider
			text1.setVisibility(View.VISIBLE);text2.setVisibility(View.VISIBLE);text4.setVisibility(View.VISIBLE);text5.setVisibility(View.VISIBLE);
			ll_other_date.setVisibility(View.VISIBLE);ll_noResponse.setVisibility(View.GONE);
 
			//calender date setup
			weatherInfo.getCurrentConditionDate();
			//to get current date
			Calendar c= Calendar.getInstance();
			// The date shown comes from the device clock at display time, formatted as two-digit
			// day and month then the year, separated by dots.
			SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
			String formattedDate = df.format(c.getTime());
			tvDate.setText(formattedDate+"");
			//setting place name
			tvPlace.setText(weatherInfo.getLocationCity()+", "+weatherInfo.getLocationCountry());
			// the query asks for Celsius (searchByLatLong etc.), so temperatures arrive in Celsius
			String tempStr = weatherInfo.getCurrentTemp()+"";
			// The temperature is turned into text and parsed back to an int; parseInt throws
			// NumberFormatException for text that is not a whole number such as "21.5". A value of
			// 21 shows as "21ºc".
			int temCelc =Integer.parseInt(tempStr);
			String tempC = String.valueOf(temCelc);
			tvTemp.setText(tempC+"\u00ba"+"c");
			tvatmosphere.setText(weatherInfo.getCurrentText());
			//sunrise & sunset
			tvSunrise.setText(weatherInfo.getAstronomySunrise());
			tvSunset.setText(weatherInfo.getAstronomySunset());
			// setting image according to the current climate for current view
			switch (weatherInfo.getCurrentCode()){
			case 32://sunny
			case 34: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.sunny));
			break;
			case 10:
			case 11:
			case 12:
			case 40: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.rainy));
			break;
			case 26://cloudy
			case 27:
			case 28:
			case 29:
			case 30: 
			case 43: 
			case 44: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.cloudy));
			break;
			case 45:
			case 47:
				img_weather.setImageDrawable(getResources().getDrawable(R.drawable.lightning));
				break;
			case 0://tornado
			case 1:
			case 2: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.stormy));
			break;
			case 36://hot
				img_weather.setImageDrawable(getResources().getDrawable(R.drawable.hot));
				break;
			case 5:
			case 13:
			case 14:
			case 15:
			case 16:
			case 41:
			case 42:
			case 46: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.snowy));
			break;
			case 24://wind
			case 23: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.wind));
			break;
			case 25: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.cold)); 
			break;//cold
			case 4://thunderstorm
			case 3:
			case 37:
			case 38:
			case 39: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.thunderstorm));
			break;
			case 20:img_weather.setImageDrawable(getResources().getDrawable(R.drawable.fog));
			break;//foggy
			case 8:
			case 9: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.rain_drizzle));
			break;//drizzle
			case 6:
			case 7:
			case 35:
			case 17: 
			case 18:
				img_weather.setImageDrawable(getResources().getDrawable(R.drawable.rain_with_sleet));
				break;

			case 19:
			case 21:
			case 22: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.smokey));//smoke -dusty-foggy
			break;
			case 31:
			case 33: img_weather.setImageDrawable(getResources().getDrawable(R.drawable.clear_night));
			break;
			default:img_weather.setImageDrawable(getResources().getDrawable(R.drawable.error));
			break;
			}

			/******************************************************************************************
			 *                       Below code is to set the weather details of the following days
			 *****************************************************************************************
			 */


			/* fetching today's forecast values tempHigh temp low*/
			WeatherInfo.ForecastInfo forecastInfo= weatherInfo.getForecastInfoList().get(0);
			// Entry 0 feeds the header's high and low, so the forecast list must not be empty.
			String tempStrH1 = forecastInfo.getForecastTempHigh()+"";                // getting temp high
			int temCelcH1 =Integer.parseInt(tempStrH1);
			String tempCH1 = String.valueOf(temCelcH1);   //converting int to string

			String tempStrL1 = forecastInfo.getForecastTempLow()+"";                // getting temp LOW
			int temCelcL1 =Integer.parseInt(tempStrL1);
			String tempCL1 = String.valueOf(temCelcL1);   //converting int to string
			tvHighTemp.setText(tempCH1+"\u00ba"+"c");
			tvLowTemp.setText(tempCL1+"\u00ba"+"c");

			// Reads entries 1 to 7, giving seven rows, so the list needs at least eight entries or
			// get throws IndexOutOfBoundsException; rows are appended to ll_scrol, not replaced.
			for(int i=1;i<8;i++)
			{
				// Each row is inflated without a parent and attached at the end of the loop; the
				// view fields below are reassigned per row, so they always point into the current
				// row.
				LinearLayout forecastInfoLayout_post = (LinearLayout) getLayoutInflater().inflate(R.layout.list_week_weather, null);
				tvWkName=(TextView) forecastInfoLayout_post.findViewById(R.id.tvWkName);          //name of day
				tvwkDate=(TextView) forecastInfoLayout_post.findViewById(R.id.tvwkDate);
				tvHgTmp=(TextView) forecastInfoLayout_post.findViewById(R.id.tvHgTmp);
				tvlwTmp=(TextView) forecastInfoLayout_post.findViewById(R.id.tvlwTmp);
				tvWkImg=(ImageView) forecastInfoLayout_post.findViewById(R.id.tvWkImg); //imageview
				WeatherInfo.ForecastInfo forecastInfo_post = weatherInfo.getForecastInfoList().get(i);
				String day = forecastInfo_post.getForecastDay()+""; // getting day
				
				
				// checkingDay writes to the tvWkName field, so it must run after that field points
				// at this row's name view.
				checkingDay(day);
				
				
				String wkDate=forecastInfo_post.getForecastDate(); // getting date
				tvwkDate.setText(wkDate);
				String tempStrH = forecastInfo_post.getForecastTempHigh()+"";                // getting temp high
				int temCelcH =Integer.parseInt(tempStrH);
				String tempCH = String.valueOf(temCelcH);   //converting int to string

				String tempStrL = forecastInfo_post.getForecastTempLow()+"";                // getting temp LOW
				int temCelcL =Integer.parseInt(tempStrL);
				String tempCL = String.valueOf(temCelcL);   //converting int to string

				tvHgTmp.setText(tempCH+"\u00ba"+"c");
				tvlwTmp.setText(tempCL+"\u00ba"+"c");

				int forCode = forecastInfo_post.getForecastCode();                 // post day images
				// Same code grouping as the current-conditions switch; unlisted codes get the
				// error drawable.
				switch (forCode){
				case 32://sunny
				case 34: tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.sunny));
				break;
				case 10:
				case 11:
				case 12:
				case 40: tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.rainy));
				break;
				case 26://cloudy
				case 27:
				case 28:
				case 29:
				case 30: 
				case 43: 
				case 44: 
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.cloudy));
					break;
				case 45:
				case 47:
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.lightning));
					break; //thunder
				case 0://tornado
				case 1:
				case 2:tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.stormy));
				break;
				case 36://hot
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.hot));
					break;
				case 5:
				case 13:
				case 14:
				case 15:
				case 16:
				case 41:
				case 42:
				case 46: 
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.snowy));
					break;
				case 24://wind
				case 23: 
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.wind));
					break;
				case 25: 
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.cold));
					break;//cold
				case 4://thunderstorm
				case 3:
				case 37:
				case 38:
				case 39: 
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.thunderstorm));
					break;
				case 20:
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.fog));
					break;//foggy
				case 8:
				case 9: 
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.rain_drizzle));
					break;//drizzle
				case 6:
				case 7:
				case 35:
				case 17: 
				case 18:
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.rain_with_sleet));
					break;

				case 19:
				case 21:
				case 22: 
					tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.smokey));//smoke -dusty-foggy
					break;
				case 31:
				case 33: tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.clear_night));
				break;
				default:tvWkImg.setImageDrawable(getResources().getDrawable(R.drawable.error));
				break;
				}

				ll_scrol.addView(forecastInfoLayout_post);
			}

		}else {
			// A null result and onFailFindLocation both lead to the same no-result screen.
			setNoResultLayout(); // no result layout will be shown
		}
	}
	/**
	 * Runs on the AsyncTask worker thread via doInBackground. It POSTs the typed text, reads the
	 * whole reply and parses it into resultList; a connection or read failure leaves resultList as
	 * a new empty list, so onPostExecute reports that no location was found.
	 */
	private void webDataPlaceSearchArray(String searchData) { //called for the text typed in the search field
		URL url;
		HttpURLConnection connection = null;
		try {
			//Create connection
			url = new URL(GlobalClass.searchUrl);
			connection = (HttpURLConnection)url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);

			//Send request
			String urlParameters = GlobalClass.urlParametersForSearch + URLEncoder.encode(searchData, "UTF-8");
			// The body is the form parameters from GlobalClass followed by the URL-encoded typed
			// text, which is plain ASCII, so writing it byte by byte keeps it whole.
			DataOutputStream wr = new DataOutputStream (connection.getOutputStream());
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();

			//Get Response
			InputStream is = connection.getInputStream();
			// InputStreamReader without a charset uses the platform default, which is UTF-8 on
			// Android.
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			StringBuffer response = new StringBuffer();
			String line;

			// Lines are rejoined with '\n'; the JSON parser ignores those line breaks.
			while((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}

			rd.close();
			// Parse errors are swallowed here, so onPostExecute sees whatever resultList held when
			// parsing stopped.
			try
			{
				jsonObjToArry(response.toString());      // json object is used for storing the data
			}
			catch(Exception e){
			}
		} catch (Exception e) {

			e.printStackTrace();
			resultList = new ArrayList<AutoSuggestionData>();

		} finally {

			// The connection is released on success and on failure; it is null only when building
			// the URL or opening the connection threw.
			if(connection != null) {
				connection.disconnect();
			}
		}
	}
	/**
	 * Expects an object whose "locationarr" array holds objects with id, name, latitude and
	 * longitude, each read as a string and then parsed: a latitude of "18.52" becomes 18.52 and an
	 * id of "7" becomes 7. A missing key or non-numeric value throws and ends the loop.
	 */
	private void jsonObjToArry(String response){

		try {
			// The new suggestions go into a fresh list, so the list an adapter shows is never
			// changed on this background thread. Because every exception is swallowed, a response
			// that fails partway leaves only the entries parsed before the failure.
			resultList = new ArrayList<AutoSuggestionData>();
			JSONObject obj = new JSONObject(response);

			JSONArray jsonArrayLocation = obj.getJSONArray("locationarr");
			for(int i = 0; i < jsonArrayLocation.length(); i ++){

				// obj is reused for each array element once the top-level array has been read from
				// it.
				obj = jsonArrayLocation.getJSONObject(i);
				AutoSuggestionData autoSuggestionData = new AutoSuggestionData();
				autoSuggestionData.setGeneralId(Integer.parseInt(obj.getString("id")));
				autoSuggestionData.setGeneralName(obj.getString("name"));
				autoSuggestionData.setLatitude(Double.parseDouble(obj.getString("latitude")));
				autoSuggestionData.setLongitude(Double.parseDouble(obj.getString("longitude")));
				resultList.add(autoSuggestionData);
			}
		}
		catch(Throwable t)
		{
		}
	}
	/**
	 * Turns a three-letter day into the full name by appending a suffix: "Wed" gives "Wednesday"
	 * and "Thu" gives "Thursday". Matching ignores case but the input's case is kept, so "wed"
	 * gives "wednesday"; any other value leaves the row's name text as inflated.
	 */
	private void checkingDay(String forecastDay) {
		
		if (forecastDay.equalsIgnoreCase("Mon")) {
			tvWkName.setText(forecastDay+"day");
		}
		if (forecastDay.equalsIgnoreCase("Tue")) {
			tvWkName.setText(forecastDay+"sday");
		}
		if (forecastDay.equalsIgnoreCase("Wed")) {
			tvWkName.setText(forecastDay+"nesday");
		}
		if (forecastDay.equalsIgnoreCase("Thu")) {
			tvWkName.setText(forecastDay+"rsday");
		}
		if (forecastDay.equalsIgnoreCase("Fri")) {
			tvWkName.setText(forecastDay+"day");
		}
		if (forecastDay.equalsIgnoreCase("Sat")) {
			tvWkName.setText(forecastDay+"urday");
		}
		if (forecastDay.equalsIgnoreCase("Sun")) {
			tvWkName.setText(forecastDay+"day");
		}
		
	}
	@Override
	public void onFailConnection(Exception e) {
		Toast.makeText(getApplicationContext(), "Fail Connection", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onFailFindLocation(Exception e) {
		setNoResultLayout();

		Toast.makeText(getApplicationContext(), "Fail Find Location", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onFailParsing(Exception e) {
		Toast.makeText(getApplicationContext(), "Fail Parsing", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Hides the forecast area and shows the no-result panel with today's date and the place typed
	 * in the search field, then arms the retry text.
	 */
	private void setNoResultLayout() {
		String placeText=edt_loc.getText().toString();
		ll_noResponse.setVisibility(View.VISIBLE);                         // no result layout 
		tryAfterSomeTime();
		ll_other_date.setVisibility(View.GONE);
		tvDate1.setVisibility(View.VISIBLE);
		Calendar c= Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
		String formattedDate = df.format(c.getTime());
		tvDate1.setText(formattedDate+"");
		if(placeText.contains(","))
		{
			// A limit of -1 keeps trailing empty strings, so "Abc," splits into "Abc" and "" and
			// index 1 always exists; "Abc,Xyz" is shown as "Abc, Xyz", and anything after a second
			// comma is dropped.
			String[] placeParts = placeText.split(",", -1);  //spliting the string --><value>+","+<value>
			tvPlace1.setVisibility(View.VISIBLE);
			tvPlace1.setText(placeParts[0]+", "+placeParts[1]);     // to set the place 
		}else
		{
			// Without a comma, including the empty text left after a coordinate query, the text is
			// shown as is and the state and delimiter views are hidden.
			tvPlace1.setText(placeText);
			tvState1.setVisibility(View.GONE);
			tv_delim.setVisibility(View.GONE);
		}
	}
	/**
	 * Setting the listener again on each no-result screen replaces the previous one. A retry
	 * re-reads the location and repeats the coordinate query with a new spinner, even when the
	 * failed search was by place name.
	 */
	private void tryAfterSomeTime() {
		txt_try_after_some_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mYahooWeather.setExceptionListener(WeatherActivity.this);
				if (locationTracker.canGetLocation()) {
					latitude = locationTracker.getLatitude();
					longitude = locationTracker.getLongitude();
				} else {
					locationTracker.showSettingsAlert();
				}

				showProgressDialog();
				searchByLatLong(latitude, longitude);
			}
		});
	}
	/**
	 * Same settings as the other searches but in GPS mode, with no coordinates passed to the
	 * query.
	 */
	private void searchByGPS() {
		mYahooWeather.setNeedDownloadIcons(true);
		mYahooWeather.setUnit(YahooWeather.UNIT.CELSIUS);
		mYahooWeather.setSearchMode(YahooWeather.SEARCH_MODE.GPS);
		mYahooWeather.queryYahooWeatherByGPS(getApplicationContext(), this);
	}

	/**
	 * The location is the name of the picked suggestion, queried with the same unit and icon
	 * settings.
	 */
	private void searchByPlaceName(String location) {
		mYahooWeather.setNeedDownloadIcons(true);
		mYahooWeather.setUnit(YahooWeather.UNIT.CELSIUS);
		mYahooWeather.setSearchMode(YahooWeather.SEARCH_MODE.PLACE_NAME);
		mYahooWeather.queryYahooWeatherByPlaceName(getApplicationContext(), location, this);
	}

	/**
	 * The unit is set to Celsius on the query, and gotWeatherInfo shows the values as received.
	 */
	private void searchByLatLong(double latitude, double longitude) {
		mYahooWeather.setNeedDownloadIcons(true);

		mYahooWeather.setUnit(YahooWeather.UNIT.CELSIUS);
		mYahooWeather.setSearchMode(YahooWeather.SEARCH_MODE.LAT_LONG);
		// The coordinates go out as given, including 0 and 0 when no fix was ever read.
		mYahooWeather.queryYahooWeatherByLatLon(getApplicationContext(), latitude, longitude, this);
	}
	@Override
	protected void onDestroy() {
		// Closes the weather spinner and drops the reference before the activity is torn down.
		hideProgressDialog();
		mProgressDialog = null;
		// views are not set up when there was no internet connection
		if (edt_loc != null) {
			edt_loc.setText("");
		}
		super.onDestroy();
	}
	/**
	 * Does nothing when no spinner was created or it is already closed.
	 */
	private void hideProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.cancel();
		}
	}

	/**
	 * Cancels a showing spinner before building a new one, so repeated queries leave only the
	 * latest spinner from this field on screen.
	 */
	private void showProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.cancel();
		}
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage("Loading ...");
		mProgressDialog.show();
	}
	/**
	 * Restores the forecast areas that setNoResultLayout may have hidden.
	 */
	private void setNormalLayout() {  // intital normal view
		ll_scrol.setVisibility(View.VISIBLE);
		ll_other_date.setVisibility(View.VISIBLE);
	}

	/**
	 * One suggestion fetch per run; the single parameter is the trimmed search text. The returned
	 * string is not used, and the outcome is read from resultList in onPostExecute.
	 */
	class AsynchronousTask extends AsyncTask<String, String, String>
	{        
		String myAns="no";

		@Override
		protected void onPreExecute() {
			if(progressDialog== null){
				progressDialog= new ProgressDialog(WeatherActivity.this);
			}
			progressDialog.setMessage("Loading ...");
			progressDialog.show();
			// Not cancelable, so the spinner stays until onPostExecute dismisses it.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {                                         //fetches suggestions for the text typed in the search field
			String searchData= params[0];
			webDataPlaceSearchArray(searchData);
			myAns = "yes";
			return "yes";
		}

		@Override
		protected void onPostExecute(String s) {
			// Runs on the UI thread after the fetch; the list's visibility and adapter follow the
			// size of resultList.
			if (resultList.size() > 0) {
				relListView.setVisibility(View.VISIBLE);
			}else{
				relListView.setVisibility(View.GONE);
			}
			progressDialog.dismiss();
			if (resultList.size() != 0) {
				isPlaceFound=true;
				// A new adapter over the current list keeps item positions in step with resultList
				// for the click handler.
				adaptor = new AutoSuggestionAdaptor(WeatherActivity.this,resultList);
				listPlace.setAdapter(adaptor);
			} else {
				// With no suggestions, the list is hidden and CheckDistanceinMap.nolocationfound
				// is called with this activity.
				CheckDistanceinMap.nolocationfound(WeatherActivity.this);
				isplaceFound = false;
			}
		}
	}
	/*
	 * (non-Javadoc)   
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		// GlobalClass.isSoundOn is true from start and resume until pause, so it is true only
		// while this screen is in the foreground.
		super.onStart();
		GlobalClass.isSoundOn=true;
	}
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Sets the flag again when returning from a pause without a stop.
		GlobalClass.isSoundOn=true;
	}
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {

		super.onPause();
		// Cleared as soon as the screen loses the foreground.
		GlobalClass.isSoundOn=false;
	}
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Closes the suggestion spinner through CommonActivity.closeProgressBar when the screen is
		// no longer visible.
		CommonActivity.closeProgressBar(progressDialog);
	}
	/**
	 * Public with a single View parameter, the signature Android needs for a handler named by
	 * android:onClick in a layout; it finishes the activity.
	 */
	public void backMe(View view) {
		finish();

	}
}
