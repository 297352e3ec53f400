/*
 * One instance per process, made on the first getInstance with the context given then; later
 * contexts are ignored. update writes both values in a single commit to the account_status
 * preferences file, replacing the previous pair.
 */
package me.garsavio.GarsavioYunqi.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the account status that the server sends with each login (its type and value).
 */
public final class AccountStatusStore {
    private static AccountStatusStore instance;
    private SharedPreferences prefs;

    private AccountStatusStore(Context context) {
        prefs = context.getSharedPreferences("account_status", 0);
    }

    public static AccountStatusStore getInstance(Context context) {
        if (instance == null)
            instance = new AccountStatusStore(context);
        return instance;
    }

    public final void update(String statusType, String statusValue) {
        prefs.edit().putString("status_type", statusType).putString("status_value", statusValue).commit();
    }
}
