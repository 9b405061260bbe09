/*
 * Read-only content provider that answers whether an app id is activated by reading the
 * is_activated column of table mg_sdk_av in the private mg_sdk_activated database. onCreate only
 * registers the one matching path, and query opens the database lazily on its first call. The
 * delete, getType, insert and update overrides return 0 or null without touching the database.
 */
package com.talvibex.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MGActivatedContentProvider extends ContentProvider {
	private UriMatcher um;
	private final String AUTHORITY = "com.cyvenor.mg_sdk_activated";
	private SQLiteDatabase db;

	@Override
	public int delete(Uri arg0, String arg1, String[] arg2) {
		return 0;
	}

	@Override
	public String getType(Uri arg0) {
		return null;
	}

	@Override
	public Uri insert(Uri arg0, ContentValues arg1) {
		return null;
	}

	@Override
	public boolean onCreate() {
		um = new UriMatcher(UriMatcher.NO_MATCH);
		// Only the mg_sdk_activated path under AUTHORITY maps to code 1, and every other URI
		// yields NO_MATCH.
		um.addURI(AUTHORITY, "mg_sdk_activated", 1);
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String where,
			String[] selectionArgs, String sortOrder) {
		// Synchronized so that concurrent first queries open the database only once.
		synchronized (this) {
			if (db == null) {
				db = getContext()
						.openOrCreateDatabase(                          //打开/创建数据库
								"mg_sdk_activated",                                //数据库
								Context.MODE_PRIVATE,                          //私有权限
								null);                                         //不需要CusorFactory
			}
		}
		Cursor c = null;
		// An unmatched URI skips the switch and returns a null cursor.
		switch (um.match(uri)) {
		case 1:
			// The where parameter is bound as the app_id value, so a caller passes the app id
			// itself, not a selection clause.
			c = db.query("mg_sdk_av",
					new String[] { "is_activated" },
					"app_id = ?",
					new String[] { where },
					null,
					null,
					null);
			break;
		}
		return c;
	}

	@Override
	public int update(Uri arg0, ContentValues arg1, String arg2, String[] arg3) {
		return 0;
	}
}
