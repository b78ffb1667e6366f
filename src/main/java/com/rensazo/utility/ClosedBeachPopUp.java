/*
 * A title-less dialog with a transparent window that shows a closed beach's name, date range, time
 * range and address in the Lato font. All wiring happens in the constructor, so a caller builds
 * it, calls show(), and the close image dismisses it.
 */
package com.rensazo.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensazo.R;

public class ClosedBeachPopUp extends Dialog{
	TextView txtBeachName,txtFromeDate,txtToDate,txtFromTime,txtToTime,txtAddress;
	ImageView close_popUpimg;
	TextView   txtbeachNameHeader,txtFromeDate_header,txtToDate_header,txtFromtime_header,txtTotime_header;

	public ClosedBeachPopUp(Context context, String beachName,String fromdateStr,
			String toDateStr,String fromTime,String Totime,String address) {
		super(context);
		// requestWindowFeature has to run before setContentView, because Android refuses window
		// features once content has been added.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.closed_beach_des_popup);

		// Loaded from the app's assets each time the dialog is built; createFromAsset throws a
		// RuntimeException if the font file is absent.
		Typeface custom_font = Typeface.createFromAsset(context.getAssets(),
		"fonts/Lato-Regular_0.ttf");

		// The header views only get the font here; their text comes from the layout.
		txtbeachNameHeader = (TextView) findViewById(R.id.txtbeachNameHeader);
		txtFromeDate_header = (TextView) findViewById(R.id.txtFromeDate_header);
		txtToDate_header = (TextView) findViewById(R.id.txtToDate_header);
		txtFromtime_header = (TextView) findViewById(R.id.txtFromtime_header);
		txtTotime_header = (TextView) findViewById(R.id.txtTotime_header);

		txtbeachNameHeader.setTypeface(custom_font);
		txtFromeDate_header.setTypeface(custom_font);
		txtToDate_header.setTypeface(custom_font);
		txtFromtime_header.setTypeface(custom_font);
		txtTotime_header.setTypeface(custom_font);


		txtBeachName = (TextView) findViewById(R.id.txtBeachName);
		// Arguments are shown exactly as given. Unlike CurrentAlertDialog, no placeholder replaces
		// empty values.
		txtBeachName.setText(beachName);
		txtBeachName.setTypeface(custom_font);
		txtFromeDate = (TextView) findViewById(R.id.txtFromeDate);
		txtFromeDate.setText(fromdateStr);
		txtFromeDate.setTypeface(custom_font);

		TextView txtFromTime = (TextView) findViewById(R.id.txtFromTime);
		TextView txtToTime = (TextView) findViewById(R.id.txtToTime);
		txtFromTime.setText(fromTime);
		txtToTime.setText(Totime);
		txtFromTime.setTypeface(custom_font);
		txtToTime.setTypeface(custom_font);
		txtToDate = (TextView) findViewById(R.id.txtToDate);
		txtToDate.setText(toDateStr);
		txtToDate.setTypeface(custom_font);
		txtAddress = (TextView) findViewById(R.id.txtAddress);
		txtAddress.setText(address);
		txtAddress.setTypeface(custom_font);

		close_popUpimg = (ImageView) findViewById(R.id.close_popUpimg);

		// Tapping the close image only dismisses; no result or callback reaches the caller.
		close_popUpimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ClosedBeachPopUp.this.dismiss();
			}
		});
	}
}
