// Stand-in for the maker's library, which can't be had: keeps where and from which level errors go.
package com.telbero.android.lib.controller;

import android.content.Context;

public class ErrorReporter {

	public String reportUrl;
	public int logLevel;

	public static ErrorReporter create(Context context) {
		return new ErrorReporter();
	}

	public void setReportUrl(String reportUrl) {
		this.reportUrl = reportUrl;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}
}
