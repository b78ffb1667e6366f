/*
 * Shows tide and swell forecasts for the device's location or for a place found by search.
 * onCreate checks connectivity and reads GPS coordinates, then initView wires the controls and
 * starts AsyncTaskGatter, which downloads a marine forecast off the main thread and then draws an
 * hourly tide bar chart, tide text rows and the current weather. Search text is debounced into a
 * place lookup, and a picked result replaces the GPS coordinates for later fetches. The swell
 * button runs AsyncTaskSwell on the same forecast to fill day tabs, per-hour lists and a bar strip
 * built from views. The steps share state through fields such as tides_data, hourly, array_weather
 * and the hourly height buckets.
 */
package com.rensazo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rensazo.adapter.SwellSevendaysSevenFildValuesAdapter;
import com.rensazo.common.CommonActivity;
import com.rensazo.model.AutoSuggestionAdaptor;
import com.rensazo.model.AutoSuggestionData;
import com.rensazo.model.GPSTracker;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.SwellModel;
import com.rensazo.model.SwellSevendaysSevenFildValues;
import com.rensazo.model.TimeAndLowTidePojo;
import com.rensazo.utility.CheckDistanceinMap;
import com.rensazo.utility.NetConnectionUtility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the three swell day tabs (ll1, ll2, ll3) share one
 * onClick, which switches the day shown. Every other control gets its own anonymous listener in
 * initView.
 */
public class TideActivity extends AppCompatActivity implements View.OnClickListener{
    public static final String CHART = "chart";
    public static final String TITLE = "title";
    /**
     * Marker settings passed unchanged, with the colours, unit and sizes below, into every
     * BarChart that the four tide chart methods build. Changing one value here changes all four
     * charts at once.
     */
    private boolean setCircle = true;
    private GraphicalView chart1;
    private GraphicalView chart2;
    private GraphicalView chart3;

    /**
     * The full forecast day array from the swell fetch. SwellReport and SetDayByDayValues index
     * into it by day. The tide fetch parses into a local variable of the same name, so it never
     * sets this field.
     */
    JSONArray array_weather;
    /**
     * Three-hourly weather rows for the first forecast day. The tide fetch sets them, and
     * AsyncTaskGatter.onPostExecute scans them for the slot that contains the current time.
     */
    JSONArray hourly;
    /**
     * Marker fill and bar text colours. They reach BarChart together with the other marker fields
     * and are not read anywhere else in this class.
     */
    private int circleColor = Color.parseColor("#49C8EF");
    private int barTextColor = Color.WHITE;
    /**
     * Unit suffix passed to every BarChart along with the marker settings.
     */
    private String addUnitStr = " mt";
    private boolean needCircleBoader = true;
    private int circleBoderColor = Color.parseColor("#08B2DC");
    private int boderradius = 2;
    /**
     * Pixel sizes read from dimension resources in onCreate. Every chart method reads them, so a
     * chart must not be built before onCreate has set them.
     */
    private int bartextSize;
    private float circleRadius;
    private float xypointTextSize;

    MarshMallowPermissions marshMallowPermissions;
    AlertDialog alertDialog;
    /**
     * Connectivity snapshot taken once in onCreate. The search, place-pick and initial-fetch paths
     * test this stored value and do not check the connection again.
     */
    boolean internetAvailable;
    ListView listView;
    /**
     * Day-tab text fields that setSwellValues fills in groups of three: number, weekday and date
     * for day 0 (txt1 to txt3), day 1 (txt4 to txt6) and day 2 (txt7 to txt9).
     */
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    TextView txt7;
    TextView txt8;
    TextView txt9;
    LinearLayout ll1;
    LinearLayout ll2;
    LinearLayout ll3;
    LinearLayout ll4;
    LinearLayout ll5;
    LinearLayout ll6;
    LinearLayout ll7;
    private TextView txt_swell_height;
    private TextView textView;
    /**
     * URL and text of the current weather icon and description. They are filled when the hourly
     * slot that covers the current time is found.
     */
    String weatherImage = "";
    String weatherDesc = "";
    String tideTime_highTide_one;
    String tideTime_lowTide_one;
    String tideTime_highTide;
    String tideTime_lowTide;
    String tideHeight_mt_highTide;
    String tideHeight_mt_lowTide;
    String tideHeight_mt_highTide_one;
    String tideHeight_mt_lowTide_one;
    String tideHeight_mtOne_string;
    String time;
    String time_string;
    TextView txtCommonPageTittle;
    TextView txtDate;
    TextView txtValues;
    TextView txtDateValue;
    TextView txt_lowTide;
    TextView txt_highTide;
    TextView txt_lowTide_values;
    TextView txt_highTide_values;
    TextView txt_lowTide_valuesTwo;
    TextView txt_highTide_valuesTwo;
    TextView txt_lowTide_valuesThree;
    TextView txt_highTide_valuesThree;
    TextView txt_lowTide_valuesFour;
    TextView txt_highTide_valuesFour;
    TextView txt_day_and_date;
    TextView txt_day_and_date_one;
    TextView txt_day_and_date_two;
    TextView txt_day_and_date_three;
    TextView txt_day_and_date_four;
    TextView txt_day_and_date_five;
    TextView txt_day_and_date_six;
    TextView txt_day_and_date_seven;
    TextView txtPercentageOne;
    TextView txtValuesOne;
    private View view;
    /**
     * RecyclerViews for the hourly swell rows of the first three forecast days. SetDayByDayValues
     * gives each one its own adapter.
     */
    RecyclerView recyclerView;
    RecyclerView recycler_view_one;
    RecyclerView recycler_view_two;
    RecyclerView recycler_view_three;
    RecyclerView recycler_view_four;
    RecyclerView recycler_view_five;
    RecyclerView recycler_view_six;
    RecyclerView recycler_view_seven;
    LinearLayout horizintalScv;
    private SwellSevendaysSevenFildValuesAdapter mAdapter;
    LinearLayoutManager dayLayoutManager;

    TextView txtPercentage;
    ProgressBar progress;
    LinearLayout linearLayout_low_high_tide;
    LinearLayout chartLowTide;
    LinearLayout chartHighTide;
    LinearLayout chartSearchTide;
    LinearLayout chartSearchSwell;
    LinearLayout linearLayout_am_pm_number;
    LinearLayout linearlayout_today;
    LinearLayout linearlLayout_highTide;
    LinearLayout linearlLayout_lowTide;
    RelativeLayout relListView;
    String tideDate;
    double tideHeight_mtAM;
    /**
     * Parallel arrays for one swell day. SwellHight[i] is the height in metres of the hourly row
     * whose time text is SwellTime[i]. SwellReport sizes and fills both arrays before
     * setBarChartEveryDay reads them.
     */
    Double[] SwellHight;
    String[] SwellTime;
    int[] swellBarChart;
    /**
     * One slot per hour of the day, Zero through Twentyfour, holding a height in metres for the
     * chart being built; zero means no bar. The four tide chart methods and setBarChartEveryDay
     * all write these same fields, so each tide chart rebuild first zeroes them through
     * cleareAllPointValues.
     */
    double tideHeight_mtZero;
    double tideHeight_mtOne;
    double tideHeight_mtTwo;
    double tideHeight_mtThree;
    double tideHeight_mtFour;
    double tideHeight_mtFive;
    double tideHeight_mtSix;
    double tideHeight_mtSeven;
    double tideHeight_mtEight;
    double tideHeight_mtNine;
    double tideHeight_mtTen;
    double tideHeight_mtEleven;
    double tideHeight_mtTweelv;
    double tideHeight_mtTherteen;
    double tideHeight_mtFourteen;
    double tideHeight_mtFiveteen;
    double tideHeight_mtSixteen;
    double tideHeight_mtSeventeen;
    double tideHeight_mtEighteen;
    double tideHeight_mtnineteen;
    double tideHeight_mtTweenty;
    double tideHeight_mtTweentyOne;
    double tideHeight_mtTwentytwo;
    double tideHeight_mtTwentythree;
    double tideHeight_mtTwentyfour;
    double tideHeight_mtPm;
    /**
     * Lato font loaded in initView and applied to the title, labels and tide rows.
     */
    Typeface custom_font;
    AutoSuggestionAdaptor adaptor;
    ImageView imageView;
    ImageView imgDropDown;
    ImageView ivBack;
    ImageView imageViewOne;
    int my_marginLeft;
    int my_marginTop;
    int my_marginRight;
    int my_marginBottom;
    String[] srt;
    float textLineSpacing;
    Button btn_swell;
    Button btn_tide;
    LinearLayout linear_layout_swell;
    LinearLayout linear_tide_swell;
    /**
     * Set true by the low-tide search chart and false by the high-tide search chart, so it records
     * which search chart was drawn last.
     */
    boolean searchTide = true;
    boolean timeBoolean = true;
    /**
     * Bar colour shared by all four tide chart renderers.
     */
    String colorString = "#017ab8";

    /**
     * Times of the tide extremes that HighTideLowTideValues picks out, each paired with a height
     * field declared further down. time1, time2, time6 and time8 belong to the first to fourth
     * high tides; time3, time4, time5 and time7 belong to the first to fourth low tides. An empty
     * string means no value yet.
     */
    String time1 = "";
    String time2 = "";
    String time3 = "";
    String time4 = "";
    String time5 = "";
    String time6 = "";
    String time7 = "";
    String time8 = "";
    LinearLayout ll_scrol;
    ListView listPlace;
    GlobalClass globalVariable;

    /**
     * Dataset and renderer for the default low-tide chart; the search pair and the high-tide pair
     * below follow the same pattern. Each chart method replaces its pair with new instances rather
     * than changing these initial ones.
     */
    XYMultipleSeriesDataset dataSet = new XYMultipleSeriesDataset();
    XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
    XYMultipleSeriesRenderer mRendererForSearch = new XYMultipleSeriesRenderer();
    XYMultipleSeriesDataset dataSetForSearch = new XYMultipleSeriesDataset();

    XYMultipleSeriesRenderer mRendererForHighTide = new XYMultipleSeriesRenderer();
    XYMultipleSeriesDataset dataSetHigh = new XYMultipleSeriesDataset();
    EditText edt_loc;

