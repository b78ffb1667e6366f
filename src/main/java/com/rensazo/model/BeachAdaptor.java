package com.rensazo.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BeachAdaptor extends BaseAdapter {

    Context context;
    ArrayList<BeachData> listData;

    public BeachAdaptor(Context context, ArrayList<BeachData> listData) {
        this.context = context;
        this.listData = listData;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BeachData beachData = listData.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(beachData.getBeach_name());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(beachData.getAddress());
        return convertView;
    }
}
