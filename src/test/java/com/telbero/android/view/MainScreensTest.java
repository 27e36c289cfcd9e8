/*
 * Tests the app's launch and main screens under Robolectric. SGStartupPage must finish and start
 * the phone activity or, with the "large" qualifier, the tablet one, which must bind its views and
 * take the client key from SGClientContentProvider. Other tests cover the provider keeping its
 * key, and release builds installing a crash handler that passes crashes on. They also cover push
 * ids opened from launch and new intents, and the debug-only ServerConfigDialog, which stores
 * server settings and finishes the screen on Back.
 */
package com.telbero.android.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.container.SGPushOverlayContainer;
import com.telbero.android.lib.view.custom.dialog.ServerConfigDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

	/** Android creates the app's providers with its process, before any activity. */
	@Before
	public void startProcess() {
		// getClientKey stays null until a provider has run onCreate, so every test creates one
		// first.
		Robolectric.setupContentProvider(SGClientContentProvider.class);
	}

	/** SGStartupPage as the launcher starts it: it must finish and start one main screen. */
	private Intent launch() {
		SGStartupPage page = Robolectric.setupActivity(SGStartupPage.class);
		assertTrue(page.isFinishing());
		// Null if the page started nothing, in which case the callers fail on getComponent.
		return shadowOf(page).getNextStartedActivity();
	}

	/** The layout's six views bound, configured with the client key, the version name loaded. */
	private void assertMainScreen(SGActivityMain activity) {
		View[] views = {activity.mainContentLayout, activity.navigationBarLayout, activity.menuBarLayout, activity.navigationAndContentContainer, activity.splashScreenContainer, activity.pushOverlayContainer};
		for (View view : views) {
			assertNotNull(view);
		}
		assertEquals(SGClientContentProvider.getClientKey(), SGActivityAbstract.clientKey);
		assertEquals("1.1.5", activity.notificationController.appVersion);
	}

	@Test
	public void launchOpensPhoneScreen() {
		Intent main = launch();
		assertEquals(SGActivitySmartphone.class.getName(), main.getComponent().getClassName());
		// Built from the exact intent the startup page sent, so whatever it put on that intent
		// reaches the screen.
		assertMainScreen(Robolectric.buildActivity(SGActivitySmartphone.class, main).setup().get());
	}

	@Test
	@Config(qualifiers = "large")
	public void launchOpensTabletScreenOnLargeScreen() {
		Intent main = launch();
		assertEquals(SGActivityTablet.class.getName(), main.getComponent().getClassName());
		assertMainScreen(Robolectric.buildActivity(SGActivityTablet.class, main).setup().get());
	}

	@Test
	public void clientKeyIsKeptWhenProviderIsCreatedAgain() {
		String key = SGClientContentProvider.getClientKey();
		// A fresh provider instance runs onCreate again; it must read the stored key instead of
		// making a new one.
		Robolectric.setupContentProvider(SGClientContentProvider.class);
		assertEquals(key, SGClientContentProvider.getClientKey());
	}

	@Test
	public void releaseBuildReportsCrashesAndHandsThemOn() {
		final Throwable[] handedOn = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Set before the activity is built, because the crash handler it installs keeps whatever
		// handler is default at that moment and passes crashes on to it.
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn[0] = throwable);
		try {
			SGActivitySmartphone activity = Robolectric.setupActivity(SGActivitySmartphone.class);
			assertEquals("https://api.vendor.example/applog/error", activity.errorReporter.reportUrl);
			assertEquals(Log.ERROR, activity.errorReporter.logLevel);
			RuntimeException crash = new RuntimeException("crash");
			// Calls the now-default handler, the one the activity installed, directly with the
			// crash.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertSame(crash, handedOn[0]);
			// The crash handler's report URL differs from the error reporter's URL checked above.
			assertTrue(ShadowLog.getLogsForTag("CrashHandler").get(0).msg.contains("https://api.vendor.example/applog/crash"));
		} finally {
			// Restores the earlier handler so later tests start with it.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void pushIdIsOpenedOnLaunchAndNewIntentButNotTwice() {
		Intent tap = new Intent(RuntimeEnvironment.getApplication(), SGActivitySmartphone.class).putExtra("telbero", "open-1");
		ActivityController<SGActivitySmartphone> controller = Robolectric.buildActivity(SGActivitySmartphone.class, tap).setup();
		SGPushOverlayContainer overlay = controller.get().pushOverlayContainer;
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The overlay's first child shows the id taken from the tap intent's "telbero" extra.
		assertEquals("open-1", ((TextView) overlay.getChildAt(0)).getText().toString());
		overlay.setVisibility(View.GONE);
		// Hidden by hand, then sent the same id again: it must stay hidden, so an id already
		// opened is not opened twice.
		controller.newIntent(tap);
		assertEquals(View.GONE, overlay.getVisibility());
		// A different id opens the overlay again and replaces its text.
		controller.newIntent(new Intent(tap).putExtra("telbero", "open-2"));
		assertEquals("open-2", ((TextView) overlay.getChildAt(0)).getText().toString());
	}

	private ServerConfigDialog debugDialog(ActivityController<SGActivityTablet> controller) {
		// Null when the activity has not shown a dialog under this tag.
		return (ServerConfigDialog) controller.get().getSupportFragmentManager().findFragmentByTag("SGServerConfigDialog");
	}

	@Test
	@Config(qualifiers = "large")
	public void debugDialogStoresServerConfigThatRecreationApplies() {
		// Flagged before the activity is built so its setup sees a debug build.
		RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		ActivityController<SGActivityTablet> controller = Robolectric.buildActivity(SGActivityTablet.class).setup();
		// A debug build leaves the default crash handler as it was.
		assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
		AlertDialog dialog = (AlertDialog) debugDialog(controller).getDialog();
		LinearLayout fields = (LinearLayout) shadowOf(dialog).getView();
		// The first field starts filled with the current API server URL.
		assertEquals("https://api.vendor.example/", ((EditText) fields.getChildAt(0)).getText().toString());
		((EditText) fields.getChildAt(0)).setText("http://localhost:8080/");
		((EditText) fields.getChildAt(1)).setText("debugApp");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		// After recreation the dialog is gone and the values entered are the ones in effect.
		assertNull(debugDialog(controller));
		assertEquals("http://localhost:8080/", SGActivityAbstract.apiServerUrl);
		assertEquals("debugApp", SGActivityAbstract.appIdentifier);
	}

	@Test
	@Config(qualifiers = "large")
	public void backOnDebugDialogLeavesScreen() {
		RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		ActivityController<SGActivityTablet> controller = Robolectric.buildActivity(SGActivityTablet.class).setup();
		// Back cancels the dialog, whose onCancel hands Back to the activity when it is a
		// BackPressListener; here that must finish the screen.
		debugDialog(controller).getDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
	}
}
