/*
 * Tests the splash screen's choice of next screen, the no-network dialogs on splash and home, and
 * the home tiles. The splash tests differ only in the saved user ID and the network state set
 * before setup. The network tests remove the active connection through the ConnectivityManager
 * shadow, then press the dialog's positive button and idle the main looper so its handler has run.
 * The tile test walks every pager page and reads each click's started intent in turn.
 */
package com.rensazo;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import com.rensazo.model.GlobalClass;
import com.rensazo.utility.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndHomeTest extends AppTest {

    @Test
    public void splashFetchesTideKeyThenOpensLoginForNewUser() throws Exception {
        // Clearing the key first means the check below can only pass if the splash flow fetched a
        // new one.
        GlobalClass.TIDE_API_KEY = "";
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(LoginActivity.class);
        assertFalse(GlobalClass.TIDE_API_KEY.isEmpty());
    }

    @Test
    public void splashOpensHomeForSavedUser() throws Exception {
        // A saved user ID sends the splash to the home screen instead of the login screen.
        PrefUtils.getInstance().setUser_ID("1");
        Robolectric.buildActivity(SplashScreen.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void splashWithoutNetworkSaysSoAndOkCloses() throws Exception {
        // A null active network is how the app sees no connection here.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please connect to internet", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button click is delivered through the main looper, so it must be idled before
        // checking that the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeWithoutNetworkOkOpensWifiSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A settings activity that answers ACTION_WIFI_SETTINGS is registered, and
        // checkActivities(true) makes any start without a matching activity throw, so the intent
        // checked below must resolve.
        ComponentName wifi = new ComponentName("com.android.settings", "com.android.settings.Settings$WifiSettingsActivity");
        IntentFilter filter = new IntentFilter(Settings.ACTION_WIFI_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wifi);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wifi, filter);
        shadowOf(app).checkActivities(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void everyTileOpensItsScreen() throws Exception {
        // Row index is the pager page and column index the tile, in the same order as the screens
        // table below.
        int[][] tiles = {{R.id.lin_scan_ocean, R.id.lin_tag_shark, R.id.closed_beach, R.id.lin_current_alearts},
                {R.id.lin_emargency_contacts, R.id.lin_latest_news, R.id.lin_local_auth, R.id.lin_social_media},
                {R.id.lin_tag_wild_life, R.id.lin_tide_swell, R.id.lin_wearther_report, R.id.lin_scan_wildlife}};
        Class<?>[][] screens = {{ScanOceanActivity.class, TagSharkActivity.class, ClosedBeachActivity.class, CurrentAleartActivity.class},
                {ContactActivity.class, LatestNewsActivity.class, LocalAuthorityActivity.class, SocialMediaActivity.class},
                {TagWildLifeActivity.class, TideActivity.class, WeatherActivity.class, ScanWildLifeActivity.class}};
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        for (int page = 0; page < 3; page++) {
            // Switching without smooth scrolling, then idling, puts the page's tiles in place
            // before they are clicked.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int tile = 0; tile < 4; tile++) {
                home.findViewById(tiles[page][tile]).performClick();
                // getNextStartedActivity takes each started intent off the queue, so every click
                // is checked against its own intent.
                assertEquals(screens[page][tile].getName(),
                        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
