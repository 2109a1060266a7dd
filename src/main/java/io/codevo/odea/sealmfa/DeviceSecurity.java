package io.codevo.odea.sealmfa;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * This class defines the status of the 
 * keyguard. If it has been secured (using 
 * code, password or ....etc)
 */
public final class DeviceSecurity {
	
	
	/**
	 * 
	 * Checks if the device of the {@link Context} has been secured.
	 *
	 * @param context the {@link Context} to check against
	 * @return true if secured, false otherwise.
	 */
	public static boolean isSecure(Context context) {
		// KeyguardManager.isDeviceSecure requires API 23 or later.
		return KeyguardSecurity.isDeviceSecure2(context);
	}
	
	
	
	
	/** Utility class hosting lock setting checks.
	 */
	public static final class LockSettings {
		
		
		/** Checks if the pattern lock is enabled or the keyguard of the
		 * passed {@link Context} is secured.
		 * @param context the {@link Context} to check against
		 * @return true if locked, false otherwise
		 */
		public static boolean isSecured(Context context) {
			// True if either check passes; the pattern setting is read first.
			return LockSettings.isPatternLockEnabled(context) || LockSettings.isKeyguardSecure2(context);
		}
		
		
		
		/**
		 * Checks if the keyguard is secured.
		 * 
		 * @param context the contex to check against
		 * @return true if locked, false otherwise
		 */
		public static boolean isKeyguardSecure2(Context context) {
			// get the keyguard manager
			KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			// return the value
			return keyguardManager.isKeyguardSecure();
			
		}
		
		
		
		/**
		 * Checks if the pattern locking mechanism is enabled.
		 * 
		 * @param context the {@link Context} to check against
		 * 
		 * @return true if enabled, false otherwise
		 */
		public static boolean isPatternLockEnabled(Context context) {
			// try to access the content resolver of the device's contents
			ContentResolver contentResolver = context.getContentResolver();
			boolean result = false;
			try {
				// check if lock pattern has been enabled in this device (will return integer)
				int i = Settings.Secure.getInt(contentResolver, "lock_pattern_autolock");
				// check if 
				// 	int is 1 (i.e return true if 1)
				result = (1 == i);
			} catch (Settings.SettingNotFoundException | SecurityException e) {
				// return false in case the setting was not found or is not readable
				result = false;
			}
			return result;
		}
		
	}
	
	
	
	
	public static final class KeyguardSecurity {
		
		/** Static util class. Can't be instantiated or extended
		 */
		private KeyguardSecurity() {}
		
		
		/**
		 * Checks if the device is secured with a PIN, pattern or password.
		 * 
		 * @param context the {@link Context} to check against
		 * @return true if secured, false otherwise
		 */
		public static boolean isDeviceSecure2(Context context) {
			KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			// return the value
			return keyguardManager.isDeviceSecure();
			
		}
	}
}
