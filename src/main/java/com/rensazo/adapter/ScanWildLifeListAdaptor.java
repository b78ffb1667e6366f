/*
 * Lists Sight records, showing each record's address and from-date in a row. Tapping a row's image
 * copies that record's species, from-time, comment and from-date into adapter fields. It then
 * builds a PopUpDialogForScanWildLife from those values and the record's image, and shows it. The
 * dialog reference is cleared after each tap.
 */
package com.rensazo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensazo.R;
import com.rensazo.model.Sight;
import com.rensazo.utility.PopUpDialogForScanWildLife;

import java.util.ArrayList;
import java.util.List;

public class ScanWildLifeListAdaptor extends BaseAdapter {

    /**
     * Used to inflate rows, load the font and construct the popup dialog.
     */
    Context context;
    public List<Sight> listData = new ArrayList<>();
    Typeface custom_font;
    /**
     * The fields below are overwritten from the tapped record on each image click before the
     * dialog is built.
     */
    String comment;
    Dialog noPopup;
    int id;
    String setMapForSpecify;
    String mapfor;
    Bitmap bitmap;
    String  number_of_shark;
    String to_date;
    String from_time;
    String to_time;
    String species;
    String length;

    PopUpDialogForScanWildLife popUpDialogForScanWildLife;

    public ScanWildLifeListAdaptor(Context context, List<Sight> listData) {
        this.context = context;
        this.listData = listData;
        // Font loaded once here and applied to each newly inflated row.
        custom_font=Typeface.createFromAsset(context.getAssets(),"fonts/Lato-Regular_0.ttf");

    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the record itself; getItemId uses the row position as the id.
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is being recycled; otherwise the holder is read
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sacn_wild_life, parent, false);
            holder.txtDescription = (TextView) convertView.findViewById(R.id.txtDescription);
            holder.textDate = (TextView) convertView.findViewById(R.id.textDate);
            holder.imgviewOcean_details = (ImageView) convertView.findViewById(R.id.imgviewOcean_details);
            holder.txtDescription.setTypeface(custom_font);
            holder.textDate.setTypeface(custom_font);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text is rebound on every call because recycled rows still show the previous record.
        holder.txtDescription.setText(listData.get(position).getAddress());
        holder.textDate.setText(listData.get(position).getFromDate());

        // The image view's tag carries the bound Sight record.
        holder.imgviewOcean_details.setTag(listData.get(position));

        // A listener is reattached on each bind and captures this position, so a tap shows the
        // record the row currently displays.
        holder.imgviewOcean_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date and time passed to the dialog come from the record's from-date and
                // from-time.
                to_date = listData.get(position).getFromDate();

                comment = listData.get(position).getComment();

                to_time = listData.get(position).getFromTime();

                species = listData.get(position).getSpecies();

                String image = listData.get(position).getImage();

                // The reference is cleared after each tap, so this check passes on every click and
                // the dialog is built with the tapped record's values.
                if (popUpDialogForScanWildLife == null) {

                    popUpDialogForScanWildLife = new PopUpDialogForScanWildLife(ScanWildLifeListAdaptor.this.context,species,to_time,comment,to_date,image);
                }

                if (!popUpDialogForScanWildLife.isShowing())

                    popUpDialogForScanWildLife.show();
                // a fresh dialog is built for the next click
                popUpDialogForScanWildLife = null;
            }
        });


        return convertView;

    }


    /**
     * Caches the row's views, and the row's tag stores it.
     */
    private static class ViewHolder {
        TextView txtDescription;
        TextView textDate;
        ImageView imgviewOcean_details;
    }
}
