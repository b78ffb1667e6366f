/*
 * Runs the app from its launcher activity as a single Robolectric test and reports the screen it
 * settles on. Started services are run by hand until none remain, then the next started activity
 * is built and set up, because Robolectric does not move between activities by itself. The screen
 * is measured and laid out at 480 by 800 pixels, which the mdpi qualifier makes one pixel per dp,
 * before its texts are printed and it is drawn into a bitmap.
 */
package com.rensazo;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensazo.utility.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the manifest's launcher activity against the stub
 * server, runs the services it starts, lets it run until it has moved on, then prints the visible
 * texts of the screen reached, saves its screenshot to target/start-screen.png and prints the
 * device's push registration once the stub server holds it. -Dstart.user=ID starts as a logged-in user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty default leaves no user ID saved, so the app starts as a new user.
        PrefUtils.getInstance().setUser_ID(System.getProperty("start.user", ""));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is found from the manifest's launch intent and loaded by class name, so no
        // activity is named in the test.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        // Services are drained in start order; an IntentService runs its handleIntent, any other
        // service gets onStartCommand with flags 0 and start ID 1.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), service).create().handleIntent();
            } else {
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            }
        }
        // A one-element array lets the lambda store the intent it found while waiting.
        Intent started[] = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity screen = Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class),
                started[0]).setup().get();
        waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        // The sizes match the qualifier's 480 by 800 dp at mdpi, so the screenshot covers the
        // configured screen exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // Drawing into the bitmap gives real pixels only because the class runs in native graphics
        // mode.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        // The device's ANDROID_ID is the key used to ask the stub server for its push
        // registration.
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        waitFor(() -> server.registration(device) != null);
        System.out.println("Push registration on the stub server: " + server.registration(device));
    }

    /**
     * Prints texts depth first, skipping any view that is not VISIBLE or has no visible rectangle,
     * together with all of its children; an empty text falls back to the hint, and a view with
     * neither prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
