/*
 * Arrow click in the popup for a DiseaseDetail: closes the popup, then starts
 * AskDocNodeDiseaseDetailFor39Activity with the detail under the extra key disease_detail_for_39.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Vip.AskDocNodeDiseaseDetailFor39Activity;
import me.garsavio.GarsavioYunqi.cache.DiseaseDetail;

final class DiseaseDetailClickListener
    implements android.view.View.OnClickListener
{
    final DiseaseDetailCallback callback;
    private final DiseaseDetail detail;

    DiseaseDetailClickListener(DiseaseDetailCallback callback, DiseaseDetail detail)
    {
        this.callback = callback;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view)
    {
        callback.span.popupDialog.cancel();
        Activity activity = callback.span.activity;
        DiseaseDetail target = detail;
        Intent intent = new Intent(activity, AskDocNodeDiseaseDetailFor39Activity.class);
        // The target activity must read this same key; as an Intent extra, the DiseaseDetail has
        // to be serializable or parcelable.
        intent.putExtra("disease_detail_for_39", target);
        activity.startActivity(intent);
    }
}
