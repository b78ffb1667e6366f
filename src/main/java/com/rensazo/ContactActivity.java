/*
 * Shows a list of emergency contacts built from Contacts.contactsList(). Tapping an entry opens
 * the phone dialer prefilled with that entry's code. The activity sets the static
 * GlobalClass.isSoundOn flag to true while it is visible and to false when it pauses, and the
 * background music service polls that flag.
 */
package com.rensazo;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.rensazo.adapter.ContactListAdapter;
import com.rensazo.model.GlobalClass;
import com.rensazo.utility.Contacts;

public class ContactActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    TextView txtCommonPageTittle;
    private ListView list_contacts;

    TextView textIran,textNameIndia,textNameJamaica,textNameUe,textNameUK,textNameAustralia,textNameChina,textNameNewZealand,textNamePhilippines,textNameAmerica;
    ContactListAdapter contactListAdapter=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        list_contacts =(ListView)findViewById(R.id.list_contacts) ;

        // The adapter is kept in a field because onItemClick reads the tapped contact back from it
        // by position.
        contactListAdapter=new ContactListAdapter(ContactActivity.this,Contacts.contactsList());
        list_contacts.setAdapter(contactListAdapter);
        list_contacts.setOnItemClickListener(this);


        // The header uses a font loaded from assets instead of the system default.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular_0.ttf");
        String stringHeader = getString(R.string.emargencyContact);
        txtCommonPageTittle = (TextView)findViewById(R.id.txtCommonPageTittle);
        txtCommonPageTittle.setText(stringHeader);
        txtCommonPageTittle.setTypeface(custom_font);
    }


    @Override
    protected void onStart() {
        super.onStart();
        GlobalClass.isSoundOn=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume because returning from the dialer calls onResume, and onPause had
        // cleared the flag.
        GlobalClass.isSoundOn=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag lets the music service pause playback within its 5-second poll once
        // this screen is hidden.
        GlobalClass.isSoundOn=false;

    }

    public void backMe(View v) {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // ACTION_DIAL only fills in the number in the dialer; the user must place the call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+contactListAdapter.getItem(position).getCode()));
        startActivity(intent);
    }
}
