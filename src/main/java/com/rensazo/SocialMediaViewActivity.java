package com.rensazo;

public class SocialMediaViewActivity extends android.app.Activity {
}
