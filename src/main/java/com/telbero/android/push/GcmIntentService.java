/*
 * Turns incoming cloud-messaging intents into status-bar notifications. onHandleIntent reads the
 * message type. Send errors are logged and deleted-message notices are dropped. An ordinary
 * message with an id extra becomes a notification whose tap opens the tablet or phone main
 * activity, carrying only that id. Each intent, whatever its type or content, is finally handed to
 * GcmBroadcastReceiver.completeWakefulIntent.
 */
package com.telbero.android.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app11962.R;
import com.telbero.android.lib.push.PushHandler;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

/**
 * Handles push intents passed on by GcmBroadcastReceiver. Each message that carries a "telbero"
 * id is posted as a notification that opens the phone or tablet main activity.
 */
public class GcmIntentService extends IntentService implements PushHandler {

	private String tag = this.getClass().getSimpleName();
	private NotificationManager notificationManager;
	/**
	 * Recomputed for each ordinary message and used only within that call. IntentService runs
	 * onHandleIntent on one worker thread, one intent at a time.
	 */
	private boolean isTablet;
	
	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
	
		String messageType = gcm.getMessageType(intent);
		
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				Log.e(tag, "PushMessageType : Error");
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				// deleted messages are ignored
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				
				// Tablet only if all three hold: the masked size bits are LARGE or XLARGE (the
				// test is >=), the API level is Honeycomb or later, and the isTabletApp resource
				// is true. SGStartupPage uses the same test, so a notification opens the same
				// activity type as a normal launch.
				if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && this.getResources().getBoolean(R.bool.isTabletApp)) {
					//Tablet
					isTablet = true;
				}
				else {
					isTablet = false;
				}
				
				notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
				// The id is used three times: as the forwarded extra, as the notification tag, and
				// through hashCode as both request code and notification id.
				String notificationId = extras.getString("telbero");
				if(notificationId != null) {
					String title = extras.getString("title");
					String text = extras.getString("text");
					  
					// Title and text are shown only in the notification; the activity receives
					// just the id.
					Bundle params = new Bundle();
					params.putString("telbero", notificationId);

					// Put it back into the PendingIntent
					Intent resultIntent;
					if (isTablet) {
						resultIntent = new Intent(this, SGActivityTablet.class);
					}
					else {
						resultIntent = new Intent(this, SGActivitySmartphone.class);
					}
					resultIntent.putExtras(params);
					// With CLEAR_TOP and SINGLE_TOP, a running main activity is reused and gets
					// onNewIntent instead of a second instance. SGActivityMain handles that
					// through checkPushMessage.
					resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// A request code taken from the id's hash keeps different ids as separate
					// PendingIntents. UPDATE_CURRENT refreshes the extras of a matching one, and
					// ONE_SHOT lets it fire once.
					PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId.hashCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);
					
					// DEFAULT_ALL turns on the default sound, vibration and lights. Auto-cancel
					// removes the notification when it is tapped.
					NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
					    .setSmallIcon(R.drawable.telbero_icon)
					    .setContentTitle(title)
					    .setContentText(text)
					    .setDefaults(Notification.DEFAULT_ALL)
					    .setAutoCancel(true);
					
					mBuilder.setContentIntent(pendingIntent);

					// Tag plus id: a second message with the same id replaces the earlier
					// notification instead of stacking. Two ids whose hashes collide still stay
					// apart because their tags differ.
					notificationManager.notify(notificationId, notificationId.hashCode(), mBuilder.build());
				}
				else {
					Log.w(tag, "can not perform sendNotificationTest() => notificationId is null.");
				}
			}
		}
		// Reached for empty extras and ignored types too, so the wakeful hand-off is completed for
		// every intent.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
