package com.rensazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rensazo.model.ContactsDetails;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {

    Context context;
    ArrayList<ContactsDetails> contactsList;

    public ContactListAdapter(Context context, ArrayList<ContactsDetails> contactsList) {
        this.context = context;
        this.contactsList = contactsList;
    }

    @Override
    public int getCount() {
        return contactsList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ContactsDetails contactsDetails = contactsList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(contactsDetails.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(contactsDetails.getCode());
        return convertView;
    }
}
