/*
 * Fills one list row per emergency-info record with police, ambulance and fire numbers, plus a
 * water-police card and a free-text card that appear only when their text is non-empty. Tapping a
 * number row stores that number in the shared phNo field and calls call(). On API 23 and later
 * without CALL_PHONE granted, call() requests the permission instead of dialing. When
 * onRequestPermissionsResult receives a grant for request code 100, it retries call() with the
 * number still held in phNo. Otherwise call() starts an ACTION_CALL intent for a tel: URI, and
 * each tap handler catches the case where no app can take it.
 */
package com.rensazo.adapter;

import android.Manifest.permission;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.CardView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rensazo.LocalAuthorityActivity;
import com.rensazo.R;
import com.rensazo.model.GetEmergencyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LocalAuthorityAdapter extends BaseAdapter {
    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_PHONE_CALL = 100;
    /**
     * Single-entry permission array passed to requestPermissions in call().
     */
    private static String[] PERMISSIONS_PHONECALL = {permission.CALL_PHONE
    };
    /**
     * Loaded once in the constructor and applied to the text views of each newly inflated row.
     */
    Typeface typeface;
    /**
     * getCount and getView index this list by row position; the constructor replaces the empty
     * default with the caller's list reference.
     */
    public List<GetEmergencyInfo> mGetEmergencyInfo = new ArrayList<>();
    private Context mContext;
    /**
     * Number of the row last tapped: each click listener writes it before calling call(), and
     * call() reads it, including on the retry after a permission grant.
     */
    String phNo;

    /**
     * The context is an activity here, which call() depends on when it casts mContext to Activity
     * to request permissions.
     */
    public LocalAuthorityAdapter(LocalAuthorityActivity localAuthorityActivity, List<GetEmergencyInfo> getEmergencyInfo) {
        this.mContext = localAuthorityActivity;
        this.mGetEmergencyInfo = getEmergencyInfo;
        // Reading the font asset once per adapter avoids loading it again for every row.
        typeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/Lato-Regular_0.ttf");
    }

    @Override
    public int getCount() {
        // One row per record, so an empty list shows no rows.
        return mGetEmergencyInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is stored as the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_local_authority, parent, false);

            viewHolder.txt_ambulance_number = (TextView) convertView.findViewById(R.id.txt_ambulance_number);
            viewHolder.txt_police_number = (TextView) convertView.findViewById(R.id.txt_police_number);
            viewHolder.txt_fire_number = (TextView) convertView.findViewById(R.id.txt_fire_number);
            viewHolder.txt_more = (TextView) convertView.findViewById(R.id.txt_more);
            viewHolder.txt_Water_police_number =(TextView)convertView.findViewById(R.id.txt_Water_police_number);


            viewHolder.rl_list_item_more = (RelativeLayout) convertView.findViewById(R.id.rl_list_item_more);

            viewHolder.rl_list_item_fire = (RelativeLayout) convertView.findViewById(R.id.rl_list_item_fire);
            viewHolder.rl_list_item_ambulance = (RelativeLayout) convertView.findViewById(R.id.rl_list_item_ambulance);
            viewHolder.rl_list_item_police = (RelativeLayout) convertView.findViewById(R.id.rl_list_item_police);
            viewHolder.rl_list_item_Water_police = (RelativeLayout) convertView.findViewById(R.id.rl_list_item_Water_police);

            viewHolder.cardView = (CardView) convertView.findViewById(R.id.cardView);
            viewHolder.cardView_Water_police = (CardView) convertView.findViewById(R.id.cardView_Water_police);

            viewHolder.txt_ambulance_number.setTypeface(typeface);
            viewHolder.txt_police_number.setTypeface(typeface);
            viewHolder.txt_fire_number.setTypeface(typeface);
            viewHolder.txt_more.setTypeface(typeface);
            viewHolder.txt_Water_police_number.setTypeface(typeface);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The three fixed numbers are bound without checks; only the water-police and more-info
        // values decide whether their cards appear.
        viewHolder.txt_police_number.setText(mGetEmergencyInfo.get(position).getPolice());
        viewHolder.txt_ambulance_number.setText(mGetEmergencyInfo.get(position).getAmbulance());
        viewHolder.txt_fire_number.setText(mGetEmergencyInfo.get(position).getFire());

        // Visibility is set in both branches so a recycled row that showed the card for an earlier
        // record hides it when this record's value is empty.
        if (!mGetEmergencyInfo.get(position).getWaterPolice().equals("")) {
            viewHolder.txt_Water_police_number.setText(mGetEmergencyInfo.get(position).getWaterPolice());
            viewHolder.cardView_Water_police.setVisibility(View.VISIBLE);
        } else
            viewHolder.cardView_Water_police.setVisibility(View.GONE);


        Pattern phoneNumbr;
        // The more-info card follows the same rule: it is shown for non-empty text and set to GONE
        // otherwise.
        if (!mGetEmergencyInfo.get(position).getMoreInfo().equals("")) {

          // join digits separated by whitespace so numbers are linkified as a whole
          String more_info=mGetEmergencyInfo.get(position).getMoreInfo().replaceAll("(\\d)\\s(\\d)", "$1$2");

            // Each run of digits becomes one link, and Linkify prefixes it with "tel:"; for
            // example "Call 0800 123 456" becomes "Call 0800123456" above, linking to
            // tel:0800123456.
            phoneNumbr = Pattern.compile("[0-9]+");
            viewHolder.txt_more.setText(more_info);
            Linkify.addLinks(viewHolder.txt_more, phoneNumbr, "tel:");
            viewHolder.cardView.setVisibility(View.VISIBLE);
        } else viewHolder.cardView.setVisibility(View.GONE);

        // Listeners are reattached on each bind, and each one captures this call's position, so a
        // tap on a recycled row dials the record it currently displays.
        viewHolder.rl_list_item_police.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The number goes into the field rather than an argument because call() reads
                // phNo, and the permission callback later retries with it.
                phNo = mGetEmergencyInfo.get(position).getPolice();
                try {
                    // A device with no dialer raises ActivityNotFoundException; the user is told.
                    call();
                } catch (ActivityNotFoundException activityException) {
                    Toast.makeText(mContext, "Sorry!!! No app can place the call", Toast.LENGTH_SHORT).show();


                }
            }
        });
        // Same flow as the police row, using the ambulance number.
        viewHolder.rl_list_item_ambulance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                phNo = mGetEmergencyInfo.get(position).getAmbulance();
                try {
                    call();
                } catch (ActivityNotFoundException activityException) {
                    Toast.makeText(mContext, "Sorry!!! No app can place the call", Toast.LENGTH_SHORT).show();

                }

            }
        });
        // Same flow as the police row, using the fire number.
        viewHolder.rl_list_item_fire.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                phNo = mGetEmergencyInfo.get(position).getFire();
                try {
                    call();
                } catch (ActivityNotFoundException activityException) {
                    Toast.makeText(mContext, "Sorry!!! No app can place the call", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // Same flow as the police row, using the water-police number; this row is reachable only
        // when its card is visible.
        viewHolder.rl_list_item_Water_police.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                phNo = mGetEmergencyInfo.get(position).getWaterPolice();
                try {
                    call();
                } catch (ActivityNotFoundException activityException) {
                    Toast.makeText(mContext, "Sorry!!! No app can place the call", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return convertView;
    }


    /**
     * When the permission is missing on API 23 and later, this only requests it and returns
     * without dialing; below API 23 it goes straight to the intent. startActivity throws
     * ActivityNotFoundException when no app handles ACTION_CALL, and the click listeners catch it.
     */
    private void call() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionChecker.checkSelfPermission(mContext, permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // The cast requires mContext to be an Activity.
            ActivityCompat.requestPermissions((Activity) mContext, PERMISSIONS_PHONECALL,
                    PERMISSIONS_REQUEST_PHONE_CALL);
        } else {

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // For example, a phNo of "100" produces the URI tel:100.
            callIntent.setData(Uri.parse("tel:" + phNo));
            mContext.startActivity(callIntent);
        }

    }

    /**
     * Handles only request code 100; other codes fall through with no effect.
     */
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {

        if (requestCode == PERMISSIONS_REQUEST_PHONE_CALL) {
            // The length check keeps an empty result array from being indexed; only the first
            // result is read because a single permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Retries with the number still held in phNo from the tap that triggered the
                // request.
                call();

            } else {

                Toast.makeText(mContext, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }


    /**
     * Holds the row's views so recycled rows skip findViewById; it is stored in and read from the
     * row's tag.
     */
    private static class ViewHolder {
        TextView txt_ambulance_number;
        TextView txt_police_number;
        TextView txt_fire_number;
        TextView txt_more_number;

        TextView txt_ambulance;
        TextView txt_police;
        TextView txt_fire;
        TextView txt_more;
        TextView txt_Water_police_number;

        RelativeLayout rl_list_item_police;
        RelativeLayout rl_list_item_ambulance;
        RelativeLayout rl_list_item_fire;
        RelativeLayout rl_list_item_more;
        RelativeLayout rl_list_item_Water_police;

        CardView cardView;
        CardView cardView_Water_police;
    }

    /**
     * charToRemove is treated as a regular expression, not a literal; for example deleteAll("1-2",
     * "-") returns "12".
     */
    private static String deleteAll(final String strValue, final String charToRemove) {
        return strValue.replaceAll(charToRemove, "");

    }
}
