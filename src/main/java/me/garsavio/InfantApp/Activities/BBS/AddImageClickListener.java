package me.garsavio.InfantApp.Activities.BBS;

import android.view.View;

import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.cache.CameraNavigator;

final class AddImageClickListener implements View.OnClickListener
{

    AddImageClickListener(BBSEditActivity activity)
    {
        editActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // With GarsavioDoctor.enabled, the user chooses between camera and gallery. Otherwise the
        // gallery picker opens directly with the request code onActivityResult expects.
        if(GarsavioDoctor.enabled)
        {
            editActivity.showDialog(153);
            return;
        } else
        {
            CameraNavigator.pickImage(editActivity, 31);
            return;
        }
    }

    final BBSEditActivity editActivity;
}
