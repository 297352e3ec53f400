/*
 * Runs when the delete dialog is confirmed. It finds which thumbnail was long-pressed, removes the
 * path at that slot from imagePaths and redraws the thumbnails.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

final class DeleteImageClickListener implements android.content.DialogInterface.OnClickListener
{

    DeleteImageClickListener(ImageLongClickListener listener, View view)
    {
        owner = listener;
        imageView = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        ImageView imageViews[] = (new ImageView[] {
            owner.editActivity.image1View, owner.editActivity.image2View, owner.editActivity.image3View
        });
        // The button argument is reused as the loop index. Slot order matches imagePaths order, so
        // the slot number is the list index.
        for(i = 0; i < imageViews.length; i++)
            if(imageView == imageViews[i])
                owner.editActivity.imagePaths.remove(i);

        owner.editActivity.refreshImageViews();
    }

    final ImageLongClickListener owner;
    private final View imageView;
}
