/*
 * Stores collected problem ids in one shared-preferences string under "collectProblem", separated
 * by ";; ", newest first. addProblem puts an id at the front unless containsProblem already finds
 * it. removeProblem rebuilds the string without that id. Each change is committed at once. One
 * instance is shared and built from the first Context passed in.
 */
package me.garsavio.Common.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class CollectedProblemStore {
    private static CollectedProblemStore instance;
    private SharedPreferences preferences;

    private CollectedProblemStore(Context context) {
        this.preferences = context.getSharedPreferences("GarsaVio", 0);
    }

    public static CollectedProblemStore getInstance(Context context) {
        if (instance == null) {
            instance = new CollectedProblemStore(context);
        }
        return instance;
    }

    public final void addProblem(String str) {
        String string = this.preferences.getString("collectProblem", "");
        if (!containsProblem(str)) {
            // Starting from empty, adding "a" and then "b" stores "b;; a;; ". split later drops
            // the trailing empty piece, giving ["b", "a"].
            this.preferences.edit().putString("collectProblem", str + ";; " + string).commit();
        }
    }

    public final void removeProblem(String str) {
        String string = this.preferences.getString("collectProblem", "");
        if (string.length() != 0) {
            String[] strArr = string.split(";; ");
            int length = strArr.length;
            int index = 0;
            int i = -1;
            while (true) {
                if (index > length - 1) {
                    break;
                } else if (strArr[index].equals(str)) {
                    i = index;
                    break;
                } else {
                    index++;
                }
            }
            // Only the first match is removed. The remaining ids are joined again, each followed
            // by ";; ". For example, removing "b" from "b;; a;; " stores "a;; ", and removing the
            // last id stores "".
            if (i != -1) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i2 = 0; i2 <= length - 1; i2++) {
                    if (i2 != i) {
                        stringBuffer.append(strArr[i2]).append(";; ");
                    }
                }
                this.preferences.edit().putString("collectProblem", stringBuffer.toString()).commit();
            }
        }
    }

    public final boolean containsProblem(String str) {
        String string = this.preferences.getString("collectProblem", "");
        if (string.length() != 0) {
            String[] strArr = string.split(";; ");
            for (int length = strArr.length - 1; length >= 0; length--) {
                if (strArr[length].equals(str)) {
                    return true;
                }
            }
        }
        return false;
    }
}
