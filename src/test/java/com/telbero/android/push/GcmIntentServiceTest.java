/*
 * Tests the push path under Robolectric. A GCM broadcast must reach GcmBroadcastReceiver, which
 * starts GcmIntentService under a wake lock. The service must then post, replace or skip a
 * notification and release the lock. The receive helper drives one push through both steps. The
 * tests read what was posted from the shadow NotificationManager, finding each notification by its
 * id as tag and the id's hashCode as number.
 */
package com.telbero.android.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import com.telbero.android.app11962.R;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE));

	/** Broadcasts a push to the app and runs the service intent that the receiver starts. */
	private void receive(String... extras) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
		// Extras come as key, value pairs, so receive("telbero", "n2") puts one extra; an odd
		// count fails on extras[i + 1].
		for (int i = 0; i < extras.length; i += 2) {
			push.putExtra(extras[i], extras[i + 1]);
		}
		app.sendBroadcast(push);
		// The broadcast is delivered on the main looper, so the receiver has run and taken the
		// wake lock only after idling it.
		shadowOf(Looper.getMainLooper()).idle();
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		// Robolectric runs no started service by itself, so the service is built from the intent
		// the receiver started and handles it once; it must release the receiver's lock.
		Robolectric.buildIntentService(GcmIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
		assertFalse(wakeLock.isHeld());
	}

	@Test
	public void pushPostsNotificationThatOpensPhoneScreen() {
		receive("telbero", "n1", "title", "First", "text", "Hello");
		// Same id as the first push, so its notification must replace the first one rather than
		// add a second.
		receive("telbero", "n1", "title", "Second", "text", "Again");
		assertEquals(1, notifications.size());
		Notification notification = notifications.getNotification("n1", "n1".hashCode());
		assertEquals("Second", shadowOf(notification).getContentTitle());
		assertEquals("Again", shadowOf(notification).getContentText());
		assertEquals(R.drawable.telbero_icon, notification.getSmallIcon().getResId());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SGActivitySmartphone.class.getName(), tap.getComponent().getClassName());
		assertEquals("n1", tap.getStringExtra("telbero"));
	}

	@Test
	@Config(qualifiers = "large")
	public void pushOnLargeScreenOpensTabletScreen() {
		receive("telbero", "n2");
		Intent tap = shadowOf(notifications.getNotification("n2", "n2".hashCode()).contentIntent).getSavedIntent();
		assertEquals(SGActivityTablet.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void errorsDeletedMessagesAndPushesWithoutIdPostNothing() {
		// Both carry an id, but the send_error and deleted_messages types must post nothing; the
		// last push has no "telbero" id at all.
		receive("message_type", "send_error", "telbero", "n3");
		receive("message_type", "deleted_messages", "telbero", "n3");
		receive("title", "No id");
		assertEquals(0, notifications.size());
	}
}
