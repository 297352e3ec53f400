/*
 * Arrow click in the popup for a DiseaseInfo: closes the popup and starts
 * AskDocNodeDiseaseDetailActivity with the info under the extra key disease_detail.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeDiseaseDetailActivity;
import me.garsavio.GarsavioYunqi.model.DiseaseInfo;

final class DiseaseInfoClickListener
    implements android.view.View.OnClickListener
{
    final DiseaseInfoCallback callback;
    private final DiseaseInfo info;

    DiseaseInfoClickListener(DiseaseInfoCallback callback, DiseaseInfo info)
    {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void onClick(View view)
    {
        callback.span.popupDialog.cancel();
        Activity activity = callback.span.activity;
        DiseaseInfo target = info;
        Intent intent = new Intent(activity, AskDocNodeDiseaseDetailActivity.class);
        // This key differs from the DiseaseDetail path's key, so each target activity reads its
        // own.
        intent.putExtra("disease_detail", target);
        activity.startActivity(intent);
    }
}
