/*
 * Picks one kind of image and then starts the gallery picker for it.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.view.View;

/**
 * One of the kinds of image (its title is the view's tag): the image is then picked from the gallery.
 */
final class ImageTitleClickListener implements View.OnClickListener {
    final AskDoctorProblemActivity activity;

    ImageTitleClickListener(AskDoctorProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be a String, the title of the kind; it is stored before dialog 3 closes and
        // the picker starts.
        this.activity.mediaKey = (String) view.getTag();
        this.activity.dismissDialog(3);
        this.activity.startPickImage();
    }
}
