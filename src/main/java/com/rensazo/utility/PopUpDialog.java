/*
 * Shows a popup for reporting a marine sighting at a tapped map point, collects the report through
 * chained spinners and a comment box, and posts it to a server. Picking Sighted or Attack in the
 * first spinner changes which detail spinners are shown; under Sighted, a Shark, Whale or Bait
 * Ball choice hides further fields. The Report button reads only visible, non-hint selections,
 * maps them to a report type, hands eight strings to a background task and closes the popup. The
 * task posts them as a form body and, when the JSON reply says is_success, calls the caller's
 * callback and opens ScanOceanActivity with the location and report label.
 */
package com.rensazo.utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rensazo.R;
import com.rensazo.ScanOceanActivity;
import com.rensazo.model.GlobalClass;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class PopUpDialog extends Dialog{
	
	/**
	 * Tap coordinates as text; Report refuses to send while either is null and passes them
	 * unchanged to the request body and to the result Intent.
	 */
	private String latitude_onclick,longitude_onclick;

	/**
	 * Must be above zero for Report to send anything; zero or less only shows a toast asking the
	 * user to tap again.
	 */
	private int city_id=0;
	
	/**
	 * Species, length and count are read on Report only while visible; the shark/whale spinner is
	 * shown only after Sighted is picked.
	 */
	Spinner sightedSpiner,speciesSpiner,lengthSpiner,howManySpiner,sharkWhaleSpiner;
	
	TextView txtView1,txtView2,txtView3,txtView4,txtView5,txtView6,txtView7;
	
	/**
	 * Last non-hint value of the sighted spinner, copied in on each Report click; it is never
	 * cleared, so it keeps the previous real choice.
	 */
	String txtSightedSpiner ="";
	String sightedSpinerValues;
	/**
	 * Text of the shark/whale spinner's current row, set by its listener, cleared to null by
	 * attackMethod and read by the Report handler to choose the report type; after an adapter
	 * reset it can hold the hint text, which matches no branch.
	 */
	String sharkWhaleSpinerValues;
	/**
	 * Chosen on the Report click and read later in onPostExecute for an Intent extra, so it
	 * carries the label from the click to the task's completion.
	 */
	String attack_shark_sight_shark;
		
	/**
	 * Every option array starts with a hint row at index 0; adapters disable that row and the
	 * Report handler ignores position 0.
	 */
	String speciesString [] = new String [] { "Species ..", "Hammerhead", "Sans shark", "Angel shark",
														"Great white shark","Sawshark","Orka",
														"Tiger Shark","Bull Shark","Bronze Whaler","Unknown"};
	
	String lengthString [] = new String [] {"Length ..","0-2 metres", "2-4metres", "4-6 metres",
															"6-8 metres","8-10 metres","10-12 metres",
															"12-15 metres" ,"15-20 metres","20-30 metres",
															"more than 30 metres","Unknown"};
	
	String howManyString [] = new String [] { "How Many ..","1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
																"more than 10","Unknown" };
	
	String sightedString [] = new String [] { "Sighted ..","Sighted", "Attack"};
	
	String choiceSarkOrWhale [] = new String [] { "Sighting of ..","Shark","Whale","Bait Ball"};
	
	/**
	 * Each adapter rebuild below reuses these same list objects.
	 */
	List<String> lengtList = new ArrayList<String>(Arrays.asList(lengthString));
	List<String> speciesList = new ArrayList<String>(Arrays.asList(speciesString));
	List<String> howManyList = new ArrayList<String>(Arrays.asList(howManyString));
	List<String> sightedList = new ArrayList<String>(Arrays.asList(sightedString));
	List<String> choiceSarkOrWhaleList = new ArrayList<String>(Arrays.asList(choiceSarkOrWhale));
	LinearLayout linearLayout;
	Button btnReport;
	EditText  txtComment;
	private Context context;
	private PopUpCallBack mPopUpCallBack;	
	    	 
	GlobalClass globalVariable ;
	
	LinearLayout linLay;
	/**
	 * Spacer whose height is set to the keyboard height in onVisibilityChanged.
	 */
	TextView falseView;
	
	ImageView close_popUpimg;
	
	/**
	 * The context must be an Activity, because the spacer view is built from it with a cast; any
	 * other Context throws ClassCastException here. The callback is called only after a successful
	 * post.
	 */
	public PopUpDialog(Context context,GlobalClass globalVariable, int _city_id,String _latitude_onclick,String _longitude_onclick,PopUpCallBack _mPopUpCallBack) {
		super(context);
		this.context = context;
		this.globalVariable = globalVariable;
		this.mPopUpCallBack = _mPopUpCallBack;
		this.latitude_onclick = _latitude_onclick;
		this.longitude_onclick = _longitude_onclick;
		this.city_id = _city_id;
		
		// A transparent window background leaves only the layout's own views visible instead of
		// the default dialog frame.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Window features must be requested before setContentView, otherwise Android throws;
		// removing the title bar lets the layout fill the dialog.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.tag_add_popup);
		
		 sightedSpiner =(Spinner) findViewById(R.id.sightedSpiner);
		 speciesSpiner =(Spinner) findViewById(R.id.speciesSpiner);
		 lengthSpiner =(Spinner) findViewById(R.id.lengthSpiner);
		 howManySpiner =(Spinner) findViewById(R.id.howManySpiner);		 
		 sharkWhaleSpiner =(Spinner) findViewById(R.id.sharkWhaleSpiner);
		 
		 txtView1 =(TextView) findViewById(R.id.txtView1);
		 txtView2 =(TextView) findViewById(R.id.txtView2);
		 txtView3 =(TextView) findViewById(R.id.txtView3);
		 txtView4 =(TextView) findViewById(R.id.txtView4);
		 txtView5 =(TextView) findViewById(R.id.txtView5);
		 txtView6 =(TextView) findViewById(R.id.txtView6);
		 txtView7 =(TextView) findViewById(R.id.txtView7);
		 
		
		 falseView = new TextView((Activity)context);  
		
		 linearLayout =(LinearLayout) findViewById(R.id.linearLayout);
		 btnReport =(Button) findViewById(R.id.btnReport);
		 txtComment = (EditText)findViewById(R.id.txtComment);
		 
					         
				 // Reads the form, picks a report type, starts the upload and closes the popup;
				 // when the city or location is missing it only shows a toast and the popup stays
				 // open.
				 btnReport.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Reset on every click, so a hidden spinner or one left on its hint
							// sends an empty value.
							String txtSpeciesSpiner ="";
							String txtHowManySpiner ="";
							String txtLengthSpinerr ="";
							
							// Position 0 is the hint, so only real selections are taken, and only from
							// spinners still shown (Whale and Bait Ball hide some)
	 						int posSpeciesSpiner = speciesSpiner.getSelectedItemPosition();
	 						// For example, after Sighted then Bait Ball, species, count and length
	 						// are all hidden, so all three go out as empty strings.
	 						if(posSpeciesSpiner > 0 && speciesSpiner.getVisibility() == View.VISIBLE){
	 						txtSpeciesSpiner = speciesSpiner.getSelectedItem().toString();
	 						System.out.println("txtSpeciesSpiner------->"+txtSpeciesSpiner);
	 						}
	 						int posHowManySpiner = howManySpiner.getSelectedItemPosition();
	 						if(posHowManySpiner > 0 && howManySpiner.getVisibility() == View.VISIBLE){
	 						txtHowManySpiner = howManySpiner.getSelectedItem().toString();
	 						System.out.println("txtHowManySpiner------->"+txtHowManySpiner);
	 						}
	 						int poslengthSpiner = lengthSpiner.getSelectedItemPosition();
	 						if(poslengthSpiner > 0 && lengthSpiner.getVisibility() == View.VISIBLE){
	 						txtLengthSpinerr = lengthSpiner.getSelectedItem().toString();
	 						System.out.println("txtLengthSpinerr------->"+txtLengthSpinerr);
	 						}
	 						int possightedSpiner = sightedSpiner.getSelectedItemPosition();
	 						// Unlike the three reads above, this one has no visibility check and
	 						// writes the field, not a local.
	 						if(possightedSpiner > 0){
	 						txtSightedSpiner = sightedSpiner.getSelectedItem().toString();
	 						}
	 						String txtCommentStr =txtComment.getText().toString();
	 						System.out.println("txtCommentStr------->"+txtCommentStr);
	 						
	 						// City is checked first: a city_id of 0 shows the tap-again toast even
	 						// when coordinates exist, while a valid city with a null coordinate
	 						// shows the locate-failure toast.
	 						if(city_id>0){
					        if(latitude_onclick != null && longitude_onclick != null){
								   
								   // Default for Sighted plus Shark, and for any case no branch
								   // below matches, such as the shark/whale hint row.
								   String isSighted ="sight_shark";
					        	   attack_shark_sight_shark ="Sighted";
									   
									   //---------------------- spiner Whale Value On Selected-------------------------
									   if(sharkWhaleSpinerValues != null && sharkWhaleSpinerValues == "Whale"){
										   isSighted ="sight_whale";
										   System.out.println("isSighted_isSighted----->"+isSighted);
										   attack_shark_sight_shark ="Whale";
										   System.out.println("attack_shark_sight_shark------->"+attack_shark_sight_shark);
										}else{
										//---------------------- spiner Attack Value On Selected-------------------------
											if(txtSightedSpiner == "Attack"){
											isSighted ="attack_shark";
											attack_shark_sight_shark ="Attack";
											System.out.println("attack_shark_sight_shark------->"+attack_shark_sight_shark);
											}else{
											//---------------------- spiner Bait Ball Value On Selected-------------------------
												if(sharkWhaleSpinerValues != null && sharkWhaleSpinerValues == "Bait Ball"){
												   isSighted ="bait_ball";
												   // The label uses an underscore here while the
												   // spinner row text has a space.
												   attack_shark_sight_shark ="Bait_Ball";
												} 
											}
										}
									   
									   try{
												// The order of this array is a contract with
												// doInBackground, which reads it by index 0 to 7;
												// city_id travels as text.
												String asycSendDataTag [] = { txtCommentStr,isSighted,txtLengthSpinerr,txtHowManySpiner,txtSpeciesSpiner,latitude_onclick,longitude_onclick,String.valueOf(city_id)};
													
												// The popup is dismissed right after execute; the
												// task keeps its own reference to the context, so
												// its progress dialog, toasts and Intent still run
												// after the popup is gone.
												new AsynchronousTaskAddTag().execute(asycSendDataTag);
												//Dismiss  AddTag PopUp Dialog 
												PopUpDialog.this.dismiss();
									   }catch(Exception e){
										   // If building or starting the task throws, the trace is
										   // printed and the popup stays open, since dismiss is
										   // skipped.
										   e.printStackTrace();
									   }
									   
										}else{
											Toast.makeText(context, "Sorry failed to locate you", Toast.LENGTH_SHORT).show();
										}
									    
								}else{
									Toast.makeText(context, "Location not recognise properly, please tap again.", Toast.LENGTH_SHORT).show();
									}
							}
		 	    });
	

					
 		 //-------------------------------------- spiner sighted selecting ---------------------------------------------
				 ArrayAdapter<String> sightedArrayAdapter = 
							new ArrayAdapter<String>(context, R.layout.spiner_layout, sightedList){
				            // Returning false for index 0 keeps the hint row from being picked in
				            // the dropdown, yet the spinner still starts on it, so every reader
				            // must treat position 0 as no choice.
				            @Override
				            public boolean isEnabled(int position){
				                if(position == 0)
				                {
				                // Disable the first item from Spinner
				                // First item will be use for hint
				                return false;
				                }
				                else
				                {
				                return true;
				                }
				            }
				            @Override
				            public View getDropDownView(int position, View convertView, ViewGroup parent){
				                    // The cast assumes the root of spiner_layout is a TextView;
				                    // any other root throws ClassCastException. Non-hint rows are
				                    // set back to black because a recycled row view keeps the last
				                    // color it was given.
				                    View view = super.getDropDownView(position, convertView, parent);                    
				                    TextView tv = (TextView) view;
				                    if(position == 0){
				                        // Set the hint text color gray
				                        tv.setTextColor(Color.GRAY);
				                    }
				                    else {
				                        tv.setTextColor(Color.BLACK);
				                    }
				                    return view;
				            }
				};	  
				
				sightedArrayAdapter.setDropDownViewResource(R.layout.spiner_layout);
				sightedSpiner.setAdapter(sightedArrayAdapter);
				// A Spinner fires onItemSelected once on first layout with position 0. The hint
				// row therefore runs fillDetailSpinners and fills the length, species and count spinners
				// before any user choice.
				sightedSpiner.setOnItemSelectedListener(new OnItemSelectedListener() {
					
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
							
						// The item text is kept in a local here, and the branches below match it
						// with equals.
						String sightedSpinerValues = parent.getItemAtPosition(position).toString();
						
						if(sightedSpinerValues != null && sightedSpinerValues.equals("Sighted")){
							
							sightMethod();
						}else{
							if(sightedSpinerValues != null && sightedSpinerValues.equals("Attack")){
								
								attackMethod();
							}else{
									// Only the hint row reaches this branch, since the list has
									// just two other entries.
									fillDetailSpinners(); 
								}
							}	
						}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
				
				 
				 //Close Popup
				 close_popUpimg = (ImageView) findViewById(R.id.close_popUpimg);
				 // Closing from the icon sends nothing and leaves the fields as they are.
				 close_popUpimg.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							PopUpDialog.this.dismiss();
						}
					});
	 }
	
	/**
	 * Called from outside with the soft keyboard's state; the height is used in pixels for the
	 * spacer. Calls must alternate true and false: adding falseView while it already has a parent
	 * throws IllegalStateException, and removing it when absent does nothing.
	 */
	public void onVisibilityChanged(boolean visible,int keybrdHeight){
		if(visible){

		// MATCH_PARENT width with the keyboard height grows linearLayout by exactly that height,
		// e.g. 800 gives an 800-pixel blank row at its end.
		falseView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,keybrdHeight));    

		linearLayout.addView(falseView); 
       
	}else{
	
	linearLayout.removeView(falseView);
	}
	
	
	}
 
	
	
	//---------------------------------- General Setup Method -------------------------------------------
	private void fillDetailSpinners() {
		
		//			   ------------------------------------ spiner length selecting ---------------------------------------------
				 ArrayAdapter<String> lengtArrayAdapter = 
							new ArrayAdapter<String>(context, R.layout.spiner_layout, lengtList){
				            // Same hint-row rules as the sighted adapter. This method runs from
				            // the sighted listener's hint case, so length, species and count get
				            // their adapters when the popup first lays out.
				            @Override
				            public boolean isEnabled(int position){
				                if(position == 0)
				                {
				                // Disable the first item from Spinner
				                // First item will be use for hint
				                return false;
				                }
				                else
				                {
				                return true;
				                }
				            }
				            @Override
				            public View getDropDownView(int position, View convertView, ViewGroup parent){
				                    View view = super.getDropDownView(position, convertView, parent);                    
				                    TextView tv = (TextView) view;
				                    if(position == 0){
				                        // Set the hint text color gray
				                        tv.setTextColor(Color.GRAY);
				                    }
				                    else {
				                        tv.setTextColor(Color.BLACK);
				                    }
				                    return view;
				            }
				};	  
				
				// Setting an adapter moves the spinner back to index 0, so any earlier length
				// choice is lost each time this runs.
				lengtArrayAdapter.setDropDownViewResource(R.layout.spiner_layout);
				lengthSpiner.setAdapter(lengtArrayAdapter);
		
			//--------------------------------- spinner species select -----------------------
				 ArrayAdapter<String> speciesArrayAdapter = 
							new ArrayAdapter<String>(context, R.layout.spiner_layout, speciesList){
				            @Override
				            public boolean isEnabled(int position){
				                if(position == 0)
				                {
				                // Disable the first item from Spinner
				                // First item will be use for hint
				                return false;
				                }
				                else
				                {
				                return true;
				                }
				            }
				            @Override
				            public View getDropDownView(int position, View convertView, ViewGroup parent){
				                    View view = super.getDropDownView(position, convertView, parent);                    
				                    TextView tv = (TextView) view;
				                    if(position == 0){
				                        // Set the hint text color gray
				                        tv.setTextColor(Color.GRAY);
				                    }
				                    else {
				                        tv.setTextColor(Color.BLACK);
				                    }
				                    return view;
				            }
				};	  
				
				speciesArrayAdapter.setDropDownViewResource(R.layout.spiner_layout);
				speciesSpiner.setAdapter(speciesArrayAdapter);
				
			 //----------------------------- Spinner How Many Select
				 ArrayAdapter<String> howManyArrayAdapter = 
							new ArrayAdapter<String>(context, R.layout.spiner_layout, howManyList){
				            @Override
				            public boolean isEnabled(int position){
				                if(position == 0)
				                {
				                // Disable the first item from Spinner
				                // First item will be use for hint
				                return false;
				                }
				                else
				                {
				                return true;
				                }
				            }
				            @Override
				            public View getDropDownView(int position, View convertView, ViewGroup parent){
				                    View view = super.getDropDownView(position, convertView, parent);                    
				                    TextView tv = (TextView) view;
				                    if(position == 0){
				                        // Set the hint text color gray
				                        tv.setTextColor(Color.GRAY);
				                    }
				                    else {
				                        tv.setTextColor(Color.BLACK);
				                    }
				                    return view;
				            }
				};	  
				
				howManyArrayAdapter.setDropDownViewResource(R.layout.spiner_layout);
				howManySpiner.setAdapter(howManyArrayAdapter);	
		 }

	//------------------------------------ Attack Method -------------------------------------------
	
	private void attackMethod() {
		// Attack shows species, length and count, hides the shark/whale chooser and forgets its
		// value, so the report goes out as an attack.
		speciesSpiner.setVisibility(View.VISIBLE);
		lengthSpiner.setVisibility(View.VISIBLE);
		sharkWhaleSpiner.setVisibility(View.GONE);
		txtView3.setVisibility(View.GONE);
		txtView4.setVisibility(View.VISIBLE);
		txtView5.setVisibility(View.VISIBLE);
		howManySpiner.setVisibility(View.VISIBLE);
		txtView6.setVisibility(View.VISIBLE);
		sharkWhaleSpinerValues = null;
		
//		   ------------------------------------ spiner length selecting ---------------------------------------------
		 ArrayAdapter<String> lengtArrayAdapter = 
					new ArrayAdapter<String>(context, R.layout.spiner_layout, lengtList){
		            @Override
		            public boolean isEnabled(int position){
		                if(position == 0)
		                {
		                // Disable the first item from Spinner
		                // First item will be use for hint
		                return false;
		                }
		                else
		                {
		                return true;
		                }
		            }
		            @Override
		            public View getDropDownView(int position, View convertView, ViewGroup parent){
		                    View view = super.getDropDownView(position, convertView, parent);                    
		                    TextView tv = (TextView) view;
		                    if(position == 0){
		                        // Set the hint text color gray
		                        tv.setTextColor(Color.GRAY);
		                    }
		                    else {
		                        tv.setTextColor(Color.BLACK);
		                    }
		                    return view;
		            }
		};	  
		
		lengtArrayAdapter.setDropDownViewResource(R.layout.spiner_layout);
		// The rebuilt adapters return length, species and count to their hints, so values chosen
		// before switching to Attack are dropped and must be picked again.
		lengthSpiner.setAdapter(lengtArrayAdapter);
		
	//--------------------------------- spinner species select -----------------------
		 ArrayAdapter<String> speciesArrayAdapter = 
					new ArrayAdapter<String>(context, R.layout.spiner_layout, speciesList){
		            @Override
		            public boolean isEnabled(int position){
		                if(position == 0)
		                {
		                // Disable the first item from Spinner
		                // First item will be use for hint
		                return false;
		                }
		                else
		                {
		                return true;
		                }
		            }
		            @Override
		            public View getDropDownView(int position, View convertView, ViewGroup parent){
		                    View view = super.getDropDownView(position, convertView, parent);                    
		                    TextView tv = (TextView) view;
		                    if(position == 0){
		                        // Set the hint text color gray
		                        tv.setTextColor(Color.GRAY);
		                    }
		                    else {
		                        tv.setTextColor(Color.BLACK);
		                    }
		                    return view;
		            }
		};	  
		
		speciesArrayAdapter.setDropDownViewResource(R.layout.spiner_layout);
		speciesSpiner.setAdapter(speciesArrayAdapter);
		
		 //----------------------------- Spinner How Many Select
		 ArrayAdapter<String> howManyArrayAdapter = 
					new ArrayAdapter<String>(context, R.layout.spiner_layout, howManyList){
		            @Override
		            public boolean isEnabled(int position){
		                if(position == 0)
		                {
		                // Disable the first item from Spinner
		                // First item will be use for hint
		                return false;
		                }
		                else
		                {
		                return true;
		                }
		            }
		            @Override
		            public View getDropDownView(int position, View convertView, ViewGroup parent){
		                    View view = super.getDropDownView(position, convertView, parent);                    
		                    TextView tv = (TextView) view;
		                    if(position == 0){
		                        // Set the hint text color gray
		                        tv.setTextColor(Color.GRAY);
		                    }
		                    else {
		                        tv.setTextColor(Color.BLACK);
		                    }
		                    return view;
		            }
		};	  
		
		howManyArrayAdapter.setDropDownViewResource(R.layout.spiner_layout);
		howManySpiner.setAdapter(howManyArrayAdapter);
	}
					
   //----------------------------------------- Area Sighted Select ----------------------------
	private void sightMethod() {
		sharkWhaleSpiner.setVisibility(View.VISIBLE);
		txtView3.setVisibility(View.VISIBLE);
		
		ArrayAdapter<String> choseSharkOrWhaleArrayAdapter = 
				new ArrayAdapter<String>(context, R.layout.spiner_layout, choiceSarkOrWhaleList){
				@Override
				public boolean isEnabled(int position){
				if(position == 0)
				{
				// Disable the first item from Spinner
				// First item will be use for hint
				return false;
				}
				else
				{
				return true;
				}
				}
				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent){
				View view = super.getDropDownView(position, convertView, parent);                    
				TextView tv = (TextView) view;
				if(position == 0){
				// Set the hint text color gray
				tv.setTextColor(Color.GRAY);
				}
				else {
				tv.setTextColor(Color.BLACK);
				}
				return view;
				}
		};	
		
		choseSharkOrWhaleArrayAdapter.setDropDownViewResource(R.layout.spiner_layout);
		sharkWhaleSpiner.setAdapter(choseSharkOrWhaleArrayAdapter);
		sharkWhaleSpiner.setOnItemSelectedListener(new OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {

		// Stored before the checks, so the Report handler always sees the latest row, even when it
		// is the hint.
		sharkWhaleSpinerValues = parent.getItemAtPosition(position).toString();	
		System.out.println("sharkWhaleSpinerValues------->"+sharkWhaleSpinerValues);
		
		  // Shark shows every detail field; Whale hides only species; Bait Ball hides species,
		  // length and count. The three checks are separate ifs, and at most one can match a given
		  // text.
		  if(sharkWhaleSpinerValues != null && sharkWhaleSpinerValues.equals("Shark")){
		  lengthSpiner.setVisibility(View.VISIBLE);
		  txtView5.setVisibility(View.VISIBLE);
		  speciesSpiner.setVisibility(View.VISIBLE);
		  txtView4.setVisibility(View.VISIBLE);
		  howManySpiner.setVisibility(View.VISIBLE);
		  txtView6.setVisibility(View.VISIBLE);
		  sightedSpiner.setVisibility(View.VISIBLE);
		  txtView2.setVisibility(View.VISIBLE);
		  txtComment.setVisibility(View.VISIBLE);
		  }
		  if(sharkWhaleSpinerValues != null && sharkWhaleSpinerValues.equals("Whale")){
		  lengthSpiner.setVisibility(View.VISIBLE);
		  txtView5.setVisibility(View.VISIBLE);
		  speciesSpiner.setVisibility(View.GONE);
		  txtView4.setVisibility(View.GONE);
		  howManySpiner.setVisibility(View.VISIBLE);
		  txtView6.setVisibility(View.VISIBLE);
		  sightedSpiner.setVisibility(View.VISIBLE);
		  txtView2.setVisibility(View.VISIBLE);
		  txtComment.setVisibility(View.VISIBLE);
		  }
		  if(sharkWhaleSpinerValues != null && sharkWhaleSpinerValues.equals("Bait Ball")){
		  lengthSpiner.setVisibility(View.GONE);
		  txtView5.setVisibility(View.GONE);
		  speciesSpiner.setVisibility(View.GONE);
		  txtView4.setVisibility(View.GONE);
		  howManySpiner.setVisibility(View.GONE);
		  txtView6.setVisibility(View.GONE);
		  sightedSpiner.setVisibility(View.VISIBLE);
		  txtView2.setVisibility(View.VISIBLE);
		  txtComment.setVisibility(View.VISIBLE);
		  }
	     }

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		});
					}

		 //----------------------------------------------------------- Tag Add Post ---------------------------------------------
					private String addTagData(String txtCommentStr,String isSighted, String txtLengthSpinerr,String txtHowManySpiner,String txtSpeciesSpiner
							,String latitude_onclick,String longitude_onclick,String city_id)
					 {
						 // Does blocking network I/O, so its only call site is doInBackground;
						 // Android refuses network calls on the main thread. Returns the whole
						 // reply body, or null on any exception.
						 HttpURLConnection connection = null;	
					    
					  URL url =null;		
					  // Held at 0.0, which is at most 1.8, so the first branch runs and the post
					  // goes to tagSharkBeachUrl_new.
					  double floatCurrentAppVersion = 0.0;
					  
					  try {
						  //Create connection
						  if(floatCurrentAppVersion <= 1.8 ){      
							   url = new URL(GlobalClass.tagSharkBeachUrl_new);
						  }else{   
						   url = new URL(GlobalClass.tagSharkBeachUrl);
						  }
						  connection = (HttpURLConnection)url.openConnection();	
						  connection.setRequestMethod("POST");
						  connection.setRequestProperty("Content-Language", "en-US");  
						  connection.setUseCaches (false);
						  connection.setDoInput(true);
						  // setDoOutput(true) is what allows writing the body below; with POST the
						  // parameters travel in the body rather than the URL.
						  connection.setDoOutput(true);
						  
						String urlParameters= "";
						// Only the free-text comment is percent-encoded as UTF-8; spinner values,
						// coordinates and the city id are appended as they are, so a length such
						// as 0-2 metres goes out with its space.
						String encodedComment = URLEncoder.encode(txtCommentStr, "UTF-8");
						// TextUtils.isEmpty treats null and the empty string alike, so either one
						// sends species with no value rather than the text null; the two branches
						// are otherwise the same.
						if(!TextUtils.isEmpty(txtSpeciesSpiner))
						 {
							 // The body starts with the fixed prefix from GlobalClass, then
							 // length, number_of_shark, comment, latitude, longitude, city_id,
							 // param (the report type) and species, in that order.
							 urlParameters = GlobalClass.urlParametersForTagShark+"&length="+txtLengthSpinerr+"&number_of_shark="+txtHowManySpiner+"&comment="+encodedComment+"&latitude="+latitude_onclick+
								"&longitude="+longitude_onclick+"&city_id="+city_id+"&param="+isSighted+"&species="+txtSpeciesSpiner;		
						  }else{
							urlParameters = GlobalClass.urlParametersForTagShark+"&length="+txtLengthSpinerr+"&number_of_shark="+txtHowManySpiner+"&comment="+encodedComment+"&latitude="+latitude_onclick+
								"&longitude="+longitude_onclick+"&city_id="+city_id+"&param="+isSighted+"&species=";  
						  }
						  System.out.println("urlParameters_PopUpDialog----->"+urlParameters);
						  
					       OutputStream outputStream = connection.getOutputStream ();
					       DataOutputStream wr = new DataOutputStream (outputStream);
					       // writeBytes writes only the low byte of each char; the encoded comment
					       // is plain ASCII, as are the spinner texts.
					       wr.writeBytes (urlParameters); 
					       wr.flush ();
					       wr.close ();
					       
					       // getInputStream throws on an HTTP error status such as 404 or 500,
					       // which lands in the catch and gives null.
					       InputStream is = connection.getInputStream();
					       BufferedReader rd = new BufferedReader(new InputStreamReader(is));
					       
					       String line;
					       StringBuffer response = new StringBuffer();
					       // Each line is kept with a trailing newline, so a one-line JSON reply
					       // comes back ending in a single newline.
					       while((line = rd.readLine()) != null) 
					       {
					         response.append(line);
					         response.append('\n');
					       }
					       rd.close();
					       return response.toString();	         
					 	} 
					 	catch (Exception e) 
					 	{
					 		// Any failure, from a bad URL to a read error, is reported as null,
					 		// which onPostExecute turns into the failure toast.
					 		e.printStackTrace();
					 		return null;
					 	} 
					 	finally 
					 	{
					        // Runs on success and failure alike; connection is still null only if
					        // creating the URL or opening the connection failed first.
					        if(connection != null) 
					 	  {
					 	   connection.disconnect(); 
					 	  }
					 	 }
					 }
					
					/**
					 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a
					 * worker, so the progress dialog spans the whole upload.
					 */
					class AsynchronousTaskAddTag extends AsyncTask<String, String, String> {  
						/**
						 * Set in doInBackground and read in onPostExecute, where it holds the same
						 * value as the s parameter.
						 */
						String result ;
						ProgressDialog progressDialog;
					      @Override
					      protected void onPreExecute(){
					    	  progressDialog = new ProgressDialog(context);
					   	      progressDialog.setMessage("Loading ...");
					   	      progressDialog.show();
					      }
							
					      @Override
					      protected String doInBackground(String... params){	
					    	  
					    	  // Indexes follow the array built in the Report handler; reordering
					    	  // either side sends values under the wrong field names.
					    	  String txtCommentStr = params[0];
					    	  String isSighted= params[1];
					    	  String txtLengthSpinerr= params[2];
					    	  String txtHowManySpiner= params[3];
					    	  String txtSpeciesSpiner= params[4];
					    	  String lat_onclick= params[5];
					    	  String longi_onclick= params[6];
					    	  String city_id= params[7];
	
					    	  result = addTagData(txtCommentStr, isSighted, txtLengthSpinerr, txtHowManySpiner, txtSpeciesSpiner, lat_onclick, longi_onclick, city_id);	
					        
					         return result;
					      }
					      @Override
					      protected void onPostExecute(String s) {
					      
					       try{
							       // A null result, a body that is not JSON or one missing
							       // is_success throws here and reaches the catch, which shows the
							       // failure toast.
							       JSONObject obj = new JSONObject(result);
					      			System.out.println("obj_TagShark_Result----->"+obj);
										// parseBoolean gives true only for the text true in any
										// letter case, so a value such as 1 or yes counts as
										// failure.
										boolean isSuccess = Boolean.parseBoolean(obj.getString("is_success"));
										if(isSuccess)
									       {
											// The caller's callback runs before the scan screen
											// starts, and only on success.
											mPopUpCallBack.dowork();			
											// Extras carry the tapped coordinates, the label
											// chosen at Report time (Sighted, Whale, Attack or
											// Bait_Ball), a fixed Tagging marker and bounce set to
											// 1.
											Intent scanIntent = new Intent(context,ScanOceanActivity.class);
											scanIntent.putExtra("latTag", latitude_onclick);
											scanIntent.putExtra("longTag", longitude_onclick);
											scanIntent.putExtra("attack_shark_sight_shark", attack_shark_sight_shark);
											scanIntent.putExtra("checkTag", "Tagging");
											scanIntent.putExtra("bounce", 1);
											context.startActivity(scanIntent);
											Toast.makeText(context, " Tag Added Successfully ", Toast.LENGTH_SHORT).show();
										 }else{
											 
											 Toast.makeText(context, " Something goes wrong .Please try again later ", Toast.LENGTH_SHORT).show();
										 }
					      } catch (Exception e) {
					    	  Toast.makeText(context, " Something goes wrong .Please try again later ", Toast.LENGTH_SHORT).show();
	 				      }
					      // Placed after the try and catch, so the progress dialog closes on
					      // success and on every failure path.
					      progressDialog.dismiss();
					  }
					}
					
					/**
					 * Implemented by the code that opens the popup; dowork is its hook after a
					 * successful upload.
					 */
					public interface PopUpCallBack{
						void dowork();
						}
}
