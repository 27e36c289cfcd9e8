/*
 * Gives each install one lasting client key: the first time Android creates this provider,
 * onCreate finds no "client_key" in the private "sg_client" preferences and stores a random UUID
 * there, and every later creation reads that same value back. The key lives in a static field that
 * getClientKey reads, so it is null until onCreate has run.
 */
package com.telbero.android.controller.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.util.UUID;

/**
 * Created with the app's process. It makes this install's client key once and keeps it.
 */
public class SGClientContentProvider extends ContentProvider {

	private static String clientKey;

	@Override
	public boolean onCreate() {
		SharedPreferences prefs = getContext().getSharedPreferences("sg_client", Context.MODE_PRIVATE);
		clientKey = prefs.getString("client_key", null);
		if (clientKey == null) {
			clientKey = UUID.randomUUID().toString();
			// commit writes before onCreate returns, so the key is stored even if the process ends
			// right after.
			prefs.edit().putString("client_key", clientKey).commit();
		}
		return true;
	}

	public static String getClientKey() {
		return clientKey;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
