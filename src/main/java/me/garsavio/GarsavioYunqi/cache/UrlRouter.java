/*
 * Keeps a process-wide map from URL prefix to activity class, which register fills. buildIntent
 * turns a URL into an explicit Intent, and the two openUrl methods start it, either plainly or for
 * a result. A URL with no matching prefix is logged and ignored, so routes must be registered
 * before a URL is opened.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Opens "garsavio://" URLs. The application registers a URL prefix for each screen; a URL opens
 * the activity of the longest registered prefix that it starts with. The query after the prefix
 * ("?a=1&b=x") is handed on as string extras, URL-decoded, which the activities read with
 * getIntent().getExtras().getString(key).
 */
public final class UrlRouter {
    /**
     * Keys are prefixes and values are activity classes; registering the same prefix again
     * replaces its class.
     */
    private static final Map routes = new HashMap();

    public static void register(String prefix, Class activityClass) {
        routes.put(prefix, activityClass);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = buildIntent(context, url);
        if (intent == null)
            return;
        // Only an activity context can start an activity in its own task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the URL for a result, which comes back to the activity's onActivityResult with the
     * given request code.
     */
    public static void openUrl(Activity activity, String url, int requestCode) {
        Intent intent = buildIntent(activity, url);
        if (intent != null)
            activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Null when no registered prefix matches the URL.
     */
    static Intent buildIntent(Context context, String url) {
        String prefix = null;
        for (Iterator it = routes.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            if (url.startsWith(key) && (prefix == null || key.length() > prefix.length()))
                prefix = key;
        }
        if (prefix == null) {
            Log.w("UrlRouter", "no route for " + url);
            return null;
        }
        Intent intent = new Intent(context, (Class) routes.get(prefix));
        String rest = url.substring(prefix.length());
        int query = rest.indexOf('?');
        if (query >= 0) {
            // Example: rest "?id=5&name=a%20b" gives the extras id="5" and name="a b". A pair with
            // no '=', or with nothing before it, is skipped, and a repeated key replaces the
            // earlier value.
            String[] pairs = rest.substring(query + 1).split("&");
            for (int i = 0; i < pairs.length; i++) {
                int eq = pairs[i].indexOf('=');
                if (eq > 0)
                    intent.putExtra(pairs[i].substring(0, eq), decode(pairs[i].substring(eq + 1)));
            }
        }
        return intent;
    }

    private static String decode(String value) {
        try {
            // URLDecoder also turns '+' into a space. UTF-8 is always supported, so returning the
            // raw value is only a fallback.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
