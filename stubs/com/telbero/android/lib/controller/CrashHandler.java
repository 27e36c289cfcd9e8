// Stand-in for the maker's library, which can't be had: logs a crash report instead of sending it
// to the maker's server, then hands the exception on.
package com.telbero.android.lib.controller;

import android.content.Context;
import android.util.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	private String reportUrl;

	public static CrashHandler create(Context context) {
		return new CrashHandler();
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Log.e("CrashHandler", "crash report for " + reportUrl, throwable);
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, throwable);
		}
	}
}
