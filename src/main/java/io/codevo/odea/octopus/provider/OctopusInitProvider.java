/*
 * Bootstraps the library when the process starts by using the content provider lifecycle. onCreate
 * loads the native library, then builds an InitManager that shares the static event bus. Every
 * data operation is an inert stub.
 */
package io.codevo.odea.octopus.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import io.codevo.odea.octopus.internal.NativeBridge;
import io.codevo.odea.octopus.internal.ThreadPools;

import unnamed.EventBus;
import unnamed.InitManager;

public class OctopusInitProvider extends ContentProvider {

	public final static EventBus eventBus = new EventBus(ThreadPools.defaultExecutor);
	public static InitManager manager;
	
	@Override
	public final boolean onCreate() {
		
		// The native library is loaded first, so it is in place before the manager is constructed.
		NativeBridge.loadLibrary();
		
		final var context = getContext();
		// manager is static and assigned only here, so it stays null until the provider has been
		// created; returning true reports that startup succeeded.
		manager = new InitManager(context,eventBus);
		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// No rows are ever served; the provider is used only for its onCreate side effect.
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
