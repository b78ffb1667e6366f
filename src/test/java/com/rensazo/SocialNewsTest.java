/*
 * Tests that drive the social and news screens from real clicks and check what each opened screen
 * shows. The first test reuses one SocialMediaActivity for all four images, returning to it after
 * closing each web page. The other two read the list rows the tweet and news screens fill, waiting
 * first for the lists to get their adapters. The news test also checks that tapping a row starts a
 * view intent for the entry's link.
 */
package com.rensazo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SocialNewsTest extends AppTest {

    @Test
    public void eachSocialImageShowsItsWordLoadsItsPageAndBackCloses() throws Exception {
        // The three arrays are matched by index: the image at position i must carry words[i] and
        // load pages[i].
        int[] images = {R.id.img_social_media, R.id.img_twitter, R.id.img_instagram, R.id.img_facebook};
        int[] pages = {R.string.page_youtube, R.string.page_twitter, R.string.page_instagram, R.string.page_facebook};
        String[] words = {"YouTube", "Twitter", "Instagram", "Facebook"};
        SocialMediaActivity social = Robolectric.buildActivity(SocialMediaActivity.class).setup().get();
        for (int i = 0; i < images.length; i++) {
            // The label is the second child of the image's parent layout, so this lookup depends
            // on that layout order.
            TextView word = (TextView) ((ViewGroup) social.findViewById(images[i]).getParent()).getChildAt(1);
            assertTrue(word.isShown());
            assertEquals(words[i], word.getText().toString());
            social.findViewById(images[i]).performClick();
            SocialMediaViewActivity view = next(SocialMediaViewActivity.class);
            // The expected address is read from the string resource, so the test follows whatever
            // page each resource names.
            assertEquals(social.getString(pages[i]), shadowOf((WebView) view.findViewById(R.id.webView)).getLastLoadedUrl());
            view.findViewById(R.id.ivBack).performClick();
            // Back only finishes the web screen, so the loop can go on clicking images on the same
            // social activity.
            assertTrue(view.isFinishing());
        }
    }

    @Test
    public void ocearchButtonListsItsTweetsNewestFirstWithAuthor() throws Exception {
        Robolectric.buildActivity(SocialMediaActivity.class).setup().get().findViewById(R.id.tweeterOcearch).performClick();
        TweeterActivity tweets = next(TweeterActivity.class);
        assertEquals("Tweets for OCEARCH", text(tweets, R.id.txtCommonPageTittle));
        ListView list = (ListView) tweets.findViewById(R.id.tweeterList);
        // Rows are counted only once the list has an adapter, because getAdapter returns null
        // until one is set.
        waitFor(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        assertEquals(3, rows.getCount());
        String[] newestFirst = {"Tagged white shark pinged off Rottnest Island this morning.",
                "Our tracker shows two sharks moving north along the coast.", "New research trip starts next week, follow along!"};
        // Row i must match newestFirst[i], so the adapter must hold the tweets sorted newest
        // first.
        for (int i = 0; i < 3; i++) {
            View row = rows.getView(i, null, list);
            assertEquals("OCEARCH Shark Tracker", text(row, R.id.textName));
            assertEquals(newestFirst[i], text(row, R.id.txtDescription));
        }
    }

    @Test
    public void newsTileListsFeedEntriesAndTapOpensLink() throws Exception {
        // Page 1 is the home pager page that holds the news tile, matching the second row of the
        // tile table in StartAndHomeTest.
        LatestNewsActivity news = open(1, R.id.lin_latest_news, LatestNewsActivity.class);
        ListView list = (ListView) news.findViewById(R.id.newsList);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Shark net trial extended in Perth", text(row, android.R.id.text1));
        assertEquals("The council will keep the beach enclosure at Sorrento until April.", text(row, android.R.id.text2));
        // Position 1 and id 1 click the same second entry whose texts were just checked.
        list.performItemClick(row, 1, 1);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://news.example.org/shark-net-trial", open.getDataString());
    }
}
