/*
 * Drives the account flows against the stub server: login with wrong, right and empty passwords,
 * the forgotten password dialog, logout, password change, the newer-version notice, and direct
 * Retrofit calls for registration, place lists and payments. Tests type into screens built by
 * Robolectric, click, then run the main looper until the expected alert, dialog or next activity
 * appears. call turns a callback-style Retrofit request into a blocking one, and register uses it
 * to create a fresh account.
 */
package com.rensazo;

import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.EditText;

import com.rensazo.Upload.RetrofitUploadHelper;
import com.rensazo.model.CheckPaidCustomerModel;
import com.rensazo.model.PaypalPayModel;
import com.rensazo.model.countrylist.CountryList;
import com.rensazo.model.registration.Registeration;
import com.rensazo.utility.AeSimpleSHA1;
import com.rensazo.utility.LogoutDialog;
import com.rensazo.utility.PopUpVersionChange;
import com.rensazo.utility.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /** Makes one Retrofit call and waits for its reply on the main looper. */
    static <T> T call(Consumer<Callback<T>> request) throws Exception {
        // A one-element array lets the anonymous callback pass its result out. It holds either the
        // reply body or the RetrofitError.
        final Object[] reply = new Object[1];
        request.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                reply[0] = t;
            }

            @Override
            public void failure(RetrofitError error) {
                reply[0] = error;
            }
        });
        // The wait ends on the first non-null value, so a success with a null body is never seen
        // and times out after ten seconds.
        waitFor(() -> reply[0] != null);
        // On failure the RetrofitError passes through this unchecked cast unchanged, and the
        // ClassCastException comes at the caller's assignment, which fails that test there.
        @SuppressWarnings("unchecked") T t = (T) reply[0];
        return t;
    }

    static String register(String email, String password) throws Exception {
        // The password is sent as its SHA1 hash, and the remaining arguments are fixed sample
        // profile values.
        Registeration r = call(cb -> RetrofitUploadHelper.get().registerUser("1", "ANDROID", "REGISTRATION", "Tess", email,
                AeSimpleSHA1.SHA1(password), "0400000000", "Perth", "1", "1", "1", cb));
        // Response code 1 is treated as success, and the new profile's user id is returned for
        // tests to store as the logged-in user.
        assertEquals(1, r.getResponseCode());
        return r.getResponseData().getProfileDetails().getUserId();
    }

    private static LoginActivity login(String email, String password) {
        // setup runs the activity through create, start and resume, so its views exist before any
        // text is typed.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_email)).setText(email);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    private static String alertMessage() throws Exception {
        // ProgressDialog is itself an AlertDialog, so it is excluded here. That makes the wait
        // pass only for the message alert that follows a request.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void wrongPasswordShowsServerMessageAndRightOneOpensHome() throws Exception {
        LoginActivity screen = login("demo@rensazo.test", "wrong");
        // After the error the login screen stays open. The same flow with the right password then
        // moves on to MainActivity and saves user id 1.
        assertEquals("Invalid e-mail or password", alertMessage());
        assertFalse(screen.isFinishing());
        login("demo@rensazo.test", "demo123");
        next(MainActivity.class);
        assertEquals("1", PrefUtils.getInstance().getUser_ID());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        // An empty password gets the screen's own message, without waiting on any server reply.
        login("demo@rensazo.test", "");
        assertEquals("Enter the password.", alertMessage());
    }

    @Test
    public void forgotPasswordShowsServerMessage() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        screen.findViewById(R.id.txt_forgot_password).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_field)).setText("demo@rensazo.test");
        dialog.findViewById(R.id.privacy_txt_accept).performClick();
        assertFalse(alertMessage().isEmpty());
        assertEquals("Sucess", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void logoutClearsUserAndReturnsToLogin() throws Exception {
        // The user id is set before the home screen is built, so logout has a stored id to clear.
        // The empty string checked afterwards is also what getUser_ID returns when nothing is
        // stored.
        PrefUtils.getInstance().setUser_ID("1");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_logout).performClick();
        // The confirm dialog has to be a LogoutDialog before its accept button is clicked.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogoutDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_txt_accept).performClick();
        next(LoginActivity.class);
        assertEquals("", PrefUtils.getInstance().getUser_ID());
    }

    @Test
    public void changePasswordNeedsOldPasswordThenNewOneLogsIn() throws Exception {
        // System.nanoTime makes the address new on each run, so registering on the shared stub
        // server never meets an e-mail that is already in use.
        String email = "change" + System.nanoTime() + "@rensazo.test";
        PrefUtils.getInstance().setUser_ID(register(email, "first1"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_change_password).performClick();
        ChangePasswordActivity screen = next(ChangePasswordActivity.class);
        String[] tries = {"wrong", "first1"};
        String[] titles = {"Error", "Sucess"};
        // The first pass sends a wrong old password and expects an Error alert. The second sends
        // the real one and expects success.
        for (int i = 0; i < 2; i++) {
            ((EditText) screen.findViewById(R.id.change_pwd_et_old_password)).setText(tries[i]);
            ((EditText) screen.findViewById(R.id.change_pwd_et_new_password)).setText("second2");
            ((EditText) screen.findViewById(R.id.change_pwd_et_conf_password)).setText("second2");
            // Clearing the previous alert makes alertMessage wait for the alert that this click
            // produces.
            ShadowAlertDialog.reset();
            ((Button) screen.findViewById(R.id.btn_save)).performClick();
            alertMessage();
            assertEquals(titles[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
        // Logging in with the new password shows that the change reached the server.
        login(email, "second2");
        next(MainActivity.class);
    }

    @Test
    public void newerServerVersionShowsNotice() throws Exception {
        // The server's version is raised above the app's so the notice appears. The finally block
        // lowers it again so later tests sharing this server are not shown it.
        server.setAppVersion("9.0");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopUpVersionChange);
        } finally {
            server.setAppVersion("1.0");
        }
    }

    @Test
    public void accountCallsNoScreenMakesReachTheServer() throws Exception {
        String email = "new" + System.nanoTime() + "@rensazo.test";
        register(email, "pw1");
        Registeration again = call(cb -> RetrofitUploadHelper.get().registerUser("1", "ANDROID", "REGISTRATION", "Tess", email,
                AeSimpleSHA1.SHA1("pw1"), "", "", "1", "1", "1", cb));
        // A second registration with the same e-mail is expected to be refused with code 5.
        assertEquals(5, again.getResponseCode());
        login(email, "pw1");
        next(MainActivity.class);

        CountryList countries = call(cb -> RetrofitUploadHelper.get().getCountryList("1", "ANDROID", "COUNTRY-LIST", cb));
        // Each list call uses the first id from the previous list, so the country, state and city
        // chain needs at least one entry at each level.
        String countryId = countries.getData().get(0).getId();
        CountryList states = call(cb -> RetrofitUploadHelper.get().getStateList("1", "ANDROID", "STATE-LIST", countryId, cb));
        CountryList cities = call(cb -> RetrofitUploadHelper.get().getCityList("1", "ANDROID", "CITY-LIST", states.getData().get(0).getId(), cb));
        assertFalse(cities.getData().isEmpty());

        PaypalPayModel paid = call(cb -> RetrofitUploadHelper.get().paypalPament("1", "ANDROID", "SAVE-TRANSACTION", "m1", "device1", "4.99", cb));
        assertTrue(paid.getIsSuccess());
        CheckPaidCustomerModel check = call(cb -> RetrofitUploadHelper.get().checkUserDeviceId("1", "ANDROID", "CHECK-TRANSACTION", "device1", cb));
        // After a saved transaction, the device check for device1 is expected to report the status
        // unpaid.
        assertEquals("unpaid", check.getPaymentinfo().getStatus());
    }
}
