/*
 * Adapts a Twitter collection into a list, one row per tweet showing the author's name and the
 * tweet text in a Lato font. Rows are inflated once and recycled through a ViewHolder kept in the
 * view tag; fonts are set only at inflation while text is set on every bind.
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
import com.rensazo.twitterasytask.Twitter;
import com.rensazo.twitterasytask.TwitterUser;

public class TweeterAdaptor extends BaseAdapter {

   Context context;
   Typeface custom_font;
   /**
    * Row count and content come straight from this collection, so it must not be null.
    */
   Twitter twits;

   public TweeterAdaptor(Context context, Twitter twits) {
      this.context = context;
      this.twits = twits;
      custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular_0.ttf");

   }

   @Override
   public int getCount() {

      return twits.size();
   }

   @Override
   public Object getItem(int position) {

      // Returns the position boxed as an Integer, not the tweet at that position.
      return position;
   }

   @Override
   public long getItemId(int position) {

      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {

      final ViewHolder holder;
      if (convertView == null) {
         holder = new ViewHolder();
         LayoutInflater inflater = LayoutInflater.from(context);
         convertView = inflater.inflate(R.layout.tweeter_list_adaptor, parent,
               false);

         holder.textName = (TextView) convertView.findViewById(R.id.textName);
         holder.imgUrl = (ImageView) convertView.findViewById(R.id.imgUrl);
         holder.txtDescription = (TextView) convertView
               .findViewById(R.id.txtDescription);

         // Set only when the row is first inflated; recycled rows keep these fonts.
         holder.textName.setTypeface(custom_font);
         holder.txtDescription.setTypeface(custom_font);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder) convertView.getTag();
      }

      // getUser() must return non-null, since its name is read on the next line.
      TwitterUser user = twits.get(position).getUser();
      holder.textName.setText(user.getName());
      holder.txtDescription.setText(twits.get(position).getText());

      return convertView;
   }

   private static class ViewHolder {
      TextView textName, txtDescription;
      ImageView imgUrl;
   }

}
