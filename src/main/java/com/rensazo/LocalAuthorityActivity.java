package com.rensazo;

public class LocalAuthorityActivity extends android.app.Activity {
}
