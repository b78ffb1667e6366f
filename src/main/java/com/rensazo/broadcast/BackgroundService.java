/*
 * Registers the device for push messages and then reports it, with its location, to a server in a
 * repeating loop. On each start command it reads the GPS position once and gathers the Android ID
 * and the app version name, saving the version. If no token is saved yet, it starts a separate
 * registration service. A thread then waits four seconds so that the registration can store a
 * token. If the network was reachable at start and the token, ID and version are all present, it
 * posts them through AsyncTaskGatter, and each finished post schedules the next one thirty seconds
 * later on mHandler.
 */
package com.rensazo.broadcast;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.rensazo.model.GPSTracker;
import com.rensazo.model.GlobalClass;
import com.rensazo.preferences.ObjectPreferences;
import com.rensazo.utility.NetConnectionUtility;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BackgroundService extends Service {
	/**
	 * Created by the first start command on the calling thread and kept for later ones;
	 * onPostExecute uses it to delay the repeat post.
	 */
	Handler mHandler;
	private Context m_context;
	// GPSTracker class
	GPSTracker gps;
	GlobalClass globalVariable;

	/**
	 * Both stay 0.0 when GPS cannot give a location, so the server then receives "0.0". They are
	 * read once per start command, and every repeated post reuses them.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	/**
	 * Copied from locals so the anonymous thread and the repeat runnable can read them; a later
	 * start command overwrites them for every loop already running.
	 */
	String finalDevice_unique_id, finalCurrentAppVersion;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service only works when started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		m_context = getApplicationContext();
		NetConnectionUtility netConnectionUtility = new NetConnectionUtility(
				m_context);
		// Connectivity is checked once here; the thread acts on this snapshot, not on the state
		// four seconds later.
		final boolean internetAvailable = netConnectionUtility
				.isConnectingToInternet();

		if (mHandler == null) {
			mHandler = new Handler();
		}
		// creating GPS Class object
		gps = new GPSTracker(BackgroundService.this);

		// check if GPS location can get
		if (gps.canGetLocation()) {

			latitude = gps.getLatitude();
			longitude = gps.getLongitude();

		}

		DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		Date date = Calendar.getInstance().getTime();
		String reportDate = df.format(date);
		PackageInfo pInfo = null;
		String device_unique_id = "";
		String currentAppVersion = "";
		boolean isExecute = false;
		try {
			pInfo = m_context.getPackageManager().getPackageInfo(
					getPackageName(), 0);
			device_unique_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		// An empty Android ID blocks the upload; later steps can only clear isExecute, never set
		// it again.
		if (device_unique_id.isEmpty()
				|| device_unique_id.matches("")) {
			isExecute = false;

		} else {
			isExecute = true;
		}

		currentAppVersion = pInfo.versionName;
		if (currentAppVersion == null || currentAppVersion.isEmpty()) {

			isExecute = false;

		} else {
			// The version name is saved under OLD_APP_VERSION only when it is non-empty.
			ObjectPreferences.writeString(m_context, "OLD_APP_VERSION",
					currentAppVersion);

		}
		String myToken = ObjectPreferences.readString(m_context,
				"GOOGLE_CLOUDE_REGISTRATION", "");
		// No saved token: the registration service is asked for one, but it runs asynchronously,
		// so the token is read again in the thread after the delay.
		if (myToken.isEmpty() || myToken.matches("")) {
			registerGCM(m_context);
			String currentToken = ObjectPreferences.readString(m_context,
					"GOOGLE_CLOUDE_REGISTRATION", "");

		}

		final boolean finalIsExecute = isExecute;
		finalDevice_unique_id = device_unique_id;
		finalCurrentAppVersion = currentAppVersion;

		Thread t = new Thread() {

			public void run() {
				try {
					// The four-second wait gives the registration service time to save a token
					// before the read below; if the token is still empty, nothing is posted for
					// this start.
					sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Runs in finally, so the check and the upload happen even when the sleep is
					// interrupted.
					String myToken = ObjectPreferences.readString(
							m_context, "GOOGLE_CLOUDE_REGISTRATION", "");

					boolean isExecute = finalIsExecute;

					if (myToken.matches("")) {
						isExecute = false;

					}
					if (internetAvailable) {
						if (isExecute) {
							sendDeviceTokenToServer(myToken,
									finalDevice_unique_id,
									finalCurrentAppVersion, latitude,
									longitude);

						}

					}

				}
			}
		};
		t.start();

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	public void sendCurrentlatlong(double _lat, double _Long) {

	}

	/**
	 * The parameter is not used; the service's own context starts the intent.
	 */
	public void registerGCM(Context m_context) {
		Intent callIntentService = new Intent(BackgroundService.this,
				RegistrationGCMIntentService.class);
		startService(callIntentService);

	}

	/**
	 * Coordinates become text through String.valueOf, so -33.8 becomes "-33.8". The five strings
	 * go in a fixed order that doInBackground reads back by index 0 to 4.
	 */
	public void sendDeviceTokenToServer(String token, String deviceId,
			String appVersion, double _lat, double _long) {
		String curr_lat = String.valueOf(_lat);
		String curr_long = String.valueOf(_long);

		String[] asycSendDataGatter = new String[] { token, deviceId,
				appVersion, curr_lat, curr_long };
		new AsyncTaskGatter().execute(asycSendDataGatter);

	}

	/**
	 * Runs one POST off the main thread and keeps its inputs in fields so that onPostExecute can
	 * reuse the token.
	 */
	class AsyncTaskGatter extends AsyncTask<String, String, String> {
		String token, deviceId, appVersion, current_lattitude,
				current_longitude;

		@Override
		protected String doInBackground(String... params) {
			this.token = params[0];
			this.deviceId = params[1];
			this.appVersion = params[2];
			this.current_lattitude = params[3];
			this.current_longitude = params[4];

			// The response is empty when the request failed, because registerToWebService catches
			// every exception.
			String responseString = registerToWebService(token, deviceId,
					appVersion, current_lattitude, current_longitude);
			System.out.println("current_longitude_result----->"
					+ responseString);
			return responseString;
		}

		@Override
		protected void onPostExecute(String result) {
			// Posts again 30 000 ms after every result, whether or not the request succeeded, in
			// place of any repeat still waiting, so later start commands keep one chain. It reuses
			// this task's token but takes the ID, version and location from the service fields.
			mHandler.removeCallbacksAndMessages(null);
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					sendDeviceTokenToServer(token, finalDevice_unique_id,
							finalCurrentAppVersion, latitude, longitude);

				}
			}, 1000 * 30);

		}

	}

	private String registerToWebService(String token, String deviceId,
			String appVersion, String current_lattitude,
			String current_longitude) {
		URL url;
		// Collects the reply line by line, each line ending in '\n'; it stays empty, or partly
		// filled, on failure.
		StringBuffer response = new StringBuffer();
		HttpURLConnection connection = null;
		try {
			double floatCurrentAppVersion = 0.0;

			if (floatCurrentAppVersion <= 1.8) {
				url = new URL(GlobalClass.pushNotificationsUrl_new);
			} else {
				url = new URL(GlobalClass.pushNotificationsUrl);

			}

			System.out.println("floatCurrentAppVersion_appVersion------>"
					+ appVersion);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Language", "en-US");
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			// Form body: the GlobalClass prefix followed by ampersand-joined fields, with each
			// value appended exactly as given.
			String urlParameters = GlobalClass.urlParametersForpushNotifications
					+ "&android_device_id="
					+ deviceId
					+ "&registration_id="
					+ token
					+ "&app_version="
					+ appVersion
					+ "&latitude="
					+ current_lattitude
					+ "&longitude=" + current_longitude;
			System.out.println("urlParameters_push------>" + urlParameters);

			OutputStream outputStream = connection.getOutputStream();
			DataOutputStream wr = new DataOutputStream(outputStream);
			// writeBytes keeps only the low byte of each char, so the body is sent correctly only
			// for single-byte characters.
			wr.writeBytes(urlParameters);
			wr.flush();
			wr.close();
			// HttpURLConnection throws here for error status codes, which sends control to the
			// catch with an empty response.
			InputStream is = connection.getInputStream();
			InputStreamReader reader = new InputStreamReader(is);
			BufferedReader rd = new BufferedReader(reader);
			String line;
			while ((line = rd.readLine()) != null) {
				response.append(line);
				response.append('\n');
			}
			rd.close();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// Disconnecting in finally releases the connection on both success and failure.
			if (connection != null) {
				connection.disconnect();
			}
		}

		return response.toString();

	}

}
