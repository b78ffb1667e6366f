/*
 * Drives an expandable list of current alerts grouped by date: each MainCurrentAleartsData is a
 * group whose heading is its trimmed date text, and its SubCurrentAleartsData list supplies that
 * group's child rows. Each child row shows the alert type and address on one line and its start
 * time on another. One Lato typeface is loaded in the constructor and applied to every heading and
 * child row. Group and child ids are just their positions, and hasStableIds reports false to
 * match.
 */
package com.rensazo.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rensazo.R;

import java.util.ArrayList;

public class CurrentLocationExpandableAdaptor extends
      BaseExpandableListAdapter {

   public ArrayList<MainCurrentAleartsData> listData = new ArrayList<MainCurrentAleartsData>();
   Context context;
   Typeface typeface;

   public CurrentLocationExpandableAdaptor(Context context,
         ArrayList<MainCurrentAleartsData> listData) {
      this.context = context;
      this.listData = listData;
      typeface = Typeface
            .createFromAsset(context.getAssets(), "fonts/Lato-Regular_0.ttf");
   }

   @Override
   public int getGroupCount() {
      
      return listData.size();
   }

   @Override
   public int getChildrenCount(int position) {
      // A group whose child list is null counts as having zero children instead of failing, so it
      // still shows as a bare heading.
      int size=0;
	   if(listData.get(position).getSubCurrentAleartsDatas()!=null){
        size = listData.get(position).getSubCurrentAleartsDatas()
               .size();
      }
      return size;
   }

   @Override
   public Object getGroup(int position) {
      return listData.get(position);
   }

   @Override
   public Object getChild(int groupPosition, int childPosition) {
      // Unlike getChildrenCount this does not check for a null child list, so childPosition must
      // lie within the count reported for that group.
      return listData.get(groupPosition).getSubCurrentAleartsDatas()
            .get(childPosition);
   }

   @Override
   public long getGroupId(int groupPosition) {
      return groupPosition;
   }

   @Override
   public long getChildId(int groupPosition, int childPosition) {
      // Ids repeat across groups because only the child position is used, which is one reason ids
      // are declared unstable.
      return childPosition;
   }

   @Override
   public boolean hasStableIds() {
      return false;
   }

   @Override
   public View getGroupView(int groupPosition, boolean isExpanded,
         View convertView, ViewGroup parent) {
      final MainCurrentAleartsData mainCurrentAleartsData = listData.get(groupPosition);
      if (convertView == null) {
         LayoutInflater inflater = (LayoutInflater) context
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Inflated with a null parent, so layout params on the layout's root are not applied; a
         // recycled view skips inflation and is only rebound.
         convertView = inflater.inflate(
               R.layout.current_location_main_adaptor, null);
      }
      TextView textGroup = (TextView) convertView
            .findViewById(R.id.headingDate);
      // trim() throws on a null heading, so every group needs a date heading.
      textGroup.setText(mainCurrentAleartsData.getDateHeading().trim());
      textGroup.setTypeface(typeface);
      return convertView;
   }

   @Override
   public View getChildView(int groupPosition, int childPosition,
         boolean isLastChild, View convertView, ViewGroup parent) {
      final MainCurrentAleartsData mainCurrentAleartsData = listData.get(groupPosition);
      final SubCurrentAleartsData subCurrentAleartsData = mainCurrentAleartsData
            .getSubCurrentAleartsDatas().get(childPosition);
      if (convertView == null) {
         LayoutInflater inflater = (LayoutInflater) context
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = inflater.inflate(
               R.layout.current_location_child_adaptor, null);
      }
      TextView txtAttackInfo = (TextView) convertView
            .findViewById(R.id.txtAttackInfo);
      // Example: type "Sighting" and address "North Beach" give "Sighting North Beach"; both must
      // be non-null because each is trimmed.
      txtAttackInfo.setText(subCurrentAleartsData.getType().trim() + " "
            + subCurrentAleartsData.getAddress().trim());

      TextView textAtTime = (TextView) convertView
            .findViewById(R.id.textAtTime);
      // A null time shows as "At null".
      textAtTime.setText("At " + subCurrentAleartsData.getFromTime());

      txtAttackInfo.setTypeface(typeface);
      textAtTime.setTypeface(typeface);
      return convertView;
   }

   @Override
   public boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
   }

}
