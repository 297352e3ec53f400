/*
 * Static holder for three codes and a token taken from InviteInfo. clear resets them, and
 * SessionManager calls it on logout.
 */
package me.garsavio.GarsavioYunqi.support;

import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.api.InviteInfo;

public final class UserState {
	/**
	 * -1 marks a code as unset. isValid needs all three codes at zero or above plus a non-empty
	 * token.
	 */
	private static int codeA = -1;
	private static int codeB = -1;
	private static int codeC = -1;
	private static String token = "";

	public static void clear() {
		codeA = -1;
		codeB = -1;
		codeC = -1;
		token = "";
	}

	public static void setCodeA(int paramInt) {
		codeA = paramInt;
	}

	public static void setToken(String token) {
		UserState.token = token;
	}

	public static void load(InviteInfo inviteInfo) {
		if (inviteInfo != null) {
			codeA = inviteInfo.codeA;
			codeC = inviteInfo.codeC;
			codeB = inviteInfo.codeB;
			// A null or empty token in the new info keeps the previous token, while the codes are
			// always overwritten.
			if (!TextUtils.isEmpty(inviteInfo.token))
				token = inviteInfo.token;
		}
	}

	public static void setCodeB(int codeB) {
		UserState.codeB = codeB;
	}

	public static boolean isValid() {
		return ((codeA >= 0) && (codeB >= 0) && (codeC >= 0) && (!TextUtils
				.isEmpty(token)));
	}

	public static int getCodeB() {
		return codeB;
	}

	public static void setCodeC(int codeC) {
		UserState.codeC = codeC;
	}

	public static String getToken() {
		return token;
	}

}
