package com.rensazo;

public class ClosedBeachAddActivity extends android.app.Activity {
}
