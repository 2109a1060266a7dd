/*
 * Detects changes to the installed APK by comparing the CRC-32 values of two zip entries with
 * values kept in private SharedPreferences for the current version code. On the first run, or
 * after the version code changes, perform records fresh CRCs and reports success. Otherwise, any
 * stored positive CRC that differs from the current one is reported as a failure detail holding
 * the stored and current values. The two read methods open the APK at the package code path and
 * return -1 on I/O errors.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import unnamed.ChecksumKeys;
import unnamed.CheckConstants;
import unnamed.CheckDetail;
import unnamed.CheckResult;
import unnamed.PackageCheckBase;
import unnamed.ResultCallback3;

public final class ApkChecksumCheck extends PackageCheckBase {

	public final Context context;

	public ApkChecksumCheck(Context context) {
		this.context = context;
	}

	@Override
	public final String getId() {
		return (String) CheckConstants.apkChecksumId.deserialize();
	}

	@Override
	public final void perform(Check.Emitter<CheckResult> emitter) {
		SharedPreferences prefs = context.getSharedPreferences(
				(String) CheckConstants.prefsName.deserialize(), Context.MODE_PRIVATE);

		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			long versionCode;
			// getLongVersionCode exists from API 28; older releases use the int versionCode field.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				versionCode = info.getLongVersionCode();
			} else {
				versionCode = info.versionCode;
			}

			String versionKey = (String) ChecksumKeys.versionCodeKey.deserialize();
			boolean hasStored = prefs.contains(versionKey);

			// A missing or different stored version code refreshes the baseline instead of
			// comparing, so an app update is never reported as a mismatch.
			if (!hasStored || prefs.getLong(versionKey, -1L) != versionCode) {
				storeVersionChecksums(versionCode, prefs);
			} else {
				List<CheckDetail<String>> details = new ArrayList<CheckDetail<String>>();

				String dexKey = (String) ChecksumKeys.dexCrcKey.deserialize();
				long storedDexCrc = prefs.getLong(dexKey, -1L);
				long currentDexCrc = readDexCrc();
				// A stored value of zero or less counts as "not recorded" and is skipped. A
				// current read of -1 against a stored positive CRC is reported as a mismatch.
				if (storedDexCrc > 0 && storedDexCrc != currentDexCrc) {
					details.add(new CheckDetail<String>(
							(String) ChecksumKeys.dexCrcLabel.deserialize(),
							String.valueOf(storedDexCrc),
							String.valueOf(currentDexCrc)));
				}

				String resourcesKey = (String) ChecksumKeys.resourcesCrcKey.deserialize();
				long storedResourcesCrc = prefs.getLong(resourcesKey, -1L);
				long currentResourcesCrc = readResourcesCrc();
				if (storedResourcesCrc > 0 && storedResourcesCrc != currentResourcesCrc) {
					details.add(new CheckDetail<String>(
							(String) ChecksumKeys.resourcesCrcLabel.deserialize(),
							String.valueOf(storedResourcesCrc),
							String.valueOf(currentResourcesCrc)));
				}

				if (!details.isEmpty()) {
					CheckResult failure = new CheckResult(false, details);
					((ResultCallback3) emitter).onResult(failure);
					return;
				}
			}
		} catch (PackageManager.NameNotFoundException ignored) {
		}

		// Reached after a baseline write, when no entry differs, or when the package lookup throws
		// NameNotFoundException.
		CheckResult success = new CheckResult(true, null);
		((ResultCallback3) emitter).onResult(success);
	}

	public final long readDexCrc() {
		ZipFile zip = null;
		try {
			zip = new ZipFile(context.getPackageCodePath());
			ZipEntry dexEntry = zip.getEntry((String) ChecksumKeys.dexEntryName.deserialize());
			return dexEntry.getCrc();
		} catch (IOException e) {
			return -1;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public final long readResourcesCrc() {
		ZipFile zip = null;
		try {
			zip = new ZipFile(context.getPackageCodePath());
			ZipEntry resourcesEntry = zip.getEntry((String) ChecksumKeys.resourcesEntryName.deserialize());
			return resourcesEntry.getCrc();
		} catch (IOException e) {
			return -1;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * Each CRC is written only when positive, so a failed read leaves any earlier value under that
	 * key. The version code is always written, and commit saves synchronously before perform
	 * returns.
	 */
	public final void storeVersionChecksums(long versionCode, SharedPreferences prefs) {
		long dexCrc = readDexCrc();
		long resourcesCrc = readResourcesCrc();
		SharedPreferences.Editor editor = prefs.edit();
		if (resourcesCrc > 0) {
			editor.putLong((String) ChecksumKeys.resourcesCrcKey.deserialize(), resourcesCrc);
		}
		if (dexCrc > 0) {
			editor.putLong((String) ChecksumKeys.dexCrcKey.deserialize(), dexCrc);
		}
		editor.putLong((String) ChecksumKeys.versionCodeKey.deserialize(), versionCode);
		editor.commit();
	}
}
