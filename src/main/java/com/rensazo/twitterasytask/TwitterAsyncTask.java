/*
 * Downloads one screen name's timeline JSON in the background, decodes it with Gson into a Twitter
 * object, then on the UI thread sets a TweeterAdaptor built from it on the list. Only the first
 * execute argument is used.
 */
package com.rensazo.twitterasytask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rensazo.model.TweeterAdaptor;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Fetches the timeline of one screen name and shows it in the given list (empty on any error).
 */
public class TwitterAsyncTask extends AsyncTask<String, Void, Twitter> {

    /**
     * A system property with this name overrides the endpoint; otherwise the default address is
     * used.
     */
    private static final String TWITTER_URL = System.getProperty("rensazo.twitterURL", "https://api.twitter.com/1.1/statuses/user_timeline.json");

    Context context;
    ListView listView;

    public TwitterAsyncTask(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    @Override
    protected Twitter doInBackground(String... screenNames) {
        try {
            // The screen name is URL-encoded, so a name with spaces or symbols still forms a valid
            // query; "a b" becomes "a+b".
            Reader reader = new InputStreamReader(new URL(TWITTER_URL + "?screen_name="
                    + URLEncoder.encode(screenNames[0], "UTF-8")).openStream(), "UTF-8");
            Twitter twitter = new Gson().fromJson(reader, Twitter.class);
            reader.close();
            // Gson returns null for an empty body, and replacing it with an empty Twitter means
            // onPostExecute never gets null.
            return twitter != null ? twitter : new Twitter();
        } catch (IOException | JsonParseException e) {
            return new Twitter();
        }
    }

    @Override
    protected void onPostExecute(Twitter twitter) {
        // Runs on the UI thread, which is what allows listView to be touched here.
        listView.setAdapter(new TweeterAdaptor(context, twitter));
    }
}
