/*
 * Adapts ContactsDetails items to two-line rows, with the name on the first line and the code on
 * the second.
 */
package com.rensazo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rensazo.model.ContactsDetails;

import java.util.ArrayList;

/**
 * Emergency contacts as rows of name and code.
 */
public class ContactListAdapter extends ArrayAdapter<ContactsDetails> {

    public ContactListAdapter(Context context, ArrayList<ContactsDetails> contactsList) {
        // Passing text1 lets ArrayAdapter inflate or reuse the two-line row; the toString text it
        // writes there is replaced in getView.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, contactsList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row may be recycled, so both lines are set on every call so that no earlier item's
        // text remains.
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getCode());
        return row;
    }
}
