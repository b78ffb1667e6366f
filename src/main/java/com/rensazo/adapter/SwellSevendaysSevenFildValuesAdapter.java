/*
 * RecyclerView adapter that shows one fixed-width column per SwellModel forecast slot. Each column
 * holds a time label, swell height, wind gust speed, swell period and water temperature. It also
 * shows two arrow images that Picasso rotates to the swell direction and the wind direction. The
 * activity passed in supplies the display width that sizes each item, so three items fill the
 * screen, and it serves as the Picasso context.
 */
package com.rensazo.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensazo.R;
import com.rensazo.TideActivity;
import com.rensazo.model.SwellModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SwellSevendaysSevenFildValuesAdapter extends
        RecyclerView.Adapter<SwellSevendaysSevenFildValuesAdapter.MyViewHolder> {
    /**
     * Holds the caller's list reference; the item count and every bind read from it by position.
     */
    List<SwellModel> swellList = new ArrayList<>();
    /**
     * Used for the default display's width and as the Picasso context.
     */
    Activity activity;

    public SwellSevendaysSevenFildValuesAdapter(TideActivity tideActivity,
                                                List<SwellModel> swellList) {
        this.activity = tideActivity;
        this.swellList = swellList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        // Inflating against the parent without attaching gives the view layout params the next
        // line can change, and RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_swelldata_list, parent, false);
        // three items fill the screen width
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Each item gets a third of the display width; for example, a 1080-pixel-wide display
        // gives 360-pixel items.
        itemView.getLayoutParams().width = display.getWidth() / 3;


        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

// Time arrives as hours times 100, so "900" shows as "9 AM" and "1200" shows as "Noon"; a string
// outside these eight values matches no branch and leaves the label as it was.
if (swellList.get(position).getTime().equals("0")){

    holder.txt_time_one.setText("0 AM");

}

else if  (swellList.get(position).getTime().equals("300")){

    holder.txt_time_one.setText("3 AM");
}
else if  (swellList.get(position).getTime().equals("600")){

    holder.txt_time_one.setText("6 AM");

}

else if  (swellList.get(position).getTime().equals("900")){

    holder.txt_time_one.setText("9 AM");

}
else if  (swellList.get(position).getTime().equals("1200")){

    holder.txt_time_one.setText("Noon");

}

else if  (swellList.get(position).getTime().equals("1500")){

    holder.txt_time_one.setText("3 PM");

}
else if  (swellList.get(position).getTime().equals("1800")){

    holder.txt_time_one.setText("6 PM");

}
else if  (swellList.get(position).getTime().equals("2100")){

    holder.txt_time_one.setText("9 PM");

}



        // Units are appended to the raw strings; for example, a height of "1.2" shows as "1.2mt".
        holder.txt_sewll_high_one.setText(swellList.get(position).getSwellHeight_m() + "mt");

        holder.txt_wind_speed_one.setText(swellList.get(position).getWindGustKmph() + "Kmph");

        holder.txt_swell_period_secs_one.setText(swellList.get(position).getSwellPeriod_secs() + "s");

        // The value is shown with a degree-sign suffix after the raw temperature string.
        holder.txt_water_temperature.setText(swellList.get(position).getWaterTemp_C() + "ºc");
        // The direction string is parsed as degrees for Picasso's rotate, so "90" turns the arrow
        // by 90 degrees; non-numeric text makes Float.parseFloat throw NumberFormatException.
        Picasso.with(activity).load(R.drawable.rsz_arrow_one).rotate(Float.parseFloat(swellList.get(position).
                getSwellDir())).into(holder.img_swellDir);

        // Same as above for the second arrow drawable, using the wind direction in degrees.
        Picasso.with(activity).load(R.drawable.rsz_arrow_two).rotate(Float.parseFloat(swellList.get(position).
                getWinddirDegree())).into(holder.img_winddirDegree);


        // Writes each bound water temperature to standard output.
        System.out.println("Water---->" + swellList.get(position).getWaterTemp_C());

    }

    @Override
    public int getItemCount() {
        return swellList.size();
    }

    /**
     * Looks up each item's views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        Typeface custom_font;

        TextView txt_time_one;

        TextView txt_sewll_high_one;

        TextView txt_wind_speed_one;

        TextView txt_swell_period_secs_one;

        TextView txt_water_temperature;

        TextView txt_day;

        ImageView img_swellDir, img_winddirDegree;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_time_one=(TextView)itemView.findViewById(R.id.txt_time_one);
            txt_sewll_high_one=(TextView)itemView.findViewById(R.id.txt_sewll_high_one);
            txt_wind_speed_one=(TextView)itemView.findViewById(R.id.txt_wind_speed_one);

            txt_swell_period_secs_one=(TextView)itemView.findViewById(R.id.txt_swell_period_secs_one);

            img_swellDir=(ImageView)itemView.findViewById(R.id.img_swellDir);
            img_winddirDegree=(ImageView)itemView.findViewById(R.id.img_winddirDegree);
            txt_water_temperature=(TextView)itemView.findViewById(R.id.txt_water_temperature);

        }
    }
}
