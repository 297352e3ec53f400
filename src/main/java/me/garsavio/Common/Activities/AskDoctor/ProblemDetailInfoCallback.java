/*
 * Request callback that turns a disease or drug lookup into a content popup on
 * ProblemDetailActivity. Both outcomes dismiss dialog 71 first. On success the response data is
 * checked against four known types, each giving a name, an optional alias and a description, and
 * showProblemContentPopup receives them. Data of an unknown type still opens the popup, with all
 * four strings empty.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.cache.DiseaseDetail;
import me.garsavio.GarsavioYunqi.cache.DiseaseInfo;
import me.garsavio.GarsavioYunqi.cache.DrugInfo;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class ProblemDetailInfoCallback implements RequestCallback {
    @Override
    public void onFailure(Request request, Exception e) {
        try {
            activity.dismissDialog(71);
            // The toast shares a try block with dismissDialog, so any exception from dismissing
            // dialog 71 skips the network-error toast.
            Toast toast = Toast.makeText(activity, R.string.default_network_error, Toast.LENGTH_SHORT);
            toast.show();
            return;
        } catch(Exception ex) {
            return;
        }
    }

    @Override
    public void onSuccess(Request request, Response response) {
        try {
            activity.dismissDialog(71);
            String name = "";
            String alias = "";
            String desc = "";
            String desc_title = "";
            Object data = response.getData();
            if (data instanceof DiseaseDetail) {
                DiseaseDetail detail = (DiseaseDetail)data;
                name = detail.getName();
                alias = detail.getAlias();
                desc = detail.getIntro();
            } else if (data instanceof me.garsavio.GarsavioYunqi.model.DiseaseInfo) {
                // The model package's DiseaseInfo is written with its full name because the cache
                // DiseaseInfo is also imported; this branch reads no alias, so alias stays empty.
                me.garsavio.GarsavioYunqi.model.DiseaseInfo info = (me.garsavio.GarsavioYunqi.model.DiseaseInfo)data;
                name = info.getName();
                desc = info.getIntro();
            } else if (data instanceof DiseaseInfo) {
                DiseaseInfo info2 = (DiseaseInfo)data;
                name = info2.getName();
                alias = info2.getAlias();
                desc = info2.getIntro();
            } else if (data instanceof DrugInfo) {
                DrugInfo info3 = (DrugInfo)data;
                name = info3.getName();
                alias = info3.getAlias();
                desc = info3.getEffect();
                // Only drug data gets a description title, and only when its effect text is
                // non-empty.
                if (!TextUtils.isEmpty(desc)) {
                    desc_title = "功效主治:";
                }
            }
            // The alias label is added only when an alias exists: "X" becomes "别名:X", while an
            // empty or null alias passes through unchanged.
            String alias_title = alias;
            if (!TextUtils.isEmpty(alias_title)) {
                alias_title = "别名:" + alias_title;
            }
            activity.showProblemContentPopup(name, alias_title, desc_title, desc);
            return;
        } catch (Exception e) {
            // Any exception in onSuccess, for example from dismissDialog or a getter, ends the
            // callback silently without a popup.
            return;
        }
    }

    ProblemDetailInfoCallback(ProblemDetailActivity activity2) {
        activity = activity2;
    }

    final ProblemDetailActivity activity;
}
