/*
 * Turns incoming cloud messages into notifications that can be tapped. onMessageReceived parses
 * the JSON string under "message" into text, latitude, longitude and output_param.
 * sendNotification then posts a notification only while the stored push setting is on. An
 * output_param of "WL" opens ScanWildLifeActivity on tap, and any other value opens
 * ScanOceanActivity, both with the same extras.
 */
package com.rensazo.broadcast;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.rensazo.R;
import com.rensazo.ScanOceanActivity;
import com.rensazo.ScanWildLifeActivity;
import com.rensazo.utility.PrefUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is used for receiving messages from google cloud
 * 
 */
public class GcmListnerService extends GcmListenerService {
	private static final String TAG = "MyGcmListenerService";
	/**
	 * Always true; it is passed as an extra so the opened screen can tell it was launched from a
	 * notification.
	 */
	boolean isFromPush = true;

	/**
	 * Called when message is received.
	 * 
	 * @param from
	 *            SenderID of the sender.
	 * @param data
	 *            Data bundle containing message data as key/value pairs. For
	 *            Set of keys use data.keySet().
	 */
	@Override
	public void onMessageReceived(String from, Bundle data) {
		String mainData = data.getString("message");
		String message = "";
		String latitude_str = "";
		String longitude_str = "";
		String output_param = "";
		JSONObject obj;
		// getString throws at a missing key; a malformed message or one that lacks a field is
		// dropped.
		try {
			obj = new JSONObject(mainData);
			System.out.println("obj_obj_obj----->)" +
			obj);
			message= obj.getString("data");
			latitude_str = obj.getString("latitude");
			longitude_str = obj.getString("longitude");
			output_param = obj.getString("output_param");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		sendNotification(message, latitude_str, longitude_str, output_param);
	}

	/**
	 * Create and show a simple notification containing the received GCM
	 * message.
	 * 
	 * @param message
	 *            GCM message received.
	 */
	private void sendNotification(String message, String latitude_str,
			String longitude_str, String output_param) {
		// The random number serves as both the PendingIntent request code and the notification id.
		// Each message therefore gets its own notification and intent rather than replacing the
		// last one, unless two draws happen to be equal.
		int random_no = new Random().nextInt();

		// With push turned off, the message is dropped and nothing is shown.
		boolean pushOn = PrefUtils.getInstance().getPushOnState();
		if (pushOn) {

			// output_param is never null here, because it starts as "" and getString never returns
			// null.
			if (output_param.equals("WL")) {
				Uri defaultSoundUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Bitmap bm = BitmapFactory.decodeResource(getApplicationContext()
						.getResources(), R.mipmap.shark_finder);

				Intent intent = new Intent(this,
						ScanWildLifeActivity.class);
				intent.putExtra("latitude_str", latitude_str);
				intent.putExtra("longitude_str", longitude_str);
				intent.putExtra("message", message);
				intent.putExtra("output_param", output_param);
				intent.putExtra("isFromPush", isFromPush);
				intent.putExtra("checkPush", "pushN");

				// Needed because the activity is started from a service context, not from an
				// activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent; with a
				// random request code, matches are rare.
				PendingIntent pendingIntent = PendingIntent.getActivity(this,
						random_no, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
						this)
						.setSmallIcon(R.mipmap.shark_app_icon)
						.setLargeIcon(bm)
						.setContentTitle(
								getResources().getString(R.string.app_name))
						.setContentText(message).setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setContentIntent(pendingIntent);

				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

				notificationManager.notify(random_no,
						notificationBuilder.build());

			} else {
				Uri defaultSoundUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Bitmap bm = BitmapFactory.decodeResource(getApplicationContext()
						.getResources(), R.mipmap.shark_finder);

				Intent intent = new Intent(this,
						ScanOceanActivity.class);
				intent.putExtra("latitude_str", latitude_str);
				intent.putExtra("longitude_str", longitude_str);
				intent.putExtra("message", message);
				intent.putExtra("output_param", output_param);
				intent.putExtra("isFromPush", isFromPush);
				intent.putExtra("checkPush", "pushN");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent pendingIntent = PendingIntent.getActivity(this,
						random_no, intent, PendingIntent.FLAG_UPDATE_CURRENT);

				NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
						this)
						.setSmallIcon(R.mipmap.shark_app_icon)
						.setLargeIcon(bm)
						.setContentTitle(
								getResources().getString(R.string.app_name))
						.setContentText(message).setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setContentIntent(pendingIntent);

				NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

				notificationManager.notify(random_no,
						notificationBuilder.build());

			}

		} 

	}
}
