/*
 * Opens UserCenterActivity when the corner view of the response screen is tapped, using the
 * activity captured at construction as the launching context.
 */
package me.garsavio.GarsavioYunqi.Activities.AskDoctor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.UserCenter.UserCenterActivity;

final class OpenUserCenterClickListener implements View.OnClickListener {

    final AskDocResponseActivity activity;

    OpenUserCenterClickListener(AskDocResponseActivity AskDocResponseActivity) {
        this.activity = AskDocResponseActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        context.startActivity(new Intent(context, UserCenterActivity.class));
    }
}
