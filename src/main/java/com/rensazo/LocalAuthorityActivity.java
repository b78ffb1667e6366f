/*
 * Drives a two-step lookup. Typing in the search box schedules a country search, and its results
 * fill listCountry. Picking a country hides that list and loads the country's emergency numbers
 * into listEmergency through LocalAuthorityAdapter. countries is shared between the search
 * callback and the click handler, so a row position indexes the items of the latest successful
 * search.
 */
package com.rensazo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rensazo.Upload.RetrofitUploadHelper;
import com.rensazo.adapter.LocalAuthorityAdapter;
import com.rensazo.model.CountryListModel;
import com.rensazo.model.GetEmergencyInfoModel;
import com.rensazo.model.GlobalClass;
import com.rensazo.model.countrylist.CountryList;
import com.rensazo.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Local authority numbers: a country search, then the emergency numbers of the picked country.
 */
public class LocalAuthorityActivity extends AppCompatActivity {

    private EditText edtSearchCountry;
    private ListView listCountry, listEmergency;
    /**
     * Replaced by each successful search; positions in listCountry index into it.
     */
    private List<CountryList.Item> countries = new ArrayList<>();
    /**
     * Null until the first emergency list arrives.
     */
    LocalAuthorityAdapter localAuthorityAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_authority);
        ((TextView) findViewById(R.id.txtCommonPageTittle)).setText(getString(R.string.localAuthority));
        edtSearchCountry = (EditText) findViewById(R.id.edtSearchCountry);
        listCountry = (ListView) findViewById(R.id.listCountry);
        listEmergency = (ListView) findViewById(R.id.listEmergency);

        edtSearchCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restart the delayed search on every edit
                edtSearchCountry.removeCallbacks(searchCountry);
                // If three letters are typed within autoSuggestionTime of each other, only one
                // search is sent, and it uses the full text.
                edtSearchCountry.postDelayed(searchCountry, GlobalClass.autoSuggestionTime);
            }
        });
        listCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the suggestions once a country is picked; the next successful search shows
                // them again.
                listCountry.setVisibility(View.GONE);
                Utility.hideKeyboard(LocalAuthorityActivity.this);
                // position matches the names shown because the names and countries come from the
                // same search reply.
                getEmergencyInfo(countries.get(position).getId());
            }
        });
    }

    /**
     * Posted through the search box, so it runs on the main thread and reads the box's text when
     * it runs, not at the edit that scheduled it.
     */
    private final Runnable searchCountry = new Runnable() {
        public void run() {
            RetrofitUploadHelper.get().getCountryList(Utility.FROM_APP, Utility.APP_TYPE, "SEARCH-LOCATION",
                    edtSearchCountry.getText().toString().trim(), new Callback<CountryListModel>() {
                        @Override
                        public void success(CountryListModel countryListModel, Response response) {
                            countries = countryListModel.getData();
                            // Names are copied in the same order as countries, so list rows and
                            // items line up.
                            List<String> names = new ArrayList<>();
                            for (CountryList.Item country : countries) {
                                names.add(country.getName());
                            }
                            listCountry.setAdapter(new ArrayAdapter<>(LocalAuthorityActivity.this, android.R.layout.simple_list_item_1, names));
                            listCountry.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
        }
    };

    private void getEmergencyInfo(String countryId) {
        RetrofitUploadHelper.get().getCountryEmergencyList(Utility.FROM_APP, Utility.APP_TYPE, "EMERGENCY-INFO", countryId,
                new Callback<GetEmergencyInfoModel>() {
                    @Override
                    public void success(GetEmergencyInfoModel getEmergencyInfoModel, Response response) {
                        // Each pick builds a fresh adapter that replaces the earlier numbers.
                        localAuthorityAdapter = new LocalAuthorityAdapter(LocalAuthorityActivity.this, getEmergencyInfoModel.getData());
                        listEmergency.setAdapter(localAuthorityAdapter);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
    }

    /** The adapter asks for CALL_PHONE with this activity; its pending call goes on from here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer goes to the current adapter, which is the one from the latest country picked.
        localAuthorityAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void backMe(View v) {
        finish();
    }
}
