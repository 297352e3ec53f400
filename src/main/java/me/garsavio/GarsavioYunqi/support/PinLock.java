/*
 * Static PIN gate shared by the whole process. The PIN is read lazily from the pinCode preferences
 * file by hasPin, or set by savePin. verifyPin compares against that in-memory copy, so one of
 * those two must run first. isLocked combines the stored PIN, the disabled flag, the needsPin flag
 * and the gap between the timestamps recorded by touchActivity and markBackground.
 */
package me.garsavio.GarsavioYunqi.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PinLock {
	private static boolean needsPin = true;
	private static boolean pinDisabled = false;
	private static long lastActivity = 0;
	private static long lastBackground = 0;
	private static SharedPreferences prefs;
	private static String pinCode = null;
	private static boolean locked = true;

	public static void resetTimers() {
		lastBackground = System.currentTimeMillis();
		lastActivity = System.currentTimeMillis();
	}

	public static void savePin(Context context, String pinCode) {
		// A null PIN is stored as empty, which makes hasPin report that no PIN is set.
		if (pinCode == null) {
			pinCode = "";
		}
		if (prefs == null) {
			prefs = context.getSharedPreferences("pinCode", 0);
		}
		PinLock.pinCode = pinCode;
		prefs.edit().putString("pinCode", pinCode).commit();
		locked = false;
	}

	public static void setPinDisabled(boolean disabled) {
		pinDisabled = disabled;
	}

	public static boolean hasPin(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences("pinCode", 0);
			pinCode = prefs.getString("pinCode", "");
		}
		return !TextUtils.isEmpty(pinCode);
	}

	public static boolean verifyPin(String pinCode) {
		if (TextUtils.isEmpty(pinCode) || !pinCode.equals(PinLock.pinCode)) {
			return false;
		} else {
			locked = false;
			needsPin = false;
			return true;
		}
	}

	public static void clearNeedsPin() {
		needsPin = false;
	}

	public static boolean isLocked(Context context) {
		if (!hasPin(context) || pinDisabled) {
			return false;
		} else {
			// Unlocked only once the PIN was entered or needsPin cleared, and only if the last
			// activity came at most 60 s after the last background. Example: background at 0 and
			// activity at 90000 ms gives 90000 > 60000, so the result is locked.
			if (!needsPin && lastActivity - lastBackground <= 60000L) {
				locked = false;
			} else {
				locked = true;
			}
		}
		return locked;
	}

	public static void touchActivity() {
		lastActivity = System.currentTimeMillis();
	}

	public static void markBackground() {
		lastBackground = System.currentTimeMillis();
	}

	public static void unlock() {
		locked = false;
	}

	public static boolean isPinDisabled() {
		return pinDisabled;
	}
}
