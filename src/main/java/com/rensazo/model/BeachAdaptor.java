/*
 * Adapts BeachData items to two-line rows, with the beach name above the address.
 */
package com.rensazo.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Beaches as rows of name and address.
 */
public class BeachAdaptor extends ArrayAdapter<BeachData> {

    public BeachAdaptor(Context context, ArrayList<BeachData> listData) {
        // Passing text1 lets ArrayAdapter inflate or reuse the row; the toString text it puts
        // there is overwritten in getView.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text, so both lines are reassigned on every call.
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getBeach_name());
        ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getAddress());
        return row;
    }
}
