/*
 * Handles the result of a checkup lookup started from an ExplanationSpan. On success it fills the
 * span's popup with the DiseaseInfo name, an optional alias and the intro, binds the arrow row to
 * open the details, and shows the popup. On failure it only closes the loading dialog and shows a
 * network-error toast.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.cache.DiseaseInfo;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class CheckupResponseHandler implements RequestCallback {
    final ExplanationSpan page;

    CheckupResponseHandler(ExplanationSpan page) {
        this.page = page;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // Once the span is marked cancelled, a late result is dropped and leaves the loading
        // dialog and popup untouched.
        if (page.cancelled) {
            return;
        }
        DiseaseInfo diseaseInfo = (DiseaseInfo) response.getData();
        page.loadingDialog.cancel();
        page.titleView.setText(diseaseInfo.getName());

        // A null or empty alias leaves the alias row at whatever visibility it already had; this
        // method only ever makes it visible.
        if (diseaseInfo.getAlias() != null && !diseaseInfo.getAlias().equals("")) {
            page.aliasView.setVisibility(View.VISIBLE);
            page.aliasView.setText("别名:" + diseaseInfo.getAlias());
        }
        if (TextUtils.isEmpty(diseaseInfo.getIntro())) {
            // An empty intro shows the fallback string instead of a blank body.
            page.contentView.setText(R.string.tag_info_emtpty_intro);
        } else {
            page.contentView.setText(diseaseInfo.getIntro());
        }
        page.arrowLayout.setOnClickListener(new CheckupClickListener(this, diseaseInfo));
        page.popupDialog.show();
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        page.loadingDialog.cancel();
        Toast.makeText(page.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    }
}
