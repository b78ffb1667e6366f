package com.rensazo;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows one social media page in a WebView: the "mediaPage" extra ("youtube", "twitter",
 * "instagram", "facbook") picks its address from the string resources.
 */
public class SocialMediaViewActivity extends android.app.Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_media_view);
        ((TextView) findViewById(R.id.txtCommonPageTittle)).setText(R.string.title_activity_social_media_header);
        WebView webView = (WebView) findViewById(R.id.webView);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        switch (String.valueOf(getIntent().getStringExtra("mediaPage"))) {
            case "youtube":
                webView.loadUrl(getString(R.string.page_youtube));
                break;
            case "twitter":
                webView.loadUrl(getString(R.string.page_twitter));
                break;
            case "instagram":
                webView.loadUrl(getString(R.string.page_instagram));
                break;
            case "facbook":
                webView.loadUrl(getString(R.string.page_facebook));
                break;
            default:
                break;
        }
    }

    public void backMe(View v) {
        finish();
    }
}
