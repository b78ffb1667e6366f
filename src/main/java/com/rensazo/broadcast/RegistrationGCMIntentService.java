/*
 * Fetches a GCM registration token for the sender id in resources and saves it under
 * GOOGLE_CLOUDE_REGISTRATION, the key BackgroundService reads after its delay. Each intent is
 * handled on the IntentService worker thread, one at a time.
 */
package com.rensazo.broadcast;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.rensazo.R;
import com.rensazo.preferences.ObjectPreferences;

public class RegistrationGCMIntentService extends IntentService {

	public RegistrationGCMIntentService() {
		super("RegistrationGCMIntentService");
	}

	private static final String ACTION_FOO = "com.rensazo.broadcast.action.FOO";
	private static final String ACTION_BAZ = "com.rensazo.broadcast.action.BAZ";

	private static final String EXTRA_PARAM1 = "com.rensazo.broadcast.extra.PARAM1";
	private static final String EXTRA_PARAM2 = "com.rensazo.broadcast.extra.PARAM2";
	String currentToken="";
	private static final String TAG = "RegIntentService";
    private Context m_context;
	@Override
	protected void onHandleIntent(Intent intent) {
		 m_context = getApplicationContext();
		fetchAndSaveToken();
	}

	private void fetchAndSaveToken() {
		try {
			InstanceID instanceID = InstanceID.getInstance(this);
			// getToken can block on the network, which is why it runs on the worker thread.
			currentToken = instanceID.getToken(
					getResources().getString(R.string.gcm_defaultSenderId),
					"GCM", null);

			// A null or empty token is stored as "", so readers always see one value for the
			// no-token case.
			if (currentToken != null && !currentToken.isEmpty()) {
				ObjectPreferences
						.writeString(getApplicationContext(),
								"GOOGLE_CLOUDE_REGISTRATION",
								currentToken);
			} else {
				ObjectPreferences
						.writeString(getApplicationContext(),
								"GOOGLE_CLOUDE_REGISTRATION", "");

			}

			Log.i(TAG, "GCM Registration Token: " + currentToken);

		} catch (Exception e) {
			// On any failure the stored token is cleared to "", so BackgroundService skips its
			// upload until a later registration succeeds.
			Log.d(TAG, "Failed to complete token refresh", e);
			ObjectPreferences
					.writeString(getApplicationContext(),
							"GOOGLE_CLOUDE_REGISTRATION", "");

		}

	}

	private void handleActionBaz(String param1, String param2) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

}
