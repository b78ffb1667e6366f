/*
 * Fetches the feed once from onCreate with NewsTask, parses it with Gson into Feed, and binds its
 * entry maps straight to a two-line list. The feed field starts empty and is replaced on the main
 * thread in onPostExecute. onItemClick reads from the same list the adapter shows, so list
 * positions and entries line up.
 */
package com.rensazo;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.rensazo.model.GlobalClass;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the entries of the news feed search at GlobalClass.latestNewsUrl (title and snippet, empty
 * on any error); a tap opens the entry's link.
 */
public class LatestNewsActivity extends android.app.Activity implements AdapterView.OnItemClickListener {

    /** The feed's reply: {"entries":[{"title":..,"snippet":..,"link":..}, ...]}. */
    static class Feed {
        /**
         * Each map holds one entry; the adapter reads its title and snippet keys and the click
         * handler reads link.
         */
        List<Map<String, String>> entries = new ArrayList<>();
    }

    ListView newsList;
    /**
     * Empty until NewsTask replaces it.
     */
    Feed feed = new Feed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_news);
        ((TextView) findViewById(R.id.txtCommonPageTittle)).setText(R.string.latest_news_header);
        newsList = (ListView) findViewById(R.id.newsList);
        newsList.setOnItemClickListener(this);
        new NewsTask().execute(GlobalClass.latestNewsUrl);
    }

    class NewsTask extends AsyncTask<String, Void, Feed> {
        @Override
        protected Feed doInBackground(String... urls) {
            try (Reader reader = new InputStreamReader(new URL(urls[0]).openStream(), "UTF-8")) {
                Feed read = new Gson().fromJson(reader, Feed.class);
                // Gson yields null for an empty document, and entries is null when the key is
                // missing; both become an empty Feed, so the adapter never gets null.
                return read != null && read.entries != null ? read : new Feed();
            } catch (IOException | JsonParseException e) {
                return new Feed();
            }
        }

        @Override
        protected void onPostExecute(Feed result) {
            feed = result;
            // Each row shows title on its first line and snippet on its second.
            newsList.setAdapter(new SimpleAdapter(LatestNewsActivity.this, feed.entries, android.R.layout.simple_list_item_2,
                    new String[]{"title", "snippet"}, new int[]{android.R.id.text1, android.R.id.text2}));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feed.entries.get(position).get("link"))));
    }

    public void backMe(View v) {
        finish();
    }
}
