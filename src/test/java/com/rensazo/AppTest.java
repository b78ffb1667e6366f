package com.rensazo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub server is started once per JVM and the app's URL settings
 * point at it before any app class loads; each test gets what a device gives (permissions, an
 * Android ID, a location fix near Perth, a media player that plays the bundled sound).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final double LATITUDE = -31.95, LONGITUDE = 115.86;
    static StubServer server;

    static {
        startServer();
    }

    static synchronized void startServer() {
        if (server != null) {
            return;
        }
        try {
            server = StubServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String url = server.url();
        System.setProperty("rensazo.baseURL", url + "Services/");
        System.setProperty("rensazo.tide_url", url + "marine.ashx?");
        System.setProperty("rensazo.latestNewsUrl", url + "news?q=shark");
        System.setProperty("rensazo.weatherURL", url + "weather");
        System.setProperty("rensazo.twitterURL", url + "twitter");
    }

    @Before
    public void giveDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4086");
        fixAt(LATITUDE, LONGITUDE);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Gives the device a GPS fix at the point. */
    static void fixAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the main looper until the condition holds: replies arrive on other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Waits for the activity that the app started next and builds it with its intent, as the system would. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Turns the home screen to the page (0 to 2), taps the tile or button there and builds the screen it starts. */
    static <T extends Activity> T open(MainActivity home, int page, int tile, Class<T> type) throws Exception {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(tile).performClick();
        return next(type);
    }

    /** Opens the home screen, then as above. */
    static <T extends Activity> T open(int page, int tile, Class<T> type) throws Exception {
        return open(Robolectric.buildActivity(MainActivity.class).setup().get(), page, tile, type);
    }

    /** The text of the TextView with the id in a view, a dialog or a screen. */
    static String text(Object parent, int id) {
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id)
                : parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
