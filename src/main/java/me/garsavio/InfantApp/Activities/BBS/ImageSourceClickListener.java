/*
 * Handles the image-source chooser built by the edit activity. Item 0 starts the camera and item 1
 * opens the gallery with the code onActivityResult expects; any other item does nothing.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import me.garsavio.GarsavioYunqi.cache.CameraNavigator;
import me.garsavio.GarsavioYunqi.cache.FilePaths;

final class ImageSourceClickListener implements android.content.DialogInterface.OnClickListener
{

    ImageSourceClickListener(BBSEditActivity activity)
    {
        editActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        switch(i)
        {
        case 0:
            takePhoto();
            break;

        case 1:
            CameraNavigator.pickImage(editActivity, 31);
            break;

        default:
            break;
        }
    }

    private void takePhoto()
    {
        // Cleared first so that a failed file creation leaves imageUri null rather than an earlier
        // capture's uri. The camera still starts without an output extra, and the result then
        // depends on the returned data.
        editActivity.imageUri = null;
        try
        {
            editActivity.imageUri = Uri.fromFile(FilePaths.newImageFile());
        }
        catch(Exception exception) { }
        Uri uri = editActivity.imageUri;
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if(uri != null)
            intent.putExtra("output", uri);
        editActivity.startActivityForResult(intent, 43);
    }

    final BBSEditActivity editActivity;
}
