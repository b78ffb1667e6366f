/*
 * Adapts AutoSuggestionData items to one-line rows, each showing the place's general name.
 */
package com.rensazo.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Place suggestions, one name a row; row i is resultList.get(i).
 */
public class AutoSuggestionAdaptor extends ArrayAdapter<AutoSuggestionData> {

    public AutoSuggestionAdaptor(Context context, ArrayList<AutoSuggestionData> resultList) {
        super(context, android.R.layout.simple_list_item_1, resultList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, so the row can be cast directly; its
        // default toString text is replaced by the name.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getGeneralName());
        return row;
    }
}