    /**
     * Heights, as text from the forecast, of up to four high and four low tides.
     * HighTideLowTideValues resets them to empty before each parse, and a tide row is shown only
     * when both its height and its time are non-empty.
     */
    String highTideOneVal;
    String highTideTwoVal;
    String lowTideOneVal;
    String lowTideTwoVal;
    String lowTideThreeVal;
    String highTideThreeVal;
    String lowTideFourVal;
    String highTideFourVal;
    /**
     * X positions for the 25 hourly bars, 0 through 24. Each chart method walks this array in step
     * with its own 25-element y array, so the two lengths must stay equal.
     */
    int[] x = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 };
    /**
     * One progress dialog shared by the search, tide and swell tasks. Each task's onPreExecute
     * creates it on first use and shows it again, so overlapping tasks reuse and dismiss the same
     * dialog.
     */
    ProgressDialog progressDialog;
    boolean lowTideOne;
    boolean highTideOne;

    /**
     * GPS coordinates read in onCreate. They stay 0.0 when no location was available, and the
     * fetch is then sent for 0.0,0.0.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    private GPSTracker locationTracker;
    /**
     * Coordinates of the place picked from the search list. A latitude of 0.0 is read as no pick
     * yet, so the tide and swell buttons fall back to the GPS coordinates.
     */
    double latitude_onclick = 0.0, longitude_onclick = 0.0;
    String HIGH = "Low";
    private boolean isPlaceFound = false;
    public String selectitemName = "";
    /**
     * Place suggestions from the last search response. jsonObjToArry fills it on the background
     * thread, and the list item click reads it by position.
     */
    private ArrayList<AutoSuggestionData> resultList = new ArrayList<>();

    /**
     * Tide heights and times split by tide type, kept in response order. HighTideLowTideValues
     * clears and refills them on every tide fetch.
     */
    ArrayList<String> high_tideHeight_mtArrayList = new ArrayList<>();
    ArrayList<String> low_tideHeight_mtArrayList = new ArrayList<>();
    ArrayList<String> low_tideTimeArrayList = new ArrayList<>();
    ArrayList<String> high_tideTimeArrayList = new ArrayList<>();
    private ArrayList<TimeAndLowTidePojo> timeAndLowTidePojoArrayList = new ArrayList<>();
    private boolean isplaceFound = false;
    private ProgressDialog mProgressDialog;
    /**
     * The tide_data entries of the first forecast day, each with tide_type, tideTime and
     * tideHeight_mt. It is null until a tide fetch succeeds, and while it is null every tide chart
     * method draws an empty chart.
     */
    JSONArray tides_data = null;
    List<SwellSevendaysSevenFildValues> swellSevendaysSevenFildValuesArrayList = new ArrayList<>();
    /**
     * Collects SwellModel rows each time SwellReport reads a day.
     */
    List<SwellModel> swellList = new ArrayList<>();
    /**
     * Hourly swell rows per forecast day. SetDayByDayValues fills the first three and hands each
     * list to its day's RecyclerView adapter.
     */
    List<SwellModel> swellList_dayZero = new ArrayList<>();
    List<SwellModel> swellList_dayOne = new ArrayList<>();
    List<SwellModel> swellList_dayTwo = new ArrayList<>();
    List<SwellModel> swellList_dayThree = new ArrayList<>();
    List<SwellModel> swellList_dayFour = new ArrayList<>();
    List<SwellModel> swellList_dayFive = new ArrayList<>();
    List<SwellModel> swellList_daySix = new ArrayList<>();
    List<SwellModel> swellList_daySeven = new ArrayList<>();
    /**
     * One entry per forecast day holding its index, weekday name and formatted date. Each swell
     * parse empties and refills it, and setSwellValues and SetDayByDayValues read indices 0 to 2.
     */
    List<SwellModel> swellModelsList = new ArrayList<>();
    String swellDate = "";
    /**
     * Active mode: 1 means tide and 0 means swell. It starts at 1 because the screen opens in tide
     * mode. The button listeners ignore a press on the mode that is already active, and a place
     * pick fetches for whichever mode is active.
     */
    int buttonClick = 1;

    String clickStringHighOrLow = "Low";
    boolean enterFirstTime = true;

    /**
     * Reads chart sizes from resources, then either shows an offline dialog or gets coordinates
     * and builds the screen. When offline, initView never runs, so no views are bound and no
     * listeners are set. The only way forward is the dialog, whose button opens the Wi-Fi settings
     * screen.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tide);
        // Margins come from dimension resources in pixels, and the left one is also printed to
        // standard output.
        my_marginLeft = getResources().getDimensionPixelSize(R.dimen.my_marginLeft);
        my_marginTop = getResources().getDimensionPixelSize(R.dimen.my_marginTop);
        my_marginRight = getResources().getDimensionPixelSize(R.dimen.my_marginRight);
        my_marginBottom = getResources().getDimensionPixelSize(R.dimen.my_marginBottom);

        System.out.println("my_marginLeft----->" + my_marginLeft);
        TypedValue outValue = new TypedValue();
        // getValue with resolveRefs true resolves the resource reference, so getFloat returns the
        // spacing as a plain float.
        getResources().getValue(R.dimen.text_line_spacing, outValue, true);
        textLineSpacing = outValue.getFloat();
        System.out.println("value------>" + textLineSpacing);


        // Chart value label size, bar text size and marker radius come from dimension resources,
        // so they scale with screen density. getDimension already returns pixels.
        xypointTextSize = (int) getResources().getDimension(R.dimen._8sdp);
        circleRadius = getResources().getDimension(R.dimen._17sdp);
        bartextSize = (int) getResources().getDimension(R.dimen._8sdp);

        marshMallowPermissions = new MarshMallowPermissions(TideActivity.this);
        // A single dialog is created up front and reused by every offline branch. Each branch
        // replaces the message and the OK button before showing it.
        alertDialog = new AlertDialog.Builder(TideActivity.this).create();
        NetConnectionUtility netConnectionUtility = new NetConnectionUtility(TideActivity.this);
        // NetConnectionUtility is asked once, and its answer decides between the offline dialog
        // and the normal start.
        internetAvailable = netConnectionUtility.isConnectingToInternet();
        if(!internetAvailable) {
            alertDialog.setMessage("Please connect to internet");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Names the system settings package and its Wi-Fi screen directly, so OK opens
                    // that screen.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                    startActivity(intent);
                }
            });
            alertDialog.show();
        }else {
            // Reads the coordinates once. When canGetLocation is false, the tracker's settings
            // alert is shown and latitude and longitude stay 0.0.
            locationTracker = new GPSTracker(TideActivity.this);
            if (locationTracker.canGetLocation()) {
                latitude = locationTracker.getLatitude();
                longitude = locationTracker.getLongitude();
                Log.d("LAT--->", String.valueOf(latitude));
                // Logs the coordinates so that a 0.0 fallback can be seen in the log.
                Log.d("LONG--->", String.valueOf(longitude));
            } else {
                locationTracker.showSettingsAlert();
            }

            // On Android 6.0 and later the coordinates are read a second time, only after checking
            // that the location permissions are granted. This later reading overwrites the first
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (marshMallowPermissions.isAllGpsPermissionAllowed()) {
                    if (locationTracker.canGetLocation()) {
                        latitude = locationTracker.getLatitude();
                        longitude = locationTracker.getLongitude();
                        Log.d("LAT--->", String.valueOf(latitude));
                        Log.d("LONG--->", String.valueOf(longitude));
                    }
                }
            }

            // Views and listeners are bound only on this online path.
            initView();
        }
    }


    /**
     * Raises the global sound flag while the screen is in front; onPause lowers it again.
     */
    protected void onResume() {
        super.onResume();
        GlobalClass.isSoundOn=true;

    }
    /**
     * Lowers the global sound flag when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GlobalClass.isSoundOn=false;

    }
    /**
     * Binds views, applies the Lato font and sets up the mode buttons, the tide rows, the search
     * box and the place list, then starts the first tide fetch with the GPS coordinates. The
     * listeners registered here show or hide the tide and swell areas as a group.
     */
    private void initView() {
        btn_swell = (Button) findViewById(R.id.btn_swell);
        btn_tide = (Button) findViewById(R.id.btn_tide);
        // The font is loaded from assets. If the asset file is missing, createFromAsset throws and
        // the screen is not built.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
        btn_swell.setTypeface(typeface);
        btn_tide.setTypeface(typeface);
        // The active mode's button gets the first colour and the inactive one gets the second. The
        // mode listeners swap the two colours.
        btn_tide.setBackgroundColor(Color.parseColor("#027AB7"));
        btn_swell.setBackgroundColor(Color.parseColor("#F5B02E"));
        linear_layout_swell = (LinearLayout) findViewById(R.id.linear_layout_swell);

        linearlayout_today = (LinearLayout) findViewById(R.id.linearlayout_today);
        linearLayout_low_high_tide = (LinearLayout) findViewById(R.id.linearLayout_low_high_tide);
        linearLayout_am_pm_number = (LinearLayout) findViewById(R.id.linearLayout_am_pm_number);
        chartSearchTide = (LinearLayout) findViewById(R.id.chartSearchTide);
        chartHighTide = (LinearLayout) findViewById(R.id.chartHighTide);
        chartLowTide = (LinearLayout) findViewById(R.id.chartLowTide);
        chartSearchSwell = (LinearLayout) findViewById(R.id.chartSearchSwell);

        txtCommonPageTittle = (TextView) findViewById(R.id.txtCommonPageTittle);
        // Fixed title, applied before the font is set just below.
        txtCommonPageTittle.setText("Tide And Swell");
        relListView = (RelativeLayout) findViewById(R.id.relListView);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
        txtCommonPageTittle.setTypeface(custom_font);
        txtDate = (TextView) findViewById(R.id.txtDate);
        // The date label always reads Today because only the first forecast day's tides are used.
        // The numeric date is filled in after each tide fetch.
        txtDate.setText("Today");
        txtDate.setTypeface(custom_font);
        txtDateValue = (TextView) findViewById(R.id.txtDateValue);
        txtDateValue.setTypeface(custom_font);
        txtValues = (TextView) findViewById(R.id.txtValues);
        txtValues.setTypeface(custom_font);
        imageView = (ImageView) findViewById(R.id.imageView);
        progress = (ProgressBar) findViewById(R.id.progress);
        txtPercentage = (TextView) findViewById(R.id.txtPercentage);
        txtPercentage.setTypeface(custom_font);
        txt_lowTide = (TextView) findViewById(R.id.txt_lowTide);
        txt_lowTide.setText("Low Tide :");
        txt_lowTide.setTypeface(custom_font);
        txt_highTide = (TextView) findViewById(R.id.txt_highTide);
        txt_highTide.setText("High Tide :");
        txt_highTide.setTypeface(custom_font);
        txt_lowTide_values = (TextView) findViewById(R.id.txt_lowTide_values);
        txt_highTide_values = (TextView) findViewById(R.id.txt_highTide_values);
        txt_lowTide_valuesTwo = (TextView) findViewById(R.id.txt_lowTide_valuesTwo);
        txt_highTide_valuesTwo = (TextView) findViewById(R.id.txt_highTide_valuesTwo);
        txt_highTide_valuesThree = (TextView) findViewById(R.id.txt_highTide_valuesThree);
        txt_lowTide_valuesThree = (TextView) findViewById(R.id.txt_lowTide_valuesThree);
        txt_lowTide_valuesFour = (TextView) findViewById(R.id.txt_lowTide_valuesFour);
        txt_highTide_valuesFour = (TextView) findViewById(R.id.txt_highTide_valuesFour);
        txt_lowTide_values.setTypeface(custom_font);
        txt_highTide_values.setTypeface(custom_font);
        txt_lowTide_valuesTwo.setTypeface(custom_font);
        txt_highTide_valuesTwo.setTypeface(custom_font);
        txt_highTide_valuesThree.setTypeface(custom_font);
        txt_lowTide_valuesThree.setTypeface(custom_font);
        txt_highTide_valuesFour.setTypeface(custom_font);
        txt_lowTide_valuesFour.setTypeface(custom_font);
        txt_day_and_date = (TextView) findViewById(R.id.txt_day_and_date);
        txt_day_and_date_one = (TextView) findViewById(R.id.txt_day_and_date_one);
        txt_day_and_date_two = (TextView) findViewById(R.id.txt_day_and_date_two);
        txt_day_and_date.setTypeface(custom_font);
        txt_day_and_date_one.setTypeface(custom_font);
        txt_day_and_date_two.setTypeface(custom_font);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view_one = (RecyclerView) findViewById(R.id.recycler_view_one);
        recycler_view_two = (RecyclerView) findViewById(R.id.recycler_view_two);

        // Switches to swell mode. It hides every tide view, shows the swell strip and the day
        // list, then fetches the forecast for the picked place or, if there is none, for the GPS
        // position.
        btn_swell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pressing the swell button while already in swell mode does nothing, so repeated
                // taps never start duplicate fetches.
                if(buttonClick==0){}else {
                    buttonClick=0;
                    // Swaps the button colours so that the swell button now looks active.
                    btn_swell.setBackgroundColor(Color.parseColor("#027AB7"));
                    btn_tide.setBackgroundColor(Color.parseColor("#F5B02E"));
                    chartSearchSwell.setVisibility(View.VISIBLE);
                    linearlayout_today.setVisibility(View.GONE);
                    chartLowTide.setVisibility(View.GONE);
                    chartHighTide.setVisibility(View.GONE);
                    chartSearchTide.setVisibility(View.GONE);
                    // Closes any open suggestion list so it does not cover the swell views.
                    relListView.setVisibility(View.GONE);
                    linearLayout_low_high_tide.setVisibility(View.GONE);
                    linearLayout_am_pm_number.setVisibility(View.GONE);
                    linear_layout_swell.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // latitude_onclick stays 0.0 until a place is chosen from the search list, so
                    // 0.0 selects the GPS coordinates.
                    if (latitude_onclick == 0.0) {
                        String[] coordinates = {String.valueOf(latitude), String.valueOf(longitude)};
                        AsyncTaskSwell swellTask = new AsyncTaskSwell();
                        swellTask.execute(coordinates);
                    } else {
                        String[] coordinates = {String.valueOf(latitude_onclick), String.valueOf(longitude_onclick)};
                        AsyncTaskSwell swellTask = new AsyncTaskSwell();
                        swellTask.execute(coordinates);
                    }
                }

            }
        });

        // Mirror of the swell listener. It restores the tide views, hides the swell views and the
        // suggestion list, and fetches tides again for the picked place or the GPS position.
        btn_tide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttonClick==1){}else {
                    buttonClick=1;
                    linearLayout_low_high_tide.setVisibility(View.VISIBLE);
                    linearLayout_am_pm_number.setVisibility(View.VISIBLE);
                    linearlayout_today.setVisibility(View.VISIBLE);
                    chartLowTide.setVisibility(View.VISIBLE);
                    chartHighTide.setVisibility(View.VISIBLE);
                    chartSearchTide.setVisibility(View.VISIBLE);
                    relListView.setVisibility(View.GONE);
                    linear_layout_swell.setVisibility(View.GONE);
                    // Hides the day-zero swell list that the swell mode showed.
                    recyclerView.setVisibility(View.GONE);
                    btn_tide.setBackgroundColor(Color.parseColor("#027AB7"));
                    btn_swell.setBackgroundColor(Color.parseColor("#F5B02E"));
                    if (latitude_onclick == 0.0) {
                        String[] coordinates = {String.valueOf(latitude), String.valueOf(longitude)};
                        AsyncTaskGatter tideTask = new AsyncTaskGatter();
                        tideTask.execute(coordinates);
                    } else {
                        String[] coordinates = {String.valueOf(latitude_onclick), String.valueOf(longitude_onclick)};
                        AsyncTaskGatter tideTask = new AsyncTaskGatter();
                        tideTask.execute(coordinates);
                    }
                }
            }
        });

        linearlLayout_lowTide = (LinearLayout) findViewById(R.id.linearlLayout_lowTide);
        // Redraws the low-tide chart from the tide data already held, without a new fetch. It uses
        // the default chart when the search box is empty and the search chart otherwise.
        linearlLayout_lowTide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TideActivity.this, "You click Low Tide", Toast.LENGTH_SHORT).show();
                // trim makes text of only spaces count as empty, so it selects the default chart.
                if (edt_loc.getText().toString().trim().equals("")) {
                    barchart();
                } else {
                    frombarchartSearchLowTide();
                }
            }
        });

        linearlLayout_highTide = (LinearLayout) findViewById(R.id.linearlLayout_highTide);
        // Redraws the chart with high-tide bars from the tide data already held, without a new
        // fetch.
        linearlLayout_highTide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStringHighOrLow = "High";
                Toast.makeText(TideActivity.this, "You click High Tide", Toast.LENGTH_SHORT).show();
                // barchart runs first and shows the low-tide area. The call after it then sets
                // visibility so that only the high-tide or the search chart area stays on screen.
                barchart();
                if (edt_loc.getText().toString().trim().equals("")) {
                    barchartHigh();
                } else {
                    frombarchartSearchHighTide();
                }
            }
        });

        ivBack = (ImageView) findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_scrol = (LinearLayout) findViewById(R.id.ll_scrol);
        imgDropDown = (ImageView) findViewById(R.id.imgDropDown);
        listPlace = (ListView) findViewById(R.id.listPlace);
        edt_loc = (EditText) findViewById(R.id.edt_loc);
        edt_loc.setTypeface(custom_font);
        // Only afterTextChanged does any work; the other two callbacks are required by the
        // TextWatcher interface.
        edt_loc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit marks the current text as not yet resolved to a place.
                isPlaceFound = false;
                // Debounce step. Removing the pending runnable before posting a new one means only
                // the last edit within GlobalClass.autoSuggestionTime milliseconds starts a
                // search. For example, typing three letters quickly schedules one search, after
                // the third letter.
                edt_loc.removeCallbacks(mRunnable);
                edt_loc.postDelayed(mRunnable, GlobalClass.autoSuggestionTime);
            }
        });
        // Picking a suggestion stores its coordinates as the active place, closes the list and the
        // keyboard, and fetches data for the active mode.
        listPlace.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes resultList directly, so the adapter must have been built
                // from that same list, as AsynchronousTask does.
                selectitemName = resultList.get(position).getGeneralName();
                // setText fires the watcher, which posts mRunnable again. The removeCallbacks a
                // few lines down cancels that post, so the chosen name does not start a second
                // search.
                edt_loc.setText(selectitemName);
                relListView.setVisibility(View.GONE);
                latitude_onclick = resultList.get(position).getLatitude();
                longitude_onclick = resultList.get(position).getLongitude();
                edt_loc.removeCallbacks(mRunnable);
                // Hides the soft keyboard using the search field's window token, so the results
                // below are not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edt_loc.getApplicationWindowToken(), 0);
                // internetAvailable is the snapshot taken in onCreate. Here the OK button closes
                // the screen instead of opening settings.
                if(!internetAvailable){
                    alertDialog.setMessage("Please connect to internet");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }else {
                    // buttonClick 1 is tide mode, so the tide task runs; otherwise the swell task
                    // runs with the same coordinates.
                    if (buttonClick == 1) {
                        String[] coordinates = {String.valueOf(latitude_onclick), String.valueOf(longitude_onclick)};
                        AsyncTaskGatter tideTask = new AsyncTaskGatter();
                        tideTask.execute(coordinates);
                    } else {
                        String[] coordinates = {String.valueOf(latitude_onclick), String.valueOf(longitude_onclick)};
                        AsyncTaskSwell swellTask = new AsyncTaskSwell();
                        swellTask.execute(coordinates);
                    }
                }
            }
        });

        // Clearing the text goes through the watcher. After the debounce, the runnable sees fewer
        // than three characters and hides the suggestion list.
        imgDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_loc.setText("");
            }
        });

        // The first fetch uses the GPS coordinates. AsyncTask delivers onPostExecute on the main
        // thread only after this method has returned, so the views bound further down are ready
        // when the results arrive.
        if(!internetAvailable) {
            alertDialog.setMessage("Please connect to internet");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            alertDialog.show();
        }else {
            String[] coordinates = {String.valueOf(latitude), String.valueOf(longitude)};
            AsyncTaskGatter tideTask = new AsyncTaskGatter();
            tideTask.execute(coordinates);
        }
        // Starts with only the low-tide chart area visible, which matches what the first fetch
        // draws when the search box is empty.
        chartSearchTide.setVisibility(View.GONE);
        chartLowTide.setVisibility(View.VISIBLE);
        chartHighTide.setVisibility(View.GONE);


        // Day-tab views for swell mode. Only ll1 to ll3 get click listeners, and ll1 starts
        // highlighted because the swell parse first shows day 0 through SwellReport(0).
        listView = (ListView) findViewById(R.id.listView);
        txt1 = (TextView) findViewById(R.id.txt1);
        txt2 = (TextView) findViewById(R.id.txt2);
        txt3 = (TextView) findViewById(R.id.txt3);
        txt4 = (TextView) findViewById(R.id.txt4);
        txt5 = (TextView) findViewById(R.id.txt5);
        txt6 = (TextView) findViewById(R.id.txt6);
        txt7 = (TextView) findViewById(R.id.txt7);
        txt8 = (TextView) findViewById(R.id.txt8);
        txt9 = (TextView) findViewById(R.id.txt9);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll5 = (LinearLayout) findViewById(R.id.ll5);
        ll6 = (LinearLayout) findViewById(R.id.ll6);
        ll7 = (LinearLayout) findViewById(R.id.ll7);
        // The activity itself is the listener; its onClick tells the tabs apart by view id.
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll1.setBackgroundColor(Color.WHITE);
        ll2.setBackgroundColor(Color.TRANSPARENT);
        ll3.setBackgroundColor(Color.TRANSPARENT);

        chartSearchTide = (LinearLayout) findViewById(R.id.chartSearchTide);

    }


    // Runs the place search once typing has paused
    private Runnable mRunnable = new Runnable() {
        // Runs on the main thread once the debounce delay has passed. A search needs at least
        // three characters; shorter text hides the list instead.
        @Override
        public void run() {

            final String searchString = edt_loc.getText().toString().trim();

            // For example, "Bo" hides the list, while "Bon" starts an AsynchronousTask with that
            // text.
            if (searchString.length() >= 3) {
                final String search_data[] = {searchString};
                if(!internetAvailable){
                    alertDialog.setMessage("Please connect to internet");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }else {
                    AsynchronousTask runner = new AsynchronousTask();
                    runner.execute(search_data);
                }
            } else {
                relListView.setVisibility(View.GONE);
            }
            // Removes any copy of this runnable that is still queued, so a post that arrived
            // during this run does not search twice.
            edt_loc.removeCallbacks(mRunnable);

        }
    };

    /**
     * Runs on the AsynchronousTask background thread. It POSTs the search parameters to
     * GlobalClass.searchUrl, reads the whole response and passes it to jsonObjToArry, which fills
     * resultList. Network or I/O errors are printed and leave no suggestions. The connection is
     * disconnected in finally on every path.
     */
    private void webDataPlaceSearchArray(String search_data) {
        HttpURLConnection urlConnection = null;
        try {
            //connect
            URL url = new URL(GlobalClass.searchUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            //set request method POST
            urlConnection.setRequestMethod("POST");
            //set request language
            String language = "en-US";
            //set request header
            urlConnection.setRequestProperty("Content-Language", language);
            //disable caching
            urlConnection.setUseCaches(false);
            // Both input and output are enabled because the request sends a body and reads a
            // reply.
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // The body is the parameter prefix from GlobalClass followed by the URL-encoded
            // trimmed search text.
            String urlParameters = GlobalClass.urlParametersForSearch + URLEncoder.encode(search_data, "UTF-8");

            //send request
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            // writeBytes writes only the low byte of each char, which keeps the encoded body whole
            // since URL encoding leaves only ASCII.
            wr.writeBytes(urlParameters);
            wr.flush();
            wr.close();

            //get response from the server
            InputStream is = urlConnection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuffer response = new StringBuffer();
            // readLine drops line breaks, so one newline is added back per line. The JSON parser
            // ignores them.
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\n');
            }
            rd.close();//close the buffer

            //convert the response to string format
            String parsedString = response.toString();
            // Parse errors are swallowed here, so a malformed response shows only as an empty
            // suggestion list.
            try {
                jsonObjToArry(parsedString);
            } catch (Exception e) {
            }

        } catch (Exception e) {
            e.printStackTrace();
            resultList = new ArrayList<AutoSuggestionData>();
        } finally {
            if (urlConnection != null) {//disconnect connection
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Expects an object whose locationarr array holds entries with id, name, latitude and
     * longitude, each read as text and then parsed. If an entry fails, the loop stops but keeps
     * the entries already added, and the Throwable catch hides the error.
     */
    private void jsonObjToArry(String parsedString) {

        try {
            // A fresh list, so the list an adapter shows is never changed on this background
            // thread; an unreadable reply leaves it empty.
            resultList = new ArrayList<AutoSuggestionData>();
            JSONObject j_Obj = new JSONObject(parsedString);

            // getJSONArray throws if locationarr is absent, which leaves the list empty.
            JSONArray jsonArr = j_Obj.getJSONArray("locationarr");

            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObject = jsonArr.getJSONObject(i);
                AutoSuggestionData autoSuggestionData = new AutoSuggestionData();
                // Numbers arrive as strings, so the id goes through Integer.parseInt and the
                // coordinates through Double.parseDouble. A non-numeric value throws and ends the
                // loop.
                autoSuggestionData.setGeneralId(Integer.parseInt(jsonObject.getString("id")));
                autoSuggestionData.setGeneralName(jsonObject.getString("name"));
                autoSuggestionData.setLatitude(Double.parseDouble(jsonObject.getString("latitude")));
                autoSuggestionData.setLongitude(Double.parseDouble(jsonObject.getString("longitude")));
                resultList.add(autoSuggestionData);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Builds the search-mode chart from high tides only. Each entry's time is rounded to an hour
     * bucket and its height stored there, then the 25 buckets become bars in a newly built
     * GraphicalView inside chartSearchTide. It reads tides_data as the last tide fetch left it and
     * makes no network call.
     */
    private void frombarchartSearchHighTide() {
        searchTide = false;
        // Buckets are zeroed first because zero buckets are not plotted; without this, bars from
        // the previous chart would stay.
        cleareAllPointValues();
        if (tides_data != null && tides_data.length() > 0) {
            for (int i = 0; i < tides_data.length(); i++) {
                tideHeight_mtOne_string = "";
                try {
                    JSONObject tide_values = tides_data.getJSONObject(i);
                    String tide_type = tide_values.optString("tide_type");
                    String tideTime = tide_values.optString("tideTime");
                    tideHeight_mtOne_string = tide_values.optString("tideHeight_mt");

                    // tideTime is expected as "h:mm AM" or "h:mm PM". Text without a space has no
                    // second part, so timeArray[1] throws and the catch skips that entry.
                    String[] timeArray = tideTime.split(" ");
                    String TimeOne = timeArray[0];
                    String TimeAmPm = timeArray[1];
                    // Without a colon the time text is compared to the bucket names unchanged, so
                    // only a bare hour such as "7" reaches a bucket.
                    if (TimeOne.contains(":")) {
                        String[] timeHourMin = TimeOne.split(":");
                        String hrTime = timeHourMin[0];
                        int ckmin = Integer.parseInt(timeHourMin[1]);

                        // PM hours get 12 added, except 12 PM, which stays 12. For example, "3:45
                        // PM" gives 15, and because 45 > 31 it then rounds up to 16.
                        if (TimeAmPm.equalsIgnoreCase("PM")) {
                            if (hrTime.equals("12")) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 0);
                            } else {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 12);
                            }
                            // Minutes above 31 round up to the next hour, and 31 or less stays in
                            // the same hour. For example, "11:50 PM" gives 23, then 24, the last
                            // bucket.
                            if (ckmin > 31) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 1);
                                TimeOne = hrTime;
                            } else {
                                TimeOne = hrTime;
                            }
                        } else {
                            // 12 AM is midnight, hour 0. For example, "12:10 AM" gives 0, and
                            // "12:40 AM" gives 0 and then 1.
                            if (hrTime.equals("12")) {
                                hrTime = String.valueOf(0);
                            }
                            if (ckmin > 31) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 1);
                                TimeOne = hrTime;
                            } else {
                                TimeOne = hrTime;
                            }
                        }
                    }
                    // Only high tides are stored here; low entries are parsed and then ignored.
                    // When two entries round to the same hour, the later one overwrites the
                    // earlier.
                    if (tide_type.equalsIgnoreCase("High")) {

                        // The bucket is picked by comparing the rounded hour text. A height that
                        // is not numeric makes parseDouble throw, and the catch drops that entry.
                        if (TimeOne.equals("0")) {
                            tideHeight_mtZero = Double.parseDouble(tideHeight_mtOne_string);
                            Log.e("12345------>", "" + TimeOne);
                        }
                        if (TimeOne.equals("1")) {
                            tideHeight_mtOne = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("2")) {
                            tideHeight_mtTwo = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("3")) {
                            tideHeight_mtThree = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("4")) {
                            tideHeight_mtFour = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("5")) {
                            tideHeight_mtFive = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("6")) {
                            tideHeight_mtSix = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("7")) {
                            tideHeight_mtSeven = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("8")) {
                            tideHeight_mtEight = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("9")) {
                            tideHeight_mtNine = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("10")) {
                            tideHeight_mtTen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("11")) {
                            tideHeight_mtEleven = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("12")) {
                            tideHeight_mtTweelv = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("13")) {
                            tideHeight_mtTherteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("14")) {
                            tideHeight_mtFourteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("15")) {
                            tideHeight_mtFiveteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("16")) {
                            tideHeight_mtSixteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("17")) {
                            tideHeight_mtSeventeen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("18")) {
                            tideHeight_mtEighteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("19")) {
                            tideHeight_mtnineteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("20")) {
                            tideHeight_mtTweenty = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("21")) {
                            tideHeight_mtTweentyOne = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("22")) {
                            tideHeight_mtTwentytwo = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("23")) {
                            tideHeight_mtTwentythree = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("24")) {
                            tideHeight_mtTwentyfour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        // An hour of "25" also goes to the last bucket, so the chart never needs a
                        // 26th slot.
                        if (TimeOne.equals("25")) {
                            tideHeight_mtTwentyfour = Double.parseDouble(tideHeight_mtOne_string);
                        }

                    }
                } catch (Exception e) {
                }
            }
        }

        // The y array copies the hour buckets in order, so y[i] is the height at hour x[i].
        XYSeries seriesSearchBar = new XYSeries("Bar1");

        double[] y = new double[25];

        y[0] = tideHeight_mtZero;
        y[1] = tideHeight_mtOne;
        y[2] = tideHeight_mtTwo;
        y[3] = tideHeight_mtThree;
        y[4] = tideHeight_mtFour;
        y[5] = tideHeight_mtFive;
        y[6] = tideHeight_mtSix;
        y[7] = tideHeight_mtSeven;
        y[8] = tideHeight_mtEight;
        y[9] = tideHeight_mtNine;
        y[10] = tideHeight_mtTen;
        y[11] = tideHeight_mtEleven;
        y[12] = tideHeight_mtTweelv;
        y[13] = tideHeight_mtTherteen;
        y[14] = tideHeight_mtFourteen;
        y[15] = tideHeight_mtFiveteen;
        y[16] = tideHeight_mtSixteen;
        y[17] = tideHeight_mtSeventeen;
        y[18] = tideHeight_mtEighteen;
        y[19] = tideHeight_mtnineteen;
        y[20] = tideHeight_mtTweenty;
        y[21] = tideHeight_mtTweentyOne;
        y[22] = tideHeight_mtTwentytwo;
        y[23] = tideHeight_mtTwentythree;
        y[24] = tideHeight_mtTwentyfour;

        // Zero heights are left out, so hours without a tide extreme draw no bar. The series holds
        // only the few extremes of the day.
        for (int i = 0; i < x.length; i++) {
            if (y[i] != 0) {
                seriesSearchBar.add(x[i], y[i]);
            }

        }

        // A new dataset is made each time, so the chart is built from this call's series only.
        dataSetForSearch = new XYMultipleSeriesDataset();
        dataSetForSearch.addSeries(seriesSearchBar);
        // Repaints the previous search chart before it is replaced below.
        if (chart1 != null) {
            chart1.repaint();
        }
        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(Color.parseColor(colorString));   // bar color
        renderer.setDisplayChartValues(true);      // is the chart show
        renderer.setChartValuesTextSize(xypointTextSize); // char value size
        renderer.setChartValuesSpacing(5.5f);
        renderer.setLineWidth(10.5f);
        // New renderer holding one series renderer. Zoom and pan are turned off so that touches do
        // not move the chart.
        mRendererForSearch = new XYMultipleSeriesRenderer();
        mRendererForSearch.addSeriesRenderer(renderer);
        mRendererForSearch.setShowLegend(false);
        mRendererForSearch.setZoomEnabled(false, false);
        mRendererForSearch.setPanEnabled(false);
        mRendererForSearch.setShowGridX(true); // this get for show grid line in chart
        mRendererForSearch.setShowGridY(true); // this get for show grid line in chart

        mRendererForSearch.setAntialiasing(true);
        mRendererForSearch.setBarSpacing(0.2);
        mRendererForSearch.setApplyBackgroundColor(true);
        mRendererForSearch.setLabelsTextSize(xypointTextSize);
        mRendererForSearch.setLegendTextSize(xypointTextSize);
        mRendererForSearch.setApplyBackgroundColor(true);
        mRendererForSearch.setBackgroundColor(Color.TRANSPARENT);
        // This variant uses the black margin colour, while the low-tide search chart uses
        // transparent_background.
        mRendererForSearch.setMarginsColor(getResources().getColor(R.color.black));
        mRendererForSearch.setBarWidth(2f);
        // Fixed axes: 0 to 25 across for the hour slots and 0 to 11 upward for metres, so the
        // scale does not follow the data.
        mRendererForSearch.setXAxisMin(0);
        mRendererForSearch.setYAxisMin(0);
        mRendererForSearch.setXAxisMax(25);
        mRendererForSearch.setYAxisMax(11);
        // first values are loaded in y and 2nd values in y text .
        mRendererForSearch.addYTextLabel(0, "0mt");
        mRendererForSearch.addYTextLabel(1, "1mt");
        mRendererForSearch.addYTextLabel(2, "2mt");
        mRendererForSearch.addYTextLabel(3, "3mt");
        mRendererForSearch.addYTextLabel(4, "4mt");
        mRendererForSearch.addYTextLabel(5, "5mt");
        mRendererForSearch.addYTextLabel(6, "6mt");
        mRendererForSearch.addYTextLabel(7, "7mt");
        mRendererForSearch.addYTextLabel(8, "8mt");
        mRendererForSearch.addYTextLabel(9, "9mt");
        mRendererForSearch.addYTextLabel(10, "10mt");

        // The Y labels are the whole metres 0 to 10 added just above, drawn in black with extra
        // padding from the axis.
        mRendererForSearch.setYLabelsPadding(15f);
        mRendererForSearch.setYLabelsColor(0, Color.BLACK);
        // set distence from top,left,right,bottom for show grid line properly
        mRendererForSearch.setMargins(new int[]{5, 45, 30, 50});

        // With automatic X labels off, only the text labels added next appear: "AM" at 0, the even
        // hours 2 to 12, the afternoon starting again at 2 for x 14, and "PM" at 25. For example,
        // x 14 is 2 PM and x 22 is 10 PM.
        mRendererForSearch.setXLabels(0); // no automatic x labels
        // this get for add manually  value in x for show grid vertical


        mRendererForSearch.addXTextLabel(0, "AM");
        mRendererForSearch.addXTextLabel(1, "");
        mRendererForSearch.addXTextLabel(2, "2");
        mRendererForSearch.addXTextLabel(3, "");
        mRendererForSearch.addXTextLabel(4, "4");
        mRendererForSearch.addXTextLabel(5, "");
        mRendererForSearch.addXTextLabel(6, "6");
        mRendererForSearch.addXTextLabel(7, "");
        mRendererForSearch.addXTextLabel(8, "8");
        mRendererForSearch.addXTextLabel(9, "");
        mRendererForSearch.addXTextLabel(10, "10");
        mRendererForSearch.addXTextLabel(11, "");
        mRendererForSearch.addXTextLabel(12, "12");
        mRendererForSearch.addXTextLabel(13, "");
        mRendererForSearch.addXTextLabel(14, "2");
        mRendererForSearch.addXTextLabel(15, "");
        mRendererForSearch.addXTextLabel(16, "4");
        mRendererForSearch.addXTextLabel(17, "");
        mRendererForSearch.addXTextLabel(18, "6");
        mRendererForSearch.addXTextLabel(19, "");
        mRendererForSearch.addXTextLabel(20, "8");
        mRendererForSearch.addXTextLabel(21, "");
        mRendererForSearch.addXTextLabel(22, "10");
        mRendererForSearch.addXTextLabel(23, "");
        mRendererForSearch.addXTextLabel(24, "12");
        mRendererForSearch.addXTextLabel(25, "PM");
        mRendererForSearch.setXLabelsColor(Color.BLACK);
        mRendererForSearch.setInScroll(true);
        mRendererForSearch.setAxesColor(Color.TRANSPARENT);

        // Only the search chart area stays visible while this chart is shown.
        chartSearchTide.setVisibility(View.VISIBLE);
        chartLowTide.setVisibility(View.GONE);
        chartHighTide.setVisibility(View.GONE);
        // Clearing the container before adding means exactly one search chart is shown, whichever
        // search method drew last.
        chartSearchTide.removeAllViews();
        chartSearchTide.removeView(chart1);

        if (chart1 != null) {
            chart1.repaint();
        }

        // The custom BarChart takes the dataset and renderer plus the marker fields, setCircle
        // through boderradius. GraphicalView wraps it as a View.
        BarChart chart = new BarChart(dataSetForSearch, mRendererForSearch, BarChart.Type.DEFAULT, setCircle, circleColor, circleRadius, bartextSize, barTextColor, addUnitStr, needCircleBoader, circleBoderColor, boderradius);
        chart1 = new GraphicalView(TideActivity.this, chart);
        chartSearchTide.addView(chart1);

    }

    /**
     * Same steps as frombarchartSearchHighTide, but it keeps only low tides and uses a transparent
     * margin colour. It runs after every tide fetch while the search box has text, and when the
     * low tide row is tapped in that state.
     */
    private void frombarchartSearchLowTide() {
        searchTide = true;
        cleareAllPointValues();
        if (tides_data != null && tides_data.length() > 0) {
            for (int i = 0; i < tides_data.length(); i++) {
                tideHeight_mtOne_string = "";
                try {
                    JSONObject tide_values = tides_data.getJSONObject(i);
                    String tide_type = tide_values.optString("tide_type");
                    String tideTime = tide_values.optString("tideTime");
                    tideHeight_mtOne_string = tide_values.optString("tideHeight_mt");
                    // The same time parsing as in the high-tide search applies. An entry whose
                    // time has no space or whose minutes are not numeric is skipped by the catch.
                    String[] timeArray = tideTime.split(" ");
                    String TimeOne = timeArray[0];
                    String TimeAmPm = timeArray[1];
                    if (TimeOne.contains(":")) {
                        String[] timeHourMin = TimeOne.split(":");
                        String hrTime = timeHourMin[0];
                        int ckmin = Integer.parseInt(timeHourMin[1]);

                        // For example, "12:40 PM" stays 12, then 40 > 31 makes it 13.
                        if (TimeAmPm.equalsIgnoreCase("PM")) {
                            if (hrTime.equals("12")) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 0);
                            } else {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 12);
                            }

                            if (ckmin > 31) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 1);
                                TimeOne = hrTime;
                            } else {
                                TimeOne = hrTime;
                            }

                        } else {
                            if (hrTime.equals("12")) {
                                hrTime = String.valueOf(0);
                            }
                            if (ckmin > 31) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 1);
                                TimeOne = hrTime;
                            } else {
                                TimeOne = hrTime;
                            }
                        }
                    }

                    // Only low tides fill buckets here; high entries are parsed and ignored.
                    if (tide_type.equalsIgnoreCase("Low")) {
                        if (TimeOne.equals("0")) {
                            tideHeight_mtZero = Double.parseDouble(tideHeight_mtOne_string);
                            Log.e("12345------>", "" + TimeOne);
                        }
                        if (TimeOne.equals("1")) {
                            tideHeight_mtOne = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("2")) {
                            tideHeight_mtTwo = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("3")) {
                            tideHeight_mtThree = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("4")) {
                            tideHeight_mtFour = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("5")) {
                            tideHeight_mtFive = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("6")) {
                            tideHeight_mtSix = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("7")) {
                            tideHeight_mtSeven = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("8")) {
                            tideHeight_mtEight = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("9")) {
                            tideHeight_mtNine = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("10")) {
                            tideHeight_mtTen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("11")) {
                            tideHeight_mtEleven = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("12")) {
                            tideHeight_mtTweelv = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("13")) {
                            tideHeight_mtTherteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("14")) {
                            tideHeight_mtFourteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("15")) {
                            tideHeight_mtFiveteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("16")) {
                            tideHeight_mtSixteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("17")) {
                            tideHeight_mtSeventeen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("18")) {
                            tideHeight_mtEighteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("19")) {
                            tideHeight_mtnineteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("20")) {
                            tideHeight_mtTweenty = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("21")) {
                            tideHeight_mtTweentyOne = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("22")) {
                            tideHeight_mtTwentytwo = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("23")) {
                            tideHeight_mtTwentythree = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("24")) {
                            tideHeight_mtTwentyfour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("25")) {
                            tideHeight_mtTwentyfour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        XYSeries seriesSearchBar = new XYSeries("Bar1");

        // 25 slots, one per entry of x, with index equal to the hour.
        double[] y = new double[25];

        y[0] = tideHeight_mtZero;
        y[1] = tideHeight_mtOne;
        y[2] = tideHeight_mtTwo;
        y[3] = tideHeight_mtThree;
        y[4] = tideHeight_mtFour;
        y[5] = tideHeight_mtFive;
        y[6] = tideHeight_mtSix;
        y[7] = tideHeight_mtSeven;
        y[8] = tideHeight_mtEight;
        y[9] = tideHeight_mtNine;
        y[10] = tideHeight_mtTen;
        y[11] = tideHeight_mtEleven;
        y[12] = tideHeight_mtTweelv;
        y[13] = tideHeight_mtTherteen;
        y[14] = tideHeight_mtFourteen;
        y[15] = tideHeight_mtFiveteen;
        y[16] = tideHeight_mtSixteen;
        y[17] = tideHeight_mtSeventeen;
        y[18] = tideHeight_mtEighteen;
        y[19] = tideHeight_mtnineteen;
        y[20] = tideHeight_mtTweenty;
        y[21] = tideHeight_mtTweentyOne;
        y[22] = tideHeight_mtTwentytwo;
        y[23] = tideHeight_mtTwentythree;
        y[24] = tideHeight_mtTwentyfour;

        for (int i = 0; i < x.length; i++) {
            if (y[i] != 0) {
                seriesSearchBar.add(x[i], y[i]);
            }

        }

        // Separate dataset from the default chart's, so switching between search and default
        // charts does not mix their series.
        dataSetForSearch = new XYMultipleSeriesDataset();
        dataSetForSearch.addSeries(seriesSearchBar);

        if (chart1 != null) {
            chart1.repaint();
        }
        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(Color.parseColor(colorString));   // bar color
        renderer.setDisplayChartValues(true);      // is the chart show
        renderer.setChartValuesTextSize(xypointTextSize); // char value size
        renderer.setChartValuesSpacing(5.5f);
        renderer.setLineWidth(10.5f);
        // The renderer is rebuilt from scratch, so labels from an earlier call do not pile up.
        mRendererForSearch = new XYMultipleSeriesRenderer();
        mRendererForSearch.addSeriesRenderer(renderer);
        mRendererForSearch.setShowLegend(false);
        mRendererForSearch.setZoomEnabled(false, false);
        mRendererForSearch.setPanEnabled(false);
        mRendererForSearch.setShowGridX(true); // this get for show grid line in chart
        mRendererForSearch.setShowGridY(true); // this get for show grid line in chart
        mRendererForSearch.setAntialiasing(true);
        mRendererForSearch.setBarSpacing(0.2);
        mRendererForSearch.setApplyBackgroundColor(true);
        mRendererForSearch.setLabelsTextSize(xypointTextSize);
        mRendererForSearch.setLegendTextSize(xypointTextSize);
        mRendererForSearch.setApplyBackgroundColor(true);
        mRendererForSearch.setBackgroundColor(Color.TRANSPARENT);
        mRendererForSearch.setMarginsColor(getResources().getColor(R.color.transparent_background));
        mRendererForSearch.setBarWidth(2f);
        mRendererForSearch.setXAxisMin(0);
        mRendererForSearch.setYAxisMin(0);
        // Same fixed 0 to 25 by 0 to 11 frame as the other tide charts, so bars can be compared
        // across charts.
        mRendererForSearch.setXAxisMax(25);
        mRendererForSearch.setYAxisMax(11);
        // first values are loaded in y and 2nd values in y text .
        mRendererForSearch.addYTextLabel(0, "0mt");
        mRendererForSearch.addYTextLabel(1, "1mt");
        mRendererForSearch.addYTextLabel(2, "2mt");
        mRendererForSearch.addYTextLabel(3, "3mt");
        mRendererForSearch.addYTextLabel(4, "4mt");
        mRendererForSearch.addYTextLabel(5, "5mt");
        mRendererForSearch.addYTextLabel(6, "6mt");
        mRendererForSearch.addYTextLabel(7, "7mt");
        mRendererForSearch.addYTextLabel(8, "8mt");
        mRendererForSearch.addYTextLabel(9, "9mt");
        mRendererForSearch.addYTextLabel(10, "10mt");

        mRendererForSearch.setYLabelsPadding(15f);
        mRendererForSearch.setYLabelsColor(0, Color.BLACK);
        // set distence from top,left,right,bottom for show grid line properly
        mRendererForSearch.setMargins(new int[]{5, 45, 30, 50});

        mRendererForSearch.setXLabels(0); // no automatic x labels
        // this get for add manually  value in x for show grid vertical


        mRendererForSearch.addXTextLabel(0, "AM");
        mRendererForSearch.addXTextLabel(1, "");
        mRendererForSearch.addXTextLabel(2, "2");
        mRendererForSearch.addXTextLabel(3, "");
        mRendererForSearch.addXTextLabel(4, "4");
        mRendererForSearch.addXTextLabel(5, "");
        mRendererForSearch.addXTextLabel(6, "6");
        mRendererForSearch.addXTextLabel(7, "");
        mRendererForSearch.addXTextLabel(8, "8");
        mRendererForSearch.addXTextLabel(9, "");
        mRendererForSearch.addXTextLabel(10, "10");
        mRendererForSearch.addXTextLabel(11, "");
        mRendererForSearch.addXTextLabel(12, "12");
        mRendererForSearch.addXTextLabel(13, "");
        mRendererForSearch.addXTextLabel(14, "2");
        mRendererForSearch.addXTextLabel(15, "");
        mRendererForSearch.addXTextLabel(16, "4");
        mRendererForSearch.addXTextLabel(17, "");
        mRendererForSearch.addXTextLabel(18, "6");
        mRendererForSearch.addXTextLabel(19, "");
        mRendererForSearch.addXTextLabel(20, "8");
        mRendererForSearch.addXTextLabel(21, "");
        mRendererForSearch.addXTextLabel(22, "10");
        mRendererForSearch.addXTextLabel(23, "");
        mRendererForSearch.addXTextLabel(24, "12");
        mRendererForSearch.addXTextLabel(25, "PM");
        mRendererForSearch.setXLabelsColor(Color.BLACK);
        mRendererForSearch.setInScroll(true);
        mRendererForSearch.setAxesColor(Color.TRANSPARENT);
        chartSearchTide.setVisibility(View.VISIBLE);
        chartLowTide.setVisibility(View.GONE);
        chartHighTide.setVisibility(View.GONE);
        // The container is emptied first, so only this new chart shows in the search area.
        chartSearchTide.removeAllViews();
        chartSearchTide.removeView(chart1);
        if (chart1 != null) {
            chart1.repaint();
        }
        // The same marker settings as every other tide chart.
        BarChart chart = new BarChart(dataSetForSearch, mRendererForSearch, BarChart.Type.DEFAULT, setCircle, circleColor, circleRadius, bartextSize, barTextColor, addUnitStr, needCircleBoader, circleBoderColor, boderradius);
        chart1 = new GraphicalView(this, chart);
        chartSearchTide.addView(chart1);
    }

    /**
     * Default low-tide chart, used when the search box is empty. It buckets low tides by rounded
     * hour as the search variants do, then replaces the chart view in chartLowTide and shows only
     * that area. Bars appear only after a tide fetch has set tides_data.
     */
    private void barchart() {
        cleareAllPointValues();

        if (tides_data != null && tides_data.length() > 0) {
            for (int i = 0; i < tides_data.length(); i++) {
                tideHeight_mtOne_string = "";
                try {
                    JSONObject tide_values = tides_data.getJSONObject(i);
                    String tide_type = tide_values.optString("tide_type");
                    String tideTime = tide_values.optString("tideTime");
                    tideHeight_mtOne_string = tide_values.optString("tideHeight_mt");

                    String[] timeArray = tideTime.split(" ");
                    String TimeOne = timeArray[0];
                    String TimeAmPm = timeArray[1];
                    if (TimeOne.contains(":")) {
                        String[] timeHourMin = TimeOne.split(":");
                        String hrTime = timeHourMin[0];
                        int ckmin = Integer.parseInt(timeHourMin[1]);

                        if (TimeAmPm.equalsIgnoreCase("PM")) {
                            if (hrTime.equals("12")) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 0);
                            } else {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 12);
                            }

                            if (ckmin > 31) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 1);
                                TimeOne = hrTime;
                            } else {
                                TimeOne = hrTime;
                            }

                        } else {
                            if (hrTime.equals("12")) {
                                hrTime = String.valueOf(0);
                            }
                            if (ckmin > 31) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 1);
                                TimeOne = hrTime;
                            } else {
                                TimeOne = hrTime;
                            }
                        }
                    }
                    // The same hour rounding as above. For example, a low tide of 0.4 at "6:20 AM"
                    // becomes a 0.4 bar at x 6, and one at "6:40 AM" goes to x 7.
                    if (tide_type.equalsIgnoreCase("Low")) {
                        if (TimeOne.equals("0")) {
                            tideHeight_mtZero = Double.parseDouble(tideHeight_mtOne_string);
                            Log.e("12345------>", "" + TimeOne);
                        }
                        if (TimeOne.equals("1")) {
                            tideHeight_mtOne = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("2")) {
                            tideHeight_mtTwo = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("3")) {
                            tideHeight_mtThree = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("4")) {
                            tideHeight_mtFour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("5")) {
                            tideHeight_mtFive = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("6")) {
                            tideHeight_mtSix = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("7")) {
                            tideHeight_mtSeven = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("8")) {
                            tideHeight_mtEight = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("9")) {
                            tideHeight_mtNine = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("10")) {
                            tideHeight_mtTen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("11")) {
                            tideHeight_mtEleven = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("12")) {
                            tideHeight_mtTweelv = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("13")) {
                            tideHeight_mtTherteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("14")) {
                            tideHeight_mtFourteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("15")) {
                            tideHeight_mtFiveteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("16")) {
                            tideHeight_mtSixteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("17")) {
                            tideHeight_mtSeventeen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("18")) {
                            tideHeight_mtEighteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("19")) {
                            tideHeight_mtnineteen = Double.parseDouble(tideHeight_mtOne_string);
                        }

                        if (TimeOne.equals("20")) {
                            tideHeight_mtTweenty = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("21")) {
                            tideHeight_mtTweentyOne = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("22")) {
                            tideHeight_mtTwentytwo = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("23")) {
                            tideHeight_mtTwentythree = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("24")) {
                            tideHeight_mtTwentyfour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("25")) {
                            tideHeight_mtTwentyfour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        // The series is named Bar1; with the legend off, the name is not shown.
        XYSeries series = new XYSeries("Bar1");
        double[] y = new double[25];
        y[0] = tideHeight_mtZero;
        y[1] = tideHeight_mtOne;
        y[2] = tideHeight_mtTwo;
        y[3] = tideHeight_mtThree;
        y[4] = tideHeight_mtFour;
        y[5] = tideHeight_mtFive;
        y[6] = tideHeight_mtSix;
        y[7] = tideHeight_mtSeven;
        y[8] = tideHeight_mtEight;
        y[9] = tideHeight_mtNine;
        y[10] = tideHeight_mtTen;
        y[11] = tideHeight_mtEleven;
        y[12] = tideHeight_mtTweelv;
        y[13] = tideHeight_mtTherteen;
        y[14] = tideHeight_mtFourteen;
        y[15] = tideHeight_mtFiveteen;
        y[16] = tideHeight_mtSixteen;
        y[17] = tideHeight_mtSeventeen;
        y[18] = tideHeight_mtEighteen;
        y[19] = tideHeight_mtnineteen;
        y[20] = tideHeight_mtTweenty;
        y[21] = tideHeight_mtTweentyOne;
        y[22] = tideHeight_mtTwentytwo;
        y[23] = tideHeight_mtTwentythree;
        y[24] = tideHeight_mtTwentyfour;

        for (int i = 0; i < x.length; i++) {
            if (y[i] != 0) {
                series.add(x[i], y[i]);
            }

        }

        // The low chart keeps its own dataset and renderer fields, apart from the search chart's,
        // so each can be rebuilt on its own.
        dataSet = new XYMultipleSeriesDataset();
        dataSet.addSeries(series);

        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(Color.parseColor(colorString));   // bar color
        renderer.setDisplayChartValues(true);      // is the chart show
        renderer.setChartValuesTextSize(xypointTextSize); // char value size
        renderer.setChartValuesSpacing(5.5f);
        renderer.setLineWidth(10.5f);
        // Rebuilt on every call, so its labels and series renderer start from nothing.
        mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.addSeriesRenderer(renderer);
        mRenderer.setShowLegend(false);
        mRenderer.setZoomEnabled(false, false);
        mRenderer.setPanEnabled(false);
        mRenderer.setShowGridX(true); // this get for show grid line in chart
        mRenderer.setShowGridY(true); // this get for show grid line in chart

        mRenderer.setAntialiasing(true);
        mRenderer.setBarSpacing(0.2);
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setLabelsTextSize(xypointTextSize);
        mRenderer.setLegendTextSize(xypointTextSize);
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.TRANSPARENT);
        mRenderer.setMarginsColor(getResources().getColor(R.color.transparent_background));

        mRenderer.setBarWidth(2f);
        mRenderer.setXAxisMin(0);
        mRenderer.setYAxisMin(0);
        // Same visible frame as the search charts: hours 0 to 25 and 0 to 11 metres.
        mRenderer.setXAxisMax(25);
        mRenderer.setYAxisMax(11);
        // first values are loaded in y and 2nd values in y text .


        mRenderer.addYTextLabel(-1, "-1mt");
        mRenderer.addYTextLabel(-2, "-2mt");
        mRenderer.addYTextLabel(-3, "-3mt");
        mRenderer.addYTextLabel(-4, "-4mt");
        mRenderer.addYTextLabel(-5, "-5mt");
        mRenderer.addYTextLabel(-6, "-6mt");
        mRenderer.addYTextLabel(-7, "-7mt");
        mRenderer.addYTextLabel(-8, "-8mt");
        mRenderer.addYTextLabel(-9, "-9mt");
        mRenderer.addYTextLabel(-10, "-10mt");

        mRenderer.addYTextLabel(0, "0mt");
        mRenderer.addYTextLabel(1, "1mt");
        mRenderer.addYTextLabel(2, "2mt");
        mRenderer.addYTextLabel(3, "3mt");
        mRenderer.addYTextLabel(4, "4mt");
        mRenderer.addYTextLabel(5, "5mt");
        mRenderer.addYTextLabel(6, "6mt");
        mRenderer.addYTextLabel(7, "7mt");
        mRenderer.addYTextLabel(8, "8mt");
        mRenderer.addYTextLabel(9, "9mt");
        mRenderer.addYTextLabel(10, "10mt");


        // Y labels are drawn in black and padded from the axis.
        mRenderer.setYLabelsPadding(15f);
        mRenderer.setYLabelsColor(0, Color.BLACK);

        // set distence from top,left,right,bottom for show grid line properly

        mRenderer.setMargins(new int[]{5, 45, 30, 50});

        // Turns off automatic X labels, so only the hand-added hour labels appear.
        mRenderer.setXLabels(0); // no automatic x labels


        // this get for add manually  value in x for show grid vertical

        mRenderer.addXTextLabel(0, "AM");
        mRenderer.addXTextLabel(1, "");
        mRenderer.addXTextLabel(2, "2");
        mRenderer.addXTextLabel(3, "");
        mRenderer.addXTextLabel(4, "4");
        mRenderer.addXTextLabel(5, "");
        mRenderer.addXTextLabel(6, "6");
        mRenderer.addXTextLabel(7, "");
        mRenderer.addXTextLabel(8, "8");
        mRenderer.addXTextLabel(9, "");
        mRenderer.addXTextLabel(10, "10");
        mRenderer.addXTextLabel(11, "");
        mRenderer.addXTextLabel(12, "12");
        mRenderer.addXTextLabel(13, "");
        mRenderer.addXTextLabel(14, "2");
        mRenderer.addXTextLabel(15, "");
        mRenderer.addXTextLabel(16, "4");
        mRenderer.addXTextLabel(17, "");
        mRenderer.addXTextLabel(18, "6");
        mRenderer.addXTextLabel(19, "");
        mRenderer.addXTextLabel(20, "8");
        mRenderer.addXTextLabel(21, "");
        mRenderer.addXTextLabel(22, "10");
        mRenderer.addXTextLabel(23, "");
        mRenderer.addXTextLabel(24, "12");
        mRenderer.addXTextLabel(25, "PM");
        mRenderer.setXLabelsColor(Color.BLACK);
        mRenderer.setAxesColor(Color.TRANSPARENT);
        // Shows only the low-tide area and hides the search and high-tide areas.
        chartSearchTide.setVisibility(View.GONE);
        chartLowTide.setVisibility(View.VISIBLE);
        chartHighTide.setVisibility(View.GONE);
        BarChart chart = new BarChart(dataSet, mRenderer, BarChart.Type.DEFAULT, setCircle, circleColor, circleRadius, bartextSize, barTextColor, addUnitStr, needCircleBoader, circleBoderColor, boderradius);
        chart2 = new GraphicalView(this, chart);
        chartLowTide.removeAllViews();
        chartLowTide.addView(chart2);

    }

    /**
     * Default high-tide chart, used from the high tide row when the search box is empty. It uses
     * the same bucketing as barchart but for HIGH entries, renders with mRendererForHighTide into
     * chartHighTide, and makes that the only visible chart area.
     */
    private void barchartHigh() {
        cleareAllPointValues();
        if (tides_data != null && tides_data.length() > 0) {
            for (int i = 0; i < tides_data.length(); i++) {
                tideHeight_mtOne_string = "";
                try {
                    JSONObject tide_values = tides_data.getJSONObject(i);
                    String tide_type = tide_values.optString("tide_type");
                    String tideTime = tide_values.optString("tideTime");
                    tideHeight_mtOne_string = tide_values.optString("tideHeight_mt");
                    String[] timeArray = tideTime.split(" ");
                    String TimeOne = timeArray[0];
                    String TimeAmPm = timeArray[1];
                    if (TimeOne.contains(":")) {
                        String[] timeHourMin = TimeOne.split(":");
                        String hrTime = timeHourMin[0];
                        int ckmin = Integer.parseInt(timeHourMin[1]);
                        // PM handling is the same as elsewhere: 12 PM stays 12, other hours gain
                        // 12, and minutes above 31 round up.
                        if (TimeAmPm.equalsIgnoreCase("PM")) {
                            if (hrTime.equals("12")) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 0);
                            } else {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 12);
                            }
                            if (ckmin > 31) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 1);
                                TimeOne = hrTime;
                            } else {
                                TimeOne = hrTime;
                            }
                        } else {
                            if (hrTime.equals("12")) {
                                hrTime = String.valueOf(0);
                            }
                            if (ckmin > 31) {
                                hrTime = String.valueOf(Integer.parseInt(hrTime) + 1);
                                TimeOne = hrTime;
                            } else {
                                TimeOne = hrTime;
                            }
                        }
                    }
                    // equalsIgnoreCase lets "HIGH" match the "High" or "high" spelling used
                    // elsewhere.
                    if (tide_type.equalsIgnoreCase("HIGH")) {
                        if (TimeOne.equals("0")) {
                            tideHeight_mtZero = Double.parseDouble(tideHeight_mtOne_string);
                            Log.e("12345------>", "" + TimeOne);
                        }
                        if (TimeOne.equals("1")) {
                            tideHeight_mtOne = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("2")) {
                            tideHeight_mtTwo = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("3")) {
                            tideHeight_mtThree = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("4")) {
                            tideHeight_mtFour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("5")) {
                            tideHeight_mtFive = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("6")) {
                            tideHeight_mtSix = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("7")) {
                            tideHeight_mtSeven = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("8")) {
                            tideHeight_mtEight = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("9")) {
                            tideHeight_mtNine = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("10")) {
                            tideHeight_mtTen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("11")) {
                            tideHeight_mtEleven = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("12")) {
                            tideHeight_mtTweelv = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("13")) {
                            tideHeight_mtTherteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("14")) {
                            tideHeight_mtFourteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("15")) {
                            tideHeight_mtFiveteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("16")) {
                            tideHeight_mtSixteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("17")) {
                            tideHeight_mtSeventeen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("18")) {
                            tideHeight_mtEighteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("19")) {
                            tideHeight_mtnineteen = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("20")) {
                            tideHeight_mtTweenty = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("21")) {
                            tideHeight_mtTweentyOne = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("22")) {
                            tideHeight_mtTwentytwo = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("23")) {
                            tideHeight_mtTwentythree = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("24")) {
                            tideHeight_mtTwentyfour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                        if (TimeOne.equals("25")) {
                            tideHeight_mtTwentyfour = Double.parseDouble(tideHeight_mtOne_string);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        // The series name is not shown because the legend is off.
        XYSeries seriesHighTide = new XYSeries("Income");

        double[] y = new double[25];

        y[0] = tideHeight_mtZero;
        y[1] = tideHeight_mtOne;
        y[2] = tideHeight_mtTwo;
        y[3] = tideHeight_mtThree;
        y[4] = tideHeight_mtFour;
        y[5] = tideHeight_mtFive;
        y[6] = tideHeight_mtSix;
        y[7] = tideHeight_mtSeven;
        y[8] = tideHeight_mtEight;
        y[9] = tideHeight_mtNine;
        y[10] = tideHeight_mtTen;
        y[11] = tideHeight_mtEleven;
        y[12] = tideHeight_mtTweelv;
        y[13] = tideHeight_mtTherteen;
        y[14] = tideHeight_mtFourteen;
        y[15] = tideHeight_mtFiveteen;
        y[16] = tideHeight_mtSixteen;
        y[17] = tideHeight_mtSeventeen;
        y[18] = tideHeight_mtEighteen;
        y[19] = tideHeight_mtnineteen;
        y[20] = tideHeight_mtTweenty;
        y[21] = tideHeight_mtTweentyOne;
        y[22] = tideHeight_mtTwentytwo;
        y[23] = tideHeight_mtTwentythree;
        y[24] = tideHeight_mtTwentyfour;

        for (int i = 0; i < x.length; i++) {
            if (y[i] != 0) {
                seriesHighTide.add(x[i], y[i]);
            }

        }

        // The high chart has its own dataset field, separate from the low and search charts.
        dataSetHigh = new XYMultipleSeriesDataset();
        dataSetHigh.addSeries(seriesHighTide);

        XYSeriesRenderer renderer = new XYSeriesRenderer();
        renderer.setColor(Color.parseColor(colorString));   // bar color
        renderer.setDisplayChartValues(true);      // is the chart show
        renderer.setChartValuesTextSize(xypointTextSize); // char value size
        renderer.setChartValuesSpacing(5.5f);
        renderer.setLineWidth(10.5f);
        // Renderer settings match the low chart, so the two charts look alike when switching rows.
        mRendererForHighTide = new XYMultipleSeriesRenderer();
        mRendererForHighTide.addSeriesRenderer(renderer);
        mRendererForHighTide.setShowLegend(false);
        mRendererForHighTide.setZoomEnabled(false, false);
        mRendererForHighTide.setPanEnabled(false);
        mRendererForHighTide.setShowGridX(true); // this get for show grid line in chart
        mRendererForHighTide.setShowGridY(true); // this get for show grid line in chart

        mRendererForHighTide.setAntialiasing(true);
        mRendererForHighTide.setBarSpacing(0.2);
        mRendererForHighTide.setApplyBackgroundColor(true);
        mRendererForHighTide.setLabelsTextSize(xypointTextSize);
        mRendererForHighTide.setLegendTextSize(xypointTextSize);
        mRendererForHighTide.setApplyBackgroundColor(true);
        mRendererForHighTide.setBackgroundColor(Color.TRANSPARENT);
        mRendererForHighTide.setMarginsColor(getResources().getColor(R.color.transparent_background));
        mRendererForHighTide.setBarWidth(2f);
        mRendererForHighTide.setXAxisMin(0);
        mRendererForHighTide.setYAxisMin(0);
        mRendererForHighTide.setXAxisMax(25);
        // The same fixed frame as the other tide charts.
        mRendererForHighTide.setYAxisMax(11);
        // first values are loaded in y and 2nd values in y text .

        mRendererForHighTide.addYTextLabel(-1, "-1mt");
        mRendererForHighTide.addYTextLabel(-2, "-2mt");
        mRendererForHighTide.addYTextLabel(-3, "-3mt");
        mRendererForHighTide.addYTextLabel(-4, "-4mt");
        mRendererForHighTide.addYTextLabel(-5, "-5mt");
        mRendererForHighTide.addYTextLabel(-6, "-6mt");
        mRendererForHighTide.addYTextLabel(-7, "-7mt");
        mRendererForHighTide.addYTextLabel(-8, "-8mt");
        mRendererForHighTide.addYTextLabel(-9, "-9mt");
        mRendererForHighTide.addYTextLabel(-10, "-10mt");

        mRendererForHighTide.addYTextLabel(0, "0mt");
        mRendererForHighTide.addYTextLabel(1, "1mt");
        mRendererForHighTide.addYTextLabel(2, "2mt");
        mRendererForHighTide.addYTextLabel(3, "3mt");
        mRendererForHighTide.addYTextLabel(4, "4mt");
        mRendererForHighTide.addYTextLabel(5, "5mt");
        mRendererForHighTide.addYTextLabel(6, "6mt");
        mRendererForHighTide.addYTextLabel(7, "7mt");
        mRendererForHighTide.addYTextLabel(8, "8mt");
        mRendererForHighTide.addYTextLabel(9, "9mt");
        mRendererForHighTide.addYTextLabel(10, "10mt");
        // Y labels are padded from the axis and drawn in black.
        mRendererForHighTide.setYLabelsPadding(15f);
        mRendererForHighTide.setYLabelsColor(0, Color.BLACK);
        // set distence from top,left,right,bottom for show grid line properly
        mRendererForHighTide.setMargins(new int[]{5, 45, 30, 50});

        mRendererForHighTide.setXLabels(0); // no automatic x labels
        // this get for add manually  value in x for show grid vertical

        mRenderer.addXTextLabel(-1, "AM");
        // Hour labels follow the same 0 to 25 layout as the other tide charts.
        mRendererForHighTide.addXTextLabel(0, "AM");
        mRendererForHighTide.addXTextLabel(1, "");
        mRendererForHighTide.addXTextLabel(2, "2");
        mRendererForHighTide.addXTextLabel(3, "");
        mRendererForHighTide.addXTextLabel(4, "4");
        mRendererForHighTide.addXTextLabel(5, "");
        mRendererForHighTide.addXTextLabel(6, "6");
        mRendererForHighTide.addXTextLabel(7, "");
        mRendererForHighTide.addXTextLabel(8, "8");
        mRendererForHighTide.addXTextLabel(9, "");
        mRendererForHighTide.addXTextLabel(10, "10");
        mRendererForHighTide.addXTextLabel(11, "");
        mRendererForHighTide.addXTextLabel(12, "12");
        mRendererForHighTide.addXTextLabel(13, "");
        mRendererForHighTide.addXTextLabel(14, "2");
        mRendererForHighTide.addXTextLabel(15, "");
        mRendererForHighTide.addXTextLabel(16, "4");
        mRendererForHighTide.addXTextLabel(17, "");
        mRendererForHighTide.addXTextLabel(18, "6");
        mRendererForHighTide.addXTextLabel(19, "");
        mRendererForHighTide.addXTextLabel(20, "8");
        mRendererForHighTide.addXTextLabel(21, "");
        mRendererForHighTide.addXTextLabel(22, "10");
        mRendererForHighTide.addXTextLabel(23, "");
        mRendererForHighTide.addXTextLabel(24, "12");
        mRendererForHighTide.addXTextLabel(25, "PM");
        mRendererForHighTide.setXLabelsColor(Color.BLACK);
        mRendererForHighTide.setAxesColor(Color.TRANSPARENT);
        chartSearchTide.setVisibility(View.GONE);
        chartLowTide.setVisibility(View.GONE);
        // Only the high-tide area is visible after this call, which replaces the visibility that
        // barchart set when the listener called it first.
        chartHighTide.setVisibility(View.VISIBLE);
        BarChart chart = new BarChart(dataSetHigh, mRendererForHighTide, BarChart.Type.DEFAULT, setCircle, circleColor, circleRadius, bartextSize, barTextColor, addUnitStr, needCircleBoader, circleBoderColor, boderradius);
        chart3 = new GraphicalView(this, chart);
        chartHighTide.removeAllViews();
        chartHighTide.addView(chart3);
    }

    /**
     * Zeroes the 25 hour buckets and the AM and PM fields. Zero marks no bar, so every tide chart
     * method calls this before filling the buckets. setBarChartEveryDay writes into the first
     * eight of the same fields.
     */
    public void cleareAllPointValues() {
        tideHeight_mtAM = 0;
        tideHeight_mtZero = 0;
        tideHeight_mtFive = 0;
        tideHeight_mtFour = 0;
        tideHeight_mtThree = 0;
        tideHeight_mtTwo = 0;
        tideHeight_mtOne = 0;
        tideHeight_mtSix = 0;
        tideHeight_mtSeven = 0;
        tideHeight_mtEight = 0;
        tideHeight_mtNine = 0;
        tideHeight_mtTen = 0;
        tideHeight_mtEleven = 0;
        tideHeight_mtTweelv = 0;
        tideHeight_mtTherteen = 0;
        tideHeight_mtFourteen = 0;
        tideHeight_mtFiveteen = 0;
        tideHeight_mtSixteen = 0;
        tideHeight_mtSeventeen = 0;
        tideHeight_mtEighteen = 0;
        tideHeight_mtnineteen = 0;
        tideHeight_mtTweenty = 0;
        tideHeight_mtTweentyOne = 0;
        tideHeight_mtTwentytwo = 0;
        tideHeight_mtTwentythree = 0;
        tideHeight_mtTwentyfour = 0;
        tideHeight_mtPm = 0;
    }


    /**
     * Place search task. It shows the shared dialog, runs the POST lookup on a background thread,
     * then on the main thread shows the suggestion list or a no-location message. resultList is
     * written in the background and read only after doInBackground has returned.
     */
    class AsynchronousTask extends AsyncTask<String, String, String> {
        String myAns = "no";

        @Override
        protected void onPreExecute() {
            // Created on first use and reused by later tasks, so its message is set again on every
            // show.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(TideActivity.this);
            }
            progressDialog.setMessage("Loading ...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params holds exactly the search text passed by mRunnable.
            String search_data = params[0];
            webDataPlaceSearchArray(search_data);
            myAns = "yes";
            return "yes";
        }

        @Override
        protected void onPostExecute(String s) {
            // List visibility is decided twice; the second block also builds the adapter, so the
            // list is shown with its new contents.
            if (resultList.size() > 0) {
                relListView.setVisibility(View.VISIBLE);
            } else {
                relListView.setVisibility(View.GONE);
            }

            progressDialog.dismiss();
            if (resultList.size() > 0) {
                isPlaceFound = true;
                relListView.setVisibility(View.VISIBLE);

                adaptor = new AutoSuggestionAdaptor(TideActivity.this, resultList);
                listPlace.setAdapter(adaptor);
            } else {
                // An empty result ends here, including one caused by a network or parse error.
                CheckDistanceinMap.nolocationfound(TideActivity.this);
                isplaceFound = false;
            }
        }
    }

    /**
     * Tide task. It downloads the marine forecast for the given coordinates and keeps the first
     * day's tide entries and hourly rows in fields. Back on the main thread it draws the tide
     * chart, the tide text rows, today's date and the weather for the current three-hour slot.
     */
    class AsyncTaskGatter extends AsyncTask<String, String, String> {

        double latitude_val, longitude_val;
        @Override
        protected void onPreExecute() {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(TideActivity.this);
            }

            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // While tides load, the dialog cannot be dismissed by the back key or by taps outside
            // it. It is dismissed once parsing or drawing finishes.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... params) {
            // params holds the latitude, then the longitude, as decimal text. A non-numeric value
            // throws here on the background thread.
            latitude_val = Double.parseDouble(params[0]);
            longitude_val = Double.parseDouble(params[1]);
            webMapData(Double.parseDouble(params[0]), Double.parseDouble(params[1]));
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Picks the chart the same way the low tide row does: empty search text draws the
            // default low chart, otherwise the low search chart.
            if (edt_loc.getText().toString().trim().equals("")) {
                barchart();
            } else {
                frombarchartSearchLowTide();
            }
            //calander logic
            progressDialog.dismiss();
            // Today's date in the device time zone, formatted as day.month.year.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
            String formattedDate = df.format(c.getTime());
            txtDateValue.setText(formattedDate);


            // Tide text rows are hidden first, and each is shown again only when its height and
            // time are both non-empty, so rows from an earlier location do not stay visible.
            txt_highTide_valuesThree.setVisibility(View.GONE);
            txt_lowTide_valuesThree.setVisibility(View.GONE);
            txt_highTide_valuesFour.setVisibility(View.GONE);
            txt_lowTide_valuesFour.setVisibility(View.GONE);

            txt_highTide_values.setVisibility(View.GONE);
            txt_lowTide_values.setVisibility(View.GONE);
            txt_lowTide_valuesTwo.setVisibility(View.GONE);
            txt_highTide_valuesTwo.setVisibility(View.GONE);

            // Rows read height + "mt@" + time. For example, a 1.2 high at "3:45 PM" shows as
            // 1.2mt@3:45 PM.
            if (highTideOneVal != null && highTideOneVal.length() > 0) {
                if (time1 != null && time1.length() > 0) {
                    txt_highTide_values.setVisibility(View.VISIBLE);
                    txt_highTide_values.setText(highTideOneVal + "mt@" + time1);
                }
            }
            if (lowTideOneVal != null && lowTideOneVal.length() > 0) {
                if (time3 != null && time3.length() > 0) {
                    txt_lowTide_values.setVisibility(View.VISIBLE);
                    txt_lowTide_values.setText(lowTideOneVal + "mt@" + time3);
                }
            }


            // The second low tide pairs lowTideTwoVal with time4, following the pairing set by
            // HighTideLowTideValues.
            if (lowTideTwoVal != null && lowTideTwoVal.length() > 0) {
                if (time4 != null && time4.length() > 0) {
                    txt_lowTide_valuesTwo.setVisibility(View.VISIBLE);
                    txt_lowTide_valuesTwo.setText(lowTideTwoVal + "mt@" + time4);
                }
            }

            if (time2 != null && time2.length() > 0) {
                if (highTideTwoVal != null && highTideTwoVal.length() > 0) {
                    txt_highTide_valuesTwo.setVisibility(View.VISIBLE);
                    txt_highTide_valuesTwo.setText(highTideTwoVal + "mt@" + time2);
                }
            }

            // Third and fourth tides exist only when the forecast lists that many, otherwise their
            // values stay empty and the rows stay hidden.
            if (lowTideThreeVal != null && lowTideThreeVal.length() > 0) {
                if (time5 != null && time5.length() > 0) {
                    txt_lowTide_valuesThree.setVisibility(View.VISIBLE);
                    txt_lowTide_valuesThree.setText(lowTideThreeVal + "mt@" + time5);
                }
            }

            if (time6 != null && time6.length() > 0) {
                if (highTideThreeVal != null && highTideThreeVal.length() > 0) {
                    txt_highTide_valuesThree.setVisibility(View.VISIBLE);
                    txt_highTide_valuesThree.setText(highTideThreeVal + "mt@" + time6);
                }
            }

            if (lowTideFourVal != null && lowTideFourVal.length() > 0) {
                if (time7 != null && time7.length() > 0) {
                    txt_lowTide_valuesFour.setVisibility(View.VISIBLE);
                    txt_lowTide_valuesFour.setText(lowTideFourVal + "mt@" + time7);
                }
            }

            // The fourth high tide pairs highTideFourVal with time8.
            if (time8 != null && time8.length() > 0) {
                if (highTideFourVal != null && highTideFourVal.length() > 0) {
                    txt_highTide_valuesFour.setVisibility(View.VISIBLE);
                    txt_highTide_valuesFour.setText(highTideFourVal + "mt@" + time8);
                }
            }
            // Current time as 24-hour HH:mm, taken from the same Calendar instance as the date
            // above.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            // Formatted from c, so the date and the time shown come from the same moment.
            String systemTime = simpleDateFormat.format(c.getTime());
            int hrTime = 0;
            int minTime = 0;
            // HH:mm output always contains a colon, so the else branch only covers other formats.
            if (systemTime.contains(":")) {
                String[] curTime = systemTime.split(":");
                hrTime = Integer.parseInt(curTime[0]);
                minTime = Integer.parseInt(curTime[1]);
            } else {
                hrTime = Integer.parseInt(systemTime.trim());
            }
            // Packs hours and minutes as HHMM so the result compares with the hourly "time"
            // values. For example, 14:37 becomes 1437.
            int currentTime = (hrTime * 100) + minTime;
            if (systemTime.length() == 1) {
                time_string = systemTime + "000";
            } else {
                time_string = systemTime + "00";
            }

            // hourly is null until a tide fetch has parsed; after that, each row is tested against
            // the current time.
            if (hourly != null) {
                for (int a = 0; a < hourly.length(); a++) {

                    try {
                        JSONObject objHrObj = hourly.getJSONObject(a);
                        String time = objHrObj.getString("time");
                        int scheaduleTime = Integer.parseInt(time);

                        // Each row covers three hours. A "time" of 1200 matches 1200 to 1499, so
                        // 1437 selects it, and row "0" covers 0 to 299. Only one row matches when
                        // the rows are three hours apart.
                        if ((scheaduleTime <= currentTime) && (currentTime < scheaduleTime + 300)) {
                            Log.e("scheaduleTime", scheaduleTime + "--");
                            Log.e("currentTime", currentTime + "--");
                            // weatherIconUrl and weatherDesc are arrays, and only the value of
                            // their first element is used.
                            JSONArray WeatherImageArray = objHrObj.getJSONArray("weatherIconUrl");
                            JSONArray WeatherDescArray = objHrObj.getJSONArray("weatherDesc");
                            weatherImage = WeatherImageArray.getJSONObject(0).getString("value");
                            weatherDesc = WeatherDescArray.getJSONObject(0).getString("value");
                            // Visibility is read as text and turned into a percentage below.
                            String visibility = objHrObj.getString("visibility");

                            txtValues.setText(weatherDesc);
                            // Two-character visibility text becomes a percentage only when it is
                            // "10", shown as "100%"; other two-character values are kept as they
                            // are. Any other length gets a trailing zero, so "8" gives "80%".
                            if (visibility.length() == 2) {
                                if (visibility.equals("10")) {
                                    visibility = visibility + "0";
                                }
                            } else {
                                visibility = visibility + "0";
                            }
                            txtPercentage.setText(visibility + "%");
                            // Glide loads the icon URL, scales it to 50 by 50 pixels and puts it
                            // into imageView. Load errors are only printed.
                            Glide.with(TideActivity.this)
                                    .load(weatherImage)
                                    .asBitmap()
                                    .override(50, 50)
                                    .listener(new RequestListener<String, Bitmap>() {

                                        @Override
                                        public boolean onException(Exception e, String model,
                                                                   Target<Bitmap> target, boolean isFirstResource) {
                                            e.printStackTrace();
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, String model,
                                                                       Target<Bitmap> target, boolean isFromMemoryCache,
                                                                       boolean isFirstResource) {
                                            // Uses the colour of pixel (1, 1) of the icon as the
                                            // background of the today panel. Returning false lets
                                            // Glide still put the bitmap into imageView.
                                            int colour = resource.getPixel(1, 1);
                                            linearlayout_today.setBackgroundColor(colour);

                                            return false;
                                        }
                                    })
                                    .into(imageView);
                        }
                    } catch (Exception e) {

                    }

                }
            }

        }

        /**
         * Runs on the background thread. It GETs the URL from generateUrl for these coordinates,
         * collects the body and passes it to jsonObjToArryMap. I/O failures are printed and the
         * fields keep their earlier values. The connection is disconnected in finally.
         */
        private void webMapData(double latitude, double longitude) {
            HttpURLConnection urlConnection = null;
            try {
                //connect
                URL url = new URL(generateUrl(String.valueOf(latitude), String.valueOf(longitude)));
                // A new connection per fetch; nothing is reused between fetches.
                urlConnection = (HttpURLConnection) url.openConnection();
                //set request method GET
                urlConnection.setRequestMethod("GET");
                //set request language
                String language = "en-US";
                //set request header
                urlConnection.setRequestProperty("Content-Language", language);
                // Accept-Encoding identity asks the server for an uncompressed body.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");

                //get response from the server
                InputStream is = urlConnection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuffer response = new StringBuffer();
                // Lines are joined with newline characters, which JSON parsing ignores.
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\n');
                }
                // Closing the reader also closes the underlying input stream.
                rd.close();//close the buffer

                //convert the response to string format
                String parsedString = response.toString();

                // Parsing is wrapped separately, so a bad body never reaches the outer
                // printStackTrace.
                try {
                    jsonObjToArryMap(parsedString);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {//disconnect connection
                    urlConnection.disconnect();
                }
            }
        }

        /**
         * Parses data.weather[0]. It stores that day's date, puts the first tides entry's
         * tide_data in tides_data and the hourly rows in hourly, then extracts the tide rows. A
         * reply without them empties the tide rows and bars and says so in a toast.
         */
        private void jsonObjToArryMap(String parsedString) {
            progressDialog.dismiss();
            try {
                //get main object
                JSONObject jsonobj = new JSONObject(parsedString);
                // Everything used here sits under the top-level data object.
                JSONObject obj_data = jsonobj.getJSONObject("data");
                // A local variable, so the array_weather field used by the swell code is not
                // changed by the tide fetch.
                JSONArray array_weather = obj_data.getJSONArray("weather");

                // Index 0 is the first forecast day, the only day used for tides.
                JSONObject tides_obj = array_weather.getJSONObject(0);

                tideDate = tides_obj.getString("date");

                JSONArray tides = tides_obj.getJSONArray("tides");
                // Shows a no-tide toast when the tides array prints as the text null.
                if (tides.toString().equalsIgnoreCase("null")) {
                    Toast.makeText(TideActivity.this, "No Tide Values for this Location", Toast.LENGTH_SHORT).show();
                }

                // Only the first entry of the tides array is used.
                JSONObject firstTides = tides.getJSONObject(0);

                // tide_data is the list that the chart methods and HighTideLowTideValues loop
                // over.
                tides_data = firstTides.getJSONArray("tide_data");
                // The hourly rows of the same first day, read later by onPostExecute for the
                // current weather.
                hourly = tides_obj.getJSONArray("hourly");

                // Must come after the tides_data assignment, because it reads that field.
                HighTideLowTideValues();


            } catch (Throwable t) {
                // No tides of the previous place stay on screen as if they were this place's.
                tides_data = new JSONArray();
                HighTideLowTideValues();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TideActivity.this, "No Tide Values for this Location", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    /**
     * Splits tides_data into high and low lists in response order and copies up to four heights
     * and times of each into the display fields. Each slot is filled only when its list is long
     * enough, so a day with one high tide still gets its low tides.
     */
    private void HighTideLowTideValues() {
        highTideOne = true;
        lowTideOne = true;
        timeBoolean = true;

        // Heights are reset but times are not. A stale time is never displayed, because
        // onPostExecute also requires the paired height to be non-empty.
        highTideOneVal = "";
        highTideTwoVal = "";
        lowTideOneVal = "";
        lowTideTwoVal = "";
        lowTideThreeVal = "";
        highTideThreeVal = "";
        lowTideFourVal = "";
        highTideFourVal = "";


        // Cleared so that entries from a new location do not mix with the last one.
        high_tideHeight_mtArrayList.clear();
        high_tideTimeArrayList.clear();
        low_tideHeight_mtArrayList.clear();
        low_tideTimeArrayList.clear();

        // A malformed entry is printed and skipped, and the loop goes on with the next.
        for (int i = 0; i < tides_data.length(); i++) {
            try {
                JSONObject tide_values = tides_data.getJSONObject(i);
                // Any type other than high counts as low, including a missing one, which optString
                // returns as an empty string.
                if (tide_values.optString("tide_type").equalsIgnoreCase("high")) {
                    String tideHeight_mt = tide_values.optString("tideHeight_mt");
                    String tideTime = tide_values.optString("tideTime");
                    high_tideHeight_mtArrayList.add(tideHeight_mt);
                    high_tideTimeArrayList.add(tideTime);
                } else {
                    String tideHeight_mt = tide_values.optString("tideHeight_mt");
                    String tideTime = tide_values.optString("tideTime");
                    low_tideHeight_mtArrayList.add(tideHeight_mt);
                    low_tideTimeArrayList.add(tideTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Each slot is taken only when the list is long enough. For example, three highs and two
        // lows fill the third high (time6) and leave the third and fourth lows empty.
        if(high_tideHeight_mtArrayList.size()>=1) {
            highTideOneVal = high_tideHeight_mtArrayList.get(0);
            time1 = high_tideTimeArrayList.get(0);
        }
        if(high_tideHeight_mtArrayList.size()>=2) {
            highTideTwoVal = high_tideHeight_mtArrayList.get(1);
            time2 = high_tideTimeArrayList.get(1);
        }
        // The size check guards get(2), so a day with only two highs leaves the third slot empty.
        if(high_tideHeight_mtArrayList.size()>=3) {
            highTideThreeVal = high_tideHeight_mtArrayList.get(2);
            time6 = high_tideTimeArrayList.get(2);
        }
        if(high_tideHeight_mtArrayList.size()>=4) {
            highTideFourVal = high_tideHeight_mtArrayList.get(3);
            time8 = high_tideTimeArrayList.get(3);
        }


        // Low tides go to time3 and time4 first, matching the rows in onPostExecute.
        if(low_tideHeight_mtArrayList.size()>=1) {
            lowTideOneVal = low_tideHeight_mtArrayList.get(0);
            time3 = low_tideTimeArrayList.get(0);
        }
        if(low_tideHeight_mtArrayList.size()>=2) {
            lowTideTwoVal = low_tideHeight_mtArrayList.get(1);
            time4 = low_tideTimeArrayList.get(1);
        }
        // As with the highs, only a list of three or more fills the third low.
        if(low_tideHeight_mtArrayList.size()>=3) {
            lowTideThreeVal = low_tideHeight_mtArrayList.get(2);
            time5 = low_tideTimeArrayList.get(2);
        }
        if(low_tideHeight_mtArrayList.size()>=4) {
            lowTideFourVal = low_tideHeight_mtArrayList.get(3);
            time7 = low_tideTimeArrayList.get(3);
        }
    }

    /**
     * Starts a swell fetch for the GPS coordinates and ignores any picked place.
     */
    private void swellGraph() {
        String[] coordinates = {String.valueOf(latitude), String.valueOf(longitude)};
        AsyncTaskSwell swellTask = new AsyncTaskSwell();
        swellTask.execute(coordinates);
    }


    /**
     * Raises the global sound flag on start, as onResume does.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GlobalClass.isSoundOn=true;
    }

    /**
     * Closes the shared progress dialog through CommonActivity when the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        CommonActivity.closeProgressBar(progressDialog);
    }

    /**
     * Closes the screen. Its public method with a View parameter is the form a layout
     * android:onClick attribute requires.
     */
    public void backMe(View view) {
        finish();
    }

    /**
     * Swell task. It downloads the same forecast as the tide task, parses every forecast day in
     * the background, and posts the day tabs, the first day's bar strip and the per-day lists to
     * the main thread through runOnUiThread. onPostExecute only dismisses the dialog.
     */
    class AsyncTaskSwell extends AsyncTask<String, String, String> {
        double latitude_val, longitude_val;

        @Override
        protected void onPreExecute() {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(TideActivity.this);
            }
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected String doInBackground(String... params) {
            latitude_val = Double.parseDouble(params[0]);
            longitude_val = Double.parseDouble(params[1]);
            // Coordinates arrive as decimal text and are parsed again for the request.
            webMapData(Double.parseDouble(params[0]), Double.parseDouble(params[1]));
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Nothing is drawn here; the drawing was already posted with runOnUiThread during
            // parsing.
            progressDialog.dismiss();
        }

        /**
         * The same GET and read as the tide task's webMapData, but the body goes to this class's
         * own jsonObjToArryMap.
         */
        private void webMapData(double latitude, double longitude) {
            HttpURLConnection urlConnection = null;
            try {
                //connect
                URL url = new URL(generateUrl(String.valueOf(latitude), String.valueOf(longitude)));
                urlConnection = (HttpURLConnection) url.openConnection();
                //set request method GET
                urlConnection.setRequestMethod("GET");
                //set request language
                String language = "en-US";
                //set request header
                urlConnection.setRequestProperty("Content-Language", language);
                // Asks for an uncompressed body, as the tide request does.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");

                //get response from the server
                InputStream is = urlConnection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuffer response = new StringBuffer();
                while ((line = rd.readLine()) != null) {
                    response.append(line);
                    response.append('\n');
                }
                rd.close();//close the buffer

                //convert the response to string format
                String parsedString = response.toString();
                try {
                    jsonObjToArryMap(parsedString);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {//disconnect connection
                    urlConnection.disconnect();
                }
            }
        }

        /**
         * Stores data.weather in the array_weather field. For each day it records the index, the
         * weekday name and the date as dd/MM/yyyy in swellModelsList. Dates are parsed as
         * yyyy-MM-dd, so a date in another form throws, and the Throwable catch ends the whole
         * parse before the UI update is posted.
         */
        private void jsonObjToArryMap(String parsedString) {
            progressDialog.dismiss();
            try {
                //get main object
                JSONObject jsonobj = new JSONObject(parsedString);
                JSONObject object_data = jsonobj.getJSONObject("data");
                // Assigns the field, which SwellReport and SetDayByDayValues read later on the
                // main thread.
                array_weather = object_data.getJSONArray("weather");
                // With an empty or missing weather array nothing is posted, so the swell views
                // keep their old contents.
                if (array_weather != null && array_weather.length() > 0) {
                    swellModelsList.clear();
                    for (int i = 0; i < array_weather.length(); i++) {
                        SwellModel swellModel = new SwellModel();
                        JSONObject obj_weather = array_weather.getJSONObject(i);
                        // The raw date text is kept in swellDate and parsed twice below, once
                        // for the date and once for the weekday.
                        swellDate = obj_weather.getString("date");
                        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
                        DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        // parse throws ParseException when the text does not match yyyy-MM-dd.
                        Date dateOne = date_format.parse(swellDate);
                        String outputDateStr = outputFormat.format(dateOne);
                        Date date = new Date();
                        date = date_format.parse(swellDate);
                        // EEEE gives the full weekday name in the device locale.
                        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
                        String fullDayName = outFormat.format(date);
                        // The id is the day's position in array_weather. setSwellValues shows it,
                        // and onClick parses it back to choose the day.
                        swellModel.setId(i);
                        swellModel.setFormateDay(fullDayName);
                        swellModel.setDateSwell(outputDateStr);
                        swellModelsList.add(swellModel);
                    }
                    // All view work is posted to the main thread because this method runs inside
                    // doInBackground. The order is tabs first, then the first day's bar strip
                    // through SwellReport(0), then the hourly lists.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setSwellValues();
                            SwellReport(0);
                            SetDayByDayValues();
                        }
                    });
                }
            } catch (Throwable t) {

            }
        }
    }

    /**
     * For forecast days 0, 1 and 2, builds a list of hourly SwellModel rows and attaches it to
     * that day's RecyclerView through a horizontal LinearLayoutManager and a new
     * SwellSevendaysSevenFildValuesAdapter, then labels the day with its weekday and date. Indices
     * above 2 are looped over but do nothing. Must run on the main thread after array_weather and
     * swellModelsList are filled.
     */
    private void SetDayByDayValues() {
        if (swellModelsList != null) {
            if (swellModelsList.size() > 0) {
                for (int i = 0; i < swellModelsList.size(); i++) {
                    // Each day is handled by its position in the loop; days 0, 1 and 2 differ only
                    // in which list, RecyclerView and label they use.
                    if (i == 0) {
                        if (array_weather != null && array_weather.length() > 0) {

                            try {
                                JSONObject objWeathe = array_weather.getJSONObject(0);
                                JSONArray arrHourly = objWeathe.getJSONArray("hourly");
                                if (arrHourly.length() > 0) {
                                    // Cleared before refilling so a second fetch replaces the
                                    // day's rows rather than adding to them.
                                    swellList_dayZero.clear();
                                    for (int hr = 0; hr < arrHourly.length(); hr++) {
                                        SwellModel swellModel = new SwellModel();
                                        JSONObject objHrObj = arrHourly.getJSONObject(hr);
                                        String everyDayswellTime = objHrObj.getString("time");
                                        // Every field is read with getString, so a row missing any
                                        // of these keys throws, and the catch stops that day's
                                        // list at the rows already added.
                                        String everyDaySwellHeight = objHrObj.getString("swellHeight_m");
                                        String swellDir = objHrObj.getString("swellDir");
                                        String winddirDegree = objHrObj.getString("winddirDegree");
                                        String swellPeriod_secs = objHrObj.getString("swellPeriod_secs");
                                        String swellHeight_ft = objHrObj.getString("swellHeight_ft");
                                        String windspeedKmph = objHrObj.getString("windspeedKmph");
                                        String windspeedMiles = objHrObj.getString("windspeedMiles");
                                        String waterTemp_C = objHrObj.getString("waterTemp_C");
                                        swellModel.setSwellHeight_ft(swellHeight_ft);
                                        swellModel.setSwellPeriod_secs(swellPeriod_secs);
                                        swellModel.setWindGustKmph(windspeedKmph);
                                        swellModel.setWindGustMiles(windspeedMiles);
                                        swellModel.setSwellHeight_m(everyDaySwellHeight);
                                        swellModel.setTime(everyDayswellTime);
                                        swellModel.setSwellDir(swellDir);
                                        swellModel.setWinddirDegree(winddirDegree);
                                        swellModel.setWaterTemp_C(waterTemp_C);
                                        swellList_dayZero.add(swellModel);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // setHasFixedSize tells the RecyclerView that changes to the adapter's
                        // contents do not change its own size.
                        recyclerView.setHasFixedSize(true);
                        // Each RecyclerView gets its own horizontal layout manager; the shared
                        // field keeps only the latest one.
                        dayLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        recyclerView.setLayoutManager(dayLayoutManager);
                        // A new adapter per day, built on that day's list.
                        mAdapter = new SwellSevendaysSevenFildValuesAdapter(this, swellList_dayZero);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        // The label is the weekday name, a space, then the dd/MM/yyyy date.
                        txt_day_and_date.setText(swellModelsList.get(0).getFormateDay() + " " + swellModelsList.get(0).getDateSwell());
                    }
                    if (i == 1) {
                        if (array_weather != null && array_weather.length() > 0) {

                            try {
                                // getJSONObject(1) throws when the forecast has fewer days; the
                                // catch then leaves the list as it was, and the view still gets an
                                // adapter.
                                JSONObject objWeathe = array_weather.getJSONObject(1);
                                JSONArray arrHourly = objWeathe.getJSONArray("hourly");
                                if (arrHourly.length() > 0) {
                                    swellList_dayOne.clear();
                                    for (int hr = 0; hr < arrHourly.length(); hr++) {
                                        SwellModel swellModel = new SwellModel();
                                        JSONObject objHrObj = arrHourly.getJSONObject(hr);
                                        String everyDayswellTime = objHrObj.getString("time");
                                        String everyDaySwellHeight = objHrObj.getString("swellHeight_m");
                                        String swellDir = objHrObj.getString("swellDir");
                                        String winddirDegree = objHrObj.getString("winddirDegree");
                                        String swellPeriod_secs = objHrObj.getString("swellPeriod_secs");
                                        String swellHeight_ft = objHrObj.getString("swellHeight_ft");
                                        String windspeedKmph = objHrObj.getString("windspeedKmph");
                                        String windspeedMiles = objHrObj.getString("windspeedMiles");
                                        String waterTemp_C = objHrObj.getString("waterTemp_C");
                                        swellModel.setSwellHeight_ft(swellHeight_ft);
                                        swellModel.setSwellPeriod_secs(swellPeriod_secs);
                                        swellModel.setWindGustKmph(windspeedKmph);
                                        swellModel.setWindGustMiles(windspeedMiles);
                                        swellModel.setSwellHeight_m(everyDaySwellHeight);
                                        swellModel.setTime(everyDayswellTime);
                                        swellModel.setSwellDir(swellDir);
                                        swellModel.setWinddirDegree(winddirDegree);
                                        swellModel.setWaterTemp_C(waterTemp_C);
                                        swellList_dayOne.add(swellModel);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        recycler_view_one.setHasFixedSize(true);
                        dayLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        recycler_view_one.setLayoutManager(dayLayoutManager);
                        mAdapter = new SwellSevendaysSevenFildValuesAdapter(this, swellList_dayOne);
                        recycler_view_one.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        recycler_view_one.invalidate();
                        txt_day_and_date_one.setText(swellModelsList.get(1).getFormateDay() + " " + swellModelsList.get(1).getDateSwell());
                    }
                    if (i == 2) {
                        if (array_weather != null && array_weather.length() > 0) {
                            // Unlike days 0 and 1, day 2's list is cleared before its day object
                            // is read, so a missing day leaves it empty.
                            swellList_dayTwo.clear();
                            try {
                                JSONObject objWeathe = array_weather.getJSONObject(2);
                                JSONArray arrHourly = objWeathe.getJSONArray("hourly");
                                if (arrHourly.length() > 0) {
                                    for (int hr = 0; hr < arrHourly.length(); hr++) {
                                        SwellModel swellModel = new SwellModel();
                                        JSONObject objHrObj = arrHourly.getJSONObject(hr);
                                        String everyDayswellTime = objHrObj.getString("time");
                                        String everyDaySwellHeight = objHrObj.getString("swellHeight_m");
                                        String swellDir = objHrObj.getString("swellDir");
                                        String winddirDegree = objHrObj.getString("winddirDegree");
                                        String swellPeriod_secs = objHrObj.getString("swellPeriod_secs");
                                        String swellHeight_ft = objHrObj.getString("swellHeight_ft");
                                        String windspeedKmph = objHrObj.getString("windspeedKmph");
                                        String windspeedMiles = objHrObj.getString("windspeedMiles");
                                        String waterTemp_C = objHrObj.getString("waterTemp_C");
                                        swellModel.setSwellHeight_ft(swellHeight_ft);
                                        swellModel.setSwellPeriod_secs(swellPeriod_secs);
                                        swellModel.setWindGustKmph(windspeedKmph);
                                        swellModel.setWindGustMiles(windspeedMiles);
                                        swellModel.setSwellHeight_m(everyDaySwellHeight);
                                        swellModel.setTime(everyDayswellTime);
                                        swellModel.setSwellDir(swellDir);
                                        swellModel.setWinddirDegree(winddirDegree);
                                        swellModel.setWaterTemp_C(waterTemp_C);
                                        swellList_dayTwo.add(swellModel);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        recycler_view_two.setHasFixedSize(true);
                        dayLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        recycler_view_two.setLayoutManager(dayLayoutManager);
                        mAdapter = new SwellSevendaysSevenFildValuesAdapter(this, swellList_dayTwo);
                        recycler_view_two.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        recycler_view_two.invalidate();
                        txt_day_and_date_two.setText(swellModelsList.get(2).getFormateDay() + " " + swellModelsList.get(2).getDateSwell());
                    }
                }
            }
        }
    }

    /**
     * Fills the three day tabs: txt1 to txt3 for day 0, txt4 to txt6 for day 1 and txt7 to txt9
     * for day 2, each with index, weekday and date. Days after the third are ignored.
     */
    private void setSwellValues() {
        if (swellModelsList != null) {
            // An empty list leaves the tabs unchanged.
            if (swellModelsList.size() > 0) {
                for (int b = 0; b < swellModelsList.size(); b++) {
                    SwellModel swellModel = swellModelsList.get(b);
                    if (b == 0) {
                        txt1.setText(String.valueOf(swellModel.getId()));
                        txt2.setText(swellModel.getFormateDay());
                        txt3.setText(swellModel.getDateSwell());
                    }
                    if (b == 1) {
                        txt4.setText(String.valueOf(swellModel.getId()));
                        txt5.setText(swellModel.getFormateDay());
                        txt6.setText(swellModel.getDateSwell());
                    }
                    if (b == 2) {
                        txt7.setText(String.valueOf(swellModel.getId()));
                        txt8.setText(swellModel.getFormateDay());
                        txt9.setText(swellModel.getDateSwell());
                    }
                }
            }
        }
    }

    /**
     * Handles the three day tabs. It shows that day's swell strip, highlights the tapped tab white
     * and clears the other two.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1:
                // The day index is read back from the number text that setSwellValues put in the
                // tab, so it must be numeric for parseInt.
                SwellReport(Integer.parseInt(txt1.getText().toString().trim()));
                // Only the tapped tab is white; the other two become transparent.
                ll1.setBackgroundColor(Color.WHITE);
                ll2.setBackgroundColor(Color.TRANSPARENT);
                ll3.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.ll2:
                SwellReport(Integer.parseInt(txt4.getText().toString().trim()));
                ll1.setBackgroundColor(Color.TRANSPARENT);
                ll2.setBackgroundColor(Color.WHITE);
                ll3.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.ll3:
                SwellReport(Integer.parseInt(txt7.getText().toString().trim()));
                ll1.setBackgroundColor(Color.TRANSPARENT);
                ll2.setBackgroundColor(Color.TRANSPARENT);
                ll3.setBackgroundColor(Color.WHITE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the hourly rows of the given forecast day into SwellHight and SwellTime, one entry per
     * row, then draws them with setBarChartEveryDay. Nothing happens before a swell fetch has set
     * array_weather. A missing key or a non-numeric height stops the day and prints the error.
     */
    private void SwellReport(int position) {
        if (array_weather != null && array_weather.length() > 0) {
            try {
                JSONArray arrHourly = array_weather.getJSONObject(position).getJSONArray("hourly");
                if (arrHourly.length() > 0) {
                    // The arrays are sized to this day's row count and replace the previous day's
                    // arrays.
                    SwellHight = new Double[arrHourly.length()];
                    SwellTime = new String[arrHourly.length()];
                    // Sized together with the two arrays above, one int per hourly row.
                    swellBarChart = new int[arrHourly.length()];

                    for (int hr = 0; hr < arrHourly.length(); hr++) {
                        SwellModel swellModel = new SwellModel();
                        JSONObject objHrObj = arrHourly.getJSONObject(hr);
                        // Time is kept as text and matched to the bar slots by exact string
                        // compare later.
                        String everyDayswellTime = objHrObj.getString("time");
                        String everyDaySwellHeight = objHrObj.getString("swellHeight_m");
                        String swellPeriod_secs = objHrObj.getString("swellPeriod_secs");
                        String swellHeight_ft = objHrObj.getString("swellHeight_ft");
                        String windspeedKmph = objHrObj.getString("windspeedKmph");
                        String windspeedMiles = objHrObj.getString("windspeedMiles");
                        swellModel.setSwellHeight_ft(swellHeight_ft);
                        swellModel.setSwellPeriod_secs(swellPeriod_secs);
                        swellModel.setWindGustKmph(windspeedKmph);
                        swellModel.setWindGustMiles(windspeedMiles);
                        swellModel.setSwellHeight_m(everyDaySwellHeight);
                        swellModel.setTime(everyDayswellTime);
                        // Each row read is also appended to swellList.
                        swellList.add(swellModel);
                        // Height and time are trimmed, so time text such as " 300" still matches
                        // the slot names.
                        SwellHight[hr] = Double.parseDouble(everyDaySwellHeight.trim());
                        SwellTime[hr] = everyDayswellTime.trim();

                    }
                    // Drawn only when the day has at least one hourly row.
                    setBarChartEveryDay();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Maps each hourly row to one of eight slots by its time text, 0, 300, up to 2100, in
     * three-hour steps, and draws one bar per slot in chartSearchSwell. It writes into the first
     * eight tide bucket fields and leaves the rest untouched.
     */
    private void setBarChartEveryDay() {
        if (SwellHight != null && SwellHight.length > 0) {
            // Each row has its own try, so one bad row does not stop the others.
            for (int i = 0; i < SwellHight.length; i++) {
                try {
                    String TimeOne = SwellTime[i];

                    // Times are compared as exact text, so "0300" does not match "300".
                    if (TimeOne.equals("0")) {
                        tideHeight_mtZero = SwellHight[i];
                    }
                    // The 03:00 row fills the second bar.
                    if (TimeOne.equals("300")) {
                        tideHeight_mtOne = SwellHight[i];
                    }
                    if (TimeOne.equals("600")) {
                        tideHeight_mtTwo = SwellHight[i];
                    }
                    if (TimeOne.equals("900")) {
                        tideHeight_mtThree = SwellHight[i];
                    }
                    if (TimeOne.equals("1200")) {
                        tideHeight_mtFour = SwellHight[i];
                    }
                    if (TimeOne.equals("1500")) {
                        tideHeight_mtFive = SwellHight[i];
                    }
                    if (TimeOne.equals("1800")) {
                        tideHeight_mtSix = SwellHight[i];
                    }
                    if (TimeOne.equals("2100")) {
                        tideHeight_mtSeven = SwellHight[i];
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Slot order fixes bar order from left to right: midnight first, 21:00 last.
        double[] y = {tideHeight_mtZero, tideHeight_mtOne, tideHeight_mtTwo, tideHeight_mtThree, tideHeight_mtFour, tideHeight_mtFive,
                tideHeight_mtSix, tideHeight_mtSeven};
        // Old bars are removed, so each day replaces the previous strip rather than adding to it.
        chartSearchSwell.removeAllViews();
        view = LayoutInflater.from(this).inflate(R.layout.swell_view, chartSearchSwell, false);
        // One drawChart call per slot, each adding a single bar view.
        for (int j = 0; j < y.length; j++) {
            drawChart(1, y[j]);
        }
    }

    /**
     * Adds count bar views to chartSearchSwell, each 100 pixels high per metre of height (0.5 gives
     * 50, 1.5 gives 150). The label shows the height in metres followed by m, e.g. 1.5m.
     */
    public void drawChart(int count, double height) {
        int height_int = 0;
        // count is the number of identical bars to add; setBarChartEveryDay passes 1.
        for (int k = 1; k <= count; k++) {

            // One scale for every height (heights under 1 m were drawn at a tenth of it).
            height_int = (int) Math.round(100.0 * height);

            // Screen width in pixels sets the width of each bar.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int heightPixels = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;
            // Inflated with the strip as parent to get layout params but not attached, so the
            // addView below attaches it.
            View view = LayoutInflater.from(this).inflate(R.layout.swell_view, chartSearchSwell, false);
            TextView textView = (TextView) view.findViewById(R.id.txt_lin_swell);
            TextView txt_swell_height = (TextView) view.findViewById(R.id.txt_swell_height);
            // The label shows the height in metres followed by m.
            txt_swell_height.setText(height + "m");
            // Eight bars share the width after 64 pixels of spacing. On a 1080-pixel screen each
            // bar is (1080 - 64) / 8 = 127 pixels wide.
            textView.setLayoutParams(new LinearLayout.LayoutParams((width - (8 * 8)) / 8,
                    height_int));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // 4-pixel margins on each side. The params come from inflating with chartSearchSwell
            // as parent, which makes them LinearLayout params, so the cast holds.
            params.setMargins(4, 0, 4, 0);
            view.setLayoutParams(params);
            // Bars are added in call order, so slot order becomes left-to-right order.
            chartSearchSwell.addView(view);
        }
    }

    /**
     * Builds the GET URL for the marine weather service: the API key from GlobalClass, JSON
     * output, q as latitude,longitude, and tide data requested. Both the tide and the swell tasks
     * call it with the decimal text of their coordinates.
     */
    private String generateUrl(String latitude, String longitude) {
        return GlobalClass.tide_url + "key=" + GlobalClass.TIDE_API_KEY + "&format=JSON&q=" + latitude + "," + longitude + "&tide=yes";
    }

}
