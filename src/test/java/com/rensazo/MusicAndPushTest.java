/*
 * Robolectric tests cover three background parts. The first is the music service the splash screen
 * starts, which follows the static GlobalClass.isSoundOn flag. The second is the background
 * service, which registers the stored push token and the device position with the test server and
 * posts again every 30 s. The third is the push listener, which posts a notification for each
 * message while the "push_on" preference allows it. The server keeps registrations by ANDROID_ID,
 * and the tests advance the main looper clock to reach the reposts. The repost tests need the
 * stored token key and the looper's next scheduled task to check that only one repeat chain stays
 * pending.
 */
package com.rensazo;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.rensazo.broadcast.BackgroundService;
import com.rensazo.broadcast.GcmListnerService;
import com.rensazo.broadcast.RegistrationGCMIntentService;
import com.rensazo.model.GlobalClass;
import com.rensazo.preferences.ObjectPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicAndPushTest extends AppTest {

    @Test
    public void splashStartsLoopingMusicThatFollowsTheSoundFlag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs the splash through create, start and resume, which is when it starts the
        // music service.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundMusic.class.getName(), started.getComponent().getClassName());
        // Builds the service from the same intent the splash sent, then delivers one start with
        // flags 0 and start id 1.
        ServiceController<BackgroundMusic> controller = Robolectric.buildService(BackgroundMusic.class, started).create().startCommand(0, 1);
        BackgroundMusic music = controller.get();
        // destroy runs in finally, so onDestroy happens even when an assertion fails.
        try {
            assertTrue(music.player.isPlaying());
            assertTrue(music.player.isLooping());
            // Only the static flag changes and no method is called, so the service must notice the
            // change by itself; waitFor polls until the player stops.
            GlobalClass.isSoundOn = false;
            waitFor(() -> !music.player.isPlaying());
            // Setting the flag back also leaves sound on for any test that runs after this one.
            GlobalClass.isSoundOn = true;
            waitFor(() -> music.player.isPlaying());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void backgroundServiceRegistersTokenAndPositionAndRepostsEvery30s() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server stores registrations under this device id.
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationGCMIntentService.class.getName(), register.getComponent().getClassName());
        // handleIntent runs the registration on the test thread, so the token is stored when the
        // call returns.
        Robolectric.buildIntentService(RegistrationGCMIntentService.class, register).create().handleIntent();
        // The default is empty, so an empty string here means no token was saved.
        String token = ObjectPreferences.readString(app, "GOOGLE_CLOUDE_REGISTRATION", "");
        assertFalse(token.isEmpty());

        waitFor(() -> server.registration(device) != null);
        JsonObject first = server.registration(device);
        assertEquals(token, first.get("registration_id").getAsString());
        assertEquals("1.0", first.get("app_version").getAsString());
        assertEquals(LATITUDE, first.get("latitude").getAsDouble(), 1e-9);
        assertEquals(LONGITUDE, first.get("longitude").getAsDouble(), 1e-9);
        // The next post is due 30 s after this one's reply reaches the main looper.
        waitFor(() -> {
            ScanOceanAndTagTest.idle(1000);
            // Compares references: any newer stored registration counts, even one whose fields are
            // all the same.
            return server.registration(device) != first;
        });
    }

    @Test
    public void backgroundServiceKeepsOneRepeatChainAndStopsItWhenDestroyed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Stores a token first, so the first post carries "first-token".
        ObjectPreferences.writeString(app, "GOOGLE_CLOUDE_REGISTRATION", "first-token");
        ServiceController<BackgroundService> controller = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        // A positive delay means a repost is queued on the main looper.
        waitFor(() -> nextPostIn() > 0);
        ScanOceanAndTagTest.idle(10000);
        // A second start, 10 s into the first one's 30 s wait, posts a newer token at once; the
        // only post then waiting is its repeat, 30 s on.
        ObjectPreferences.writeString(app, "GOOGLE_CLOUDE_REGISTRATION", "second-token");
        controller.startCommand(0, 2);
        waitFor(() -> "second-token".equals(server.registration(device).get("registration_id").getAsString()));
        // Over 25000 ms means the pending task is the new 30 s repeat; the first start's repeat
        // would be due in about 20 s, since 10 of its 30 s had already passed.
        waitFor(() -> nextPostIn() > 25000);
        JsonObject last = server.registration(device);
        controller.destroy();
        // Runs 40 s past destroy, well beyond both 30 s deadlines, and the sleep gives any post
        // already sent off the main thread time to reach the server.
        ScanOceanAndTagTest.idle(40000);
        Thread.sleep(1000);
        // The same object means nothing was posted after destroy.
        assertSame(last, server.registration(device));
    }

    private static long nextPostIn() {
        // Milliseconds from the main looper's current clock to its next scheduled task.
        return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
    }

    @Test
    public void pushMessageNotifiesWhilePushIsOnAndItsTapOpensTheScanAtItsPoint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Created but never started; the test calls onMessageReceived directly.
        GcmListnerService listener = Robolectric.buildService(GcmListnerService.class).create().get();
        listener.onMessageReceived("sender", message("Whale near the groyne", "WL"));
        listener.onMessageReceived("sender", message("Shark off Cottesloe", "S"));
        // One notification for each message, whatever its kind.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // Looks notifications up by their text, because their order in the manager isn't relied
        // on.
        Notification wildlife = shown(manager, "Whale near the groyne"), ocean = shown(manager, "Shark off Cottesloe");
        assertEquals(app.getString(R.string.app_name), shadowOf(ocean).getContentTitle());
        // A "WL" message opens the wildlife scan when tapped; an "S" message opens the ocean scan.
        assertEquals(ScanWildLifeActivity.class.getName(), shadowOf(wildlife.contentIntent).getSavedIntent().getComponent().getClassName());

        Intent tap = shadowOf(ocean.contentIntent).getSavedIntent();
        ScanOceanActivity scan = Robolectric.buildActivity(ScanOceanActivity.class, tap).setup().get();
        GoogleMap map = ScanOceanAndTagTest.map(scan);
        waitFor(() -> ScanOceanAndTagTest.marker(map, "Trigg Beach") != null);
        ScanOceanAndTagTest.settle();
        // The marker added last is the one bouncing at the message's point, -31.995, 115.748.
        Marker bounced = map.getMarkers().get(map.getMarkers().size() - 1);
        assertEquals(-31.995, bounced.getPosition().latitude, 1e-3);
        assertEquals(115.748, bounced.getPosition().longitude, 1e-3);
        assertTrue(ScanOceanAndTagTest.hasIcon(bounced, R.drawable.current_alearts_pointer));

        // commit writes synchronously, so the very next message already sees push switched off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("push_on", false).commit();
        listener.onMessageReceived("sender", message("Shark off Cottesloe", "S"));
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }

    private static Notification shown(NotificationManager manager, String text) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (text.equals(shadowOf(n).getContentText().toString())) {
                return n;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    private static Bundle message(String text, String kind) {
        Bundle data = new Bundle();
        // Builds the message as a JSON string in which latitude and longitude are strings and
        // output_param carries the kind code.
        data.putString("message", "{\"data\":\"" + text + "\",\"latitude\":\"-31.995\",\"longitude\":\"115.748\",\"output_param\":\"" + kind + "\"}");
        return data;
    }
}
