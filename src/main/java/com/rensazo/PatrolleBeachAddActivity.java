package com.rensazo;

import com.rensazo.model.GlobalClass;

/**
 * Form for a new patrolled beach: name, address and its place. Posts it to addPatolledBeachUrl,
 * then shows it bouncing on the patrolled beaches map.
 */
public class PatrolleBeachAddActivity extends BeachAddActivity {

    public PatrolleBeachAddActivity() {
        super(R.layout.activity_patrolled_beach_add, "Add Patrolled Beach", new int[]{R.id.et_beach_name, R.id.et_beach_address},
                new String[]{"beach_name", "address"}, R.id.btn_add_beach, "Please enter the beach name and address",
                R.drawable.patorled_marker, GlobalClass.addPatolledBeachUrl, GlobalClass.urlParametersForaddPatrolledBeach,
                PatrolledBeachesActivity.class, "PatrolledBeach");
    }
}
