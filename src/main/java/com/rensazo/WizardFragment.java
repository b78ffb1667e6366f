/*
 * Builds one page of a three-page home wizard, chosen by the position argument, and wires each
 * tile on that page to open its feature screen. Before inflating, it checks connectivity and, if
 * offline, shows a dialog that offers the Wi-Fi settings. Every tile click goes first to the
 * WizardFragmentClick set by the host. Only when that returns false does the fragment start the
 * tile's activity itself, so the host must call setWizardFragmentClick before any tile can be
 * tapped.
 */
package com.rensazo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensazo.Interface.WizardFragmentClick;
import com.rensazo.utility.NetConnectionUtility;

public class WizardFragment extends Fragment {
    /**
     * 0, 1 or 2, read from the "position" argument on each onCreateView.
     */
    int wizard_page_position;
    /**
     * Layout resource chosen from wizard_page_position in onCreateView.
     */
    int layout_id;
    private Context mContext;
    /**
     * Connectivity as it was when the view was last created; it is not refreshed later.
     */
    boolean internetAvailable;
    AlertDialog alertDialog;
    int i = 0;
    String paidInfo;
    ProgressDialog pDialog;

    public WizardFragment() {
    }

    //LayouInflater:- Thae class that convert the layout to its corresponding view
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog is built on each view creation but shown only when offline.
        alertDialog = new AlertDialog.Builder(getActivity()).create();
        NetConnectionUtility netConnectionUtility = new NetConnectionUtility(getActivity());
        internetAvailable = netConnectionUtility.isConnectingToInternet();
        // The offline dialog does not stop page setup; the page is still inflated and its tiles
        // are wired below.
        if (!internetAvailable) {
            alertDialog.setMessage("Please connect to internet");
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    // OK opens the system Wi-Fi settings screen by its public action and leaves
                    // this fragment in place.
                    startActivity(intent);

                }
            });
            alertDialog.show();
        }
        // Arguments must be set before the fragment is shown, with the position and paidInfo keys;
        // a missing position reads as 0, which gives page1.
        Bundle bundle = getArguments();
        wizard_page_position = bundle.getInt("position");
        paidInfo = bundle.getString("paidInfo");
        // Only positions 0 to 2 have a layout and tile wiring.
        switch (wizard_page_position) {
            case 0:
                layout_id = R.layout.page1;
                break;
            case 1:
                layout_id = R.layout.page2;
                break;
            case 2:
                layout_id = R.layout.page3;
                break;
            default:
                break;
        }
        //inflater -->for inflating user defined layout
        //inflated -->view for user defined layout
        View view = inflater.inflate(layout_id, container, false);
        // The tile ids looked up in each block exist only in the matching layout, so each block
        // runs only for its own page. Page 0 holds ocean scan, shark tagging, closed beaches and
        // current alerts.
        if (wizard_page_position == 0) {
            view.findViewById(R.id.lin_scan_ocean).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A true result means the host took the click, so nothing is started; false
                    // falls through to ScanOceanActivity. Every tile below follows this same
                    // pattern with its own activity.
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), ScanOceanActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.lin_tag_shark).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), TagSharkActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.closed_beach).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), ClosedBeachActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.lin_current_alearts).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), CurrentAleartActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        // Page 1 tiles: emergency contacts, latest news, local authority and social media.
        if (wizard_page_position == 1) {
            view.findViewById(R.id.lin_emargency_contacts).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), ContactActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.lin_latest_news).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), LatestNewsActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.lin_local_auth).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), LocalAuthorityActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.lin_social_media).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), SocialMediaActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        // Page 2 tiles: wildlife tagging, tide and swell, weather and wildlife scan.
        if (wizard_page_position == 2) {
            view.findViewById(R.id.lin_tag_wild_life).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), TagWildLifeActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.lin_tide_swell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), TideActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.lin_wearther_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), WeatherActivity.class);
                        startActivity(intent);
                    }
                }
            });
            view.findViewById(R.id.lin_scan_wildlife).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!wizardFragmentClick.onCLick(v)) {
                        Intent intent = new Intent(getActivity(), ScanWildLifeActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }
        // The same view is returned whether or not the device was online.
        return view;
    }

    /**
     * Host-supplied click filter; every tile handler calls it, so it must be set before a tile is
     * tapped.
     */
    private WizardFragmentClick wizardFragmentClick;

    /**
     * The listener is a plain field, not saved in the arguments, so a fragment the system
     * recreates needs it set again.
     */
    public void setWizardFragmentClick(WizardFragmentClick wizardFragmentClick) {
        this.wizardFragmentClick = wizardFragmentClick;
    }
}
