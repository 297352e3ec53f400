package me.garsavio.Common.Activities.AskDoctor;

import me.garsavio.Common.dialog.ImageDialogListener;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;

final class MineProblemSubmitCallback implements ImageDialogListener {
    @Override
    public void onImageSelected(String path) {
        activity.problemText = path;
        // The path is stored first. GarsavioDoctor.enabled then chooses the camera over the gallery.
        if (GarsavioDoctor.enabled) {
            activity.openCamera();
        } else {
            activity.openGallery();
        }
    }

    MineProblemSubmitCallback(MineProblemDetailActivity activity2) {
        activity = activity2;
    }

    final MineProblemDetailActivity activity;
}
