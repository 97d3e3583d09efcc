/*
 * Initializes the AthenaAnalytics and OneID libraries inside a ContentProvider's onCreate. When
 * the provider is declared in the manifest, Android runs this at process start, before
 * Application.onCreate, so no app code has to call it. The data methods serve nothing and return
 * null or 0.
 */
package com.transsion.gameplugins;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.transsion.ga.AthenaAnalytics;
import com.transsion.sdk.oneid.OneID;

public class AthenaInstaller extends ContentProvider{
	@Override
	public final boolean onCreate() {
		Context context = getContext();
		Log.d("GAD_Analytics", "Init athena in ContentProvider.");
		// Both libraries get the same numeric id 3622, and the account is set only after
		// AthenaAnalytics.init has run.
		AthenaAnalytics.init(context, "aha", 3622, false, true);
		OneID.init(context, 3622);
		AthenaAnalytics.setAccount((short) 0, "aha");
		return false;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
