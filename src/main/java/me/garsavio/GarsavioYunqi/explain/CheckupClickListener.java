/*
 * Click handler put on the explanation popup's arrow row after a checkup lookup succeeds. It
 * closes the popup and opens the checkup detail activity, passing the loaded DiseaseInfo as the
 * "checkup" extra.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeCheckupActivity;
import me.garsavio.GarsavioYunqi.cache.DiseaseInfo;

final class CheckupClickListener implements View.OnClickListener {
    final CheckupResponseHandler parent;
    private final DiseaseInfo checkup;

    CheckupClickListener(CheckupResponseHandler parent, DiseaseInfo checkup) {
        this.parent = parent;
        this.checkup = checkup;
    }

    @Override
    public final void onClick(View view) {
        // The popup is cancelled before the new activity is launched, so it does not stay open
        // behind it.
        parent.page.popupDialog.cancel();
        Activity activity = parent.page.activity;
        DiseaseInfo info = checkup;
        Intent intent = new Intent(activity, AskDocNodeCheckupActivity.class);
        intent.putExtra("checkup", info);
        activity.startActivity(intent);
    }
}
