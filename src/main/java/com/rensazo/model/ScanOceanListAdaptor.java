/*
 * Lists ocean sightings, one SightsMap per row showing its address and start date in a Lato font.
 * Rows are reused through a ViewHolder kept in the view tag, and fonts are applied only when a row
 * is first inflated. Tapping a row's detail image copies that sighting's fields into adapter
 * fields and opens a PopUpDetailsDialog built from them.
 */
package com.rensazo.model;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensazo.R;
import com.rensazo.utility.PopUpDetailsDialog;

import java.util.ArrayList;

public class ScanOceanListAdaptor extends BaseAdapter {

    public ArrayList<SightsMap> listData = new ArrayList<SightsMap>();
    Context context;
    Typeface custom_font;
    /**
     * Scratch fields shared by all rows, filled on each tap and read at once to build the dialog.
     */
    int id;
    /**
     * Null between taps: it is created inside a click and cleared after being shown.
     */
    PopUpDetailsDialog popUpDetailsDialog;
    String species, to_time, comment, length, number_of_shark, to_date, mapfor, setMapForSpecify;
    Dialog noPopup;

    public ScanOceanListAdaptor(Context context,
                                ArrayList<SightsMap> listData) {
        this.context = context;
        this.listData = listData;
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

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.scan_ocean_view_adaptor,
                    parent, false);

            holder.txtDescription = (TextView) convertView
                    .findViewById(R.id.txtDescription);
            holder.textDate = (TextView) convertView
                    .findViewById(R.id.textDate);
            holder.imgviewOcean_details = (ImageView) convertView
                    .findViewById(R.id.imgviewOcean_details);

            // Fonts are set only at inflation; recycled views keep them, so later binds skip this.
            holder.txtDescription.setTypeface(custom_font);
            holder.textDate.setTypeface(custom_font);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtDescription.setText(listData.get(position).getAddress());
        holder.textDate.setText(listData.get(position).getFrom_date());

        // The row's SightsMap is also stored as the image's tag, though the click handler reads by
        // position instead.
        holder.imgviewOcean_details.setTag(listData.get(position));
        holder.imgviewOcean_details
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Values are read at click time by the captured position, so if the list
                        // changed since binding the popup shows whatever now sits at that
                        // position.
                        id = listData.get(position).getId();
                        length = listData.get(position).getLength();
                        number_of_shark = listData.get(position).getNumber_of_shark();
                        mapfor = listData.get(position).getMapFor();
                        to_date = listData.get(position).getTo_date();
                        comment = listData.get(position).getComment();
                        to_time = listData.get(position).getTo_time();
                        species = listData.get(position).getSpecies();
                        setMapForSpecify = listData.get(position).getSetMapForSpecify();

                        // Always null here because it is reset after each show, so every tap
                        // builds a new dialog with the tapped row's values.
                        if (popUpDetailsDialog == null) {
                            popUpDetailsDialog = new PopUpDetailsDialog(id,
                                    context, species, to_time, comment,
                                    to_date, mapfor, number_of_shark, length, setMapForSpecify);
                        }
                        if (!popUpDetailsDialog.isShowing())
                            popUpDetailsDialog.show();
                        // Dropping the reference leaves the shown dialog on screen and makes the
                        // next tap create a fresh one.
                        popUpDetailsDialog = null;
                    }
                });

        return convertView;
    }

    private static class ViewHolder {
        TextView txtDescription, textDate;
        ImageView imgviewOcean_details;
    }

}
