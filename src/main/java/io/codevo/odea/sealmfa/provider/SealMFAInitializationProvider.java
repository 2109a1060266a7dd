/*
 * Uses a content provider that serves no data as a startup hook. Android creates it when the
 * process starts, and its onCreate first sets up security providers and then runs the startup
 * initializer. Every data method returns 0 or null.
 */
package io.codevo.odea.sealmfa.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import unnamed.SecurityProviderCache;
import unnamed.StartupInitializer;

public final class SealMFAInitializationProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // Runs once at app startup, before any activity is created.
        SecurityProviderCache.INSTANCE.initProviders();
        // This call comes after initProviders, so anything it does can already use the providers
        // set up on the line above.
        StartupInitializer.INSTANCE.initialize();
        // Returning true tells Android the provider loaded successfully.
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
