/*
 * Static helpers that build implicit intents and start them from the given context. pickImage is
 * the only one that gets a result back, and it arrives through the activity's onActivityResult.
 * openUrl and sendSms accept any Context and add FLAG_ACTIVITY_NEW_TASK when that context is not
 * an Activity.
 */
package me.garsavio.GarsavioYunqi.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a job to another app: picking a picture from the gallery, showing a web page in the
 * browser, writing a text message.
 */
public final class CameraNavigator {
    /**
     * The picked picture comes back to onActivityResult with the request code, as the intent's
     * data uri.
     */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any image MIME type is accepted, so the chooser lists every app that offers images.
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android refuses to start an activity from a context that is not an activity unless the
        // new-task flag is set.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the messaging app with the text filled in; an empty number leaves the recipient for
     * the user to choose.
     */
    public static void sendSms(Context context, String phoneNumber, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        // sms_body is the extra messaging apps read to fill in the text.
        intent.putExtra("sms_body", text);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
