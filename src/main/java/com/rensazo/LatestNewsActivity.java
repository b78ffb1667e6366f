package com.rensazo;

public class LatestNewsActivity extends android.app.Activity {
}
