package com.rensazo;

import com.rensazo.model.GlobalClass;

/**
 * Form for a closed beach: name, address, closed-from and closed-to date and time, and the place.
 * Save posts it to add_closed_beach, then opens ClosedBeachActivity bouncing the new beach's marker.
 */
public class ClosedBeachAddActivity extends BeachAddActivity {

    public ClosedBeachAddActivity() {
        super(R.layout.activity_closed_beach_add, "Add Closed Beach",
                new int[]{R.id.edtBeachName, R.id.edtAddress, R.id.edtFromDate, R.id.edtFromTime, R.id.edtToDate, R.id.edtToTime},
                new String[]{"beach_name", "address", "from_date", "from_time", "to_date", "to_time"},
                R.id.btnSave, "Please fill in every field", R.drawable.closed_beach_,
                GlobalClass.adclosedBeachUrl, GlobalClass.urlParametersForaddclaosedBeach, ClosedBeachActivity.class, "ClosedBeach");
    }
}
