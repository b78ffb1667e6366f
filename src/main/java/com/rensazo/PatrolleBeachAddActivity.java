package com.rensazo;

public class PatrolleBeachAddActivity extends android.app.Activity {
}
