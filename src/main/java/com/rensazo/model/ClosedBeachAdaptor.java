/*
 * Feeds a list with closed-beach rows: each ClosedBeachData entry becomes one row showing the
 * beach name with its address and a from/to date-time range, all in one shared Lato font. A row
 * view is inflated only when none is offered for reuse, and its child views are kept in a
 * ViewHolder stored in the view tag, so later binds only reset text and the click listener.
 * Tapping a row's detail image builds a ClosedBeachPopUp from that row's values and shows it.
 */
package com.rensazo.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensazo.R;
import com.rensazo.utility.ClosedBeachPopUp;

import java.util.ArrayList;

public class ClosedBeachAdaptor extends BaseAdapter {

   /**
    * Default list is replaced by the caller's list in the constructor, so the adapter reads that
    * same list object and reflects its changes after notifyDataSetChanged.
    */
   public ArrayList<ClosedBeachData> listData = new ArrayList<ClosedBeachData>();
   Context context;
   Typeface custom_font;

   public ClosedBeachAdaptor(Context context,
         ArrayList<ClosedBeachData> listData) {
      this.context = context;
      this.listData = listData;
      // Loaded once per adapter and reused for every row instead of reading the asset on each
      // bind.
      custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular_0.ttf");

   }

   @Override
   public int getCount() {

      return listData.size();
   }

   @Override
   public Object getItem(int position) {

      return listData.get(position);
   }

   @Override
   public long getItemId(int position) {

      // The position doubles as the id, so an item's id changes when items before it are added or
      // removed.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      final ViewHolder holder;
      // Only a fresh view is inflated and searched; a recycled view already carries its holder in
      // the tag set below.
      if (convertView == null) {
         holder = new ViewHolder();
         LayoutInflater inflater = LayoutInflater.from(context);
         // attachToRoot is false so the list attaches the row itself, while passing parent still
         // lets the layout's own params apply.
         convertView = inflater.inflate(R.layout.layout_clsoed_beach, parent,
               false);
         holder.textName = (TextView) convertView
               .findViewById(R.id.txtBeachName);
         holder.txtDescription = (TextView) convertView
               .findViewById(R.id.txtDescription);
         holder.textToDate = (TextView) convertView
               .findViewById(R.id.textToDate);
         holder.textFromDate = (TextView) convertView
               .findViewById(R.id.textFromDate);

         holder.imgviewOcean_details = (ImageView) convertView
               .findViewById(R.id.imgviewOcean_details);

         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }

      // Fonts are set on every bind, including recycled rows.
      holder.textName.setTypeface(custom_font);
      holder.textFromDate.setTypeface(custom_font);
      holder.textToDate.setTypeface(custom_font);
      // Example: name "A" and address "B" show as "A , B".
      holder.textName.setText(listData.get(position).getBeach_name()+" , " + listData.get(position).getAddress());

      // Copied into final locals so the click listener below captures this row's values rather
      // than reading by position later.
      final String beachName = listData.get(position).getBeach_name();
      final String fromdate = listData.get(position).getFrom_date();
      final String fromTime = listData.get(position).getFrom_time();
      final String toDate = listData.get(position).getTo_date();
      final String toTime = listData.get(position).getTo_time();
      final String address = listData.get(position).getAddress();

      // A null date or time shows as the text "null" through string concatenation.
      holder.textFromDate.setText("From " + fromdate + " "
            + fromTime);
      holder.textToDate.setText("To " + toDate + " " + toTime);

      // A new listener replaces the previous one on each bind, so a reused row opens the popup for
      // the row it now shows.
      holder.imgviewOcean_details
            .setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {

                  initiatePopupWindow(beachName, fromdate, toDate, fromTime,
                        toTime, address);
               }
            });

      return convertView;
   }

   private static class ViewHolder {
      TextView textName, txtDescription, textFromDate,
            textToDate;
      ImageView imgviewOcean_details;
   }

	/**
	 * Each tap creates a new ClosedBeachPopUp from the row's values and shows it when that dialog
	 * is not already showing.
	 */
	private void initiatePopupWindow(String beachName, String fromdate,
         String toDate, String fromTime, String toTime, String address) {
      ClosedBeachPopUp closedBeachPopUp = new ClosedBeachPopUp(context,
            beachName, fromdate, toDate, fromTime, toTime, address);
      if (!closedBeachPopUp.isShowing()) {
         closedBeachPopUp.show();
      }
   }

}
