package com.rensazo;

public class ScanWildLifeActivity extends android.app.Activity {
}
