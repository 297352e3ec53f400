/*
 * Handles the result of a drug lookup started from an ExplanationSpan. On success it fills the
 * popup with the DrugInfo name, an optional alias, an effect heading and the effect text, then
 * binds the arrow row and shows the popup. On failure it closes the loading dialog and shows a
 * network-error toast.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.cache.DrugInfo;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class DrugResponseHandler implements RequestCallback {
    final ExplanationSpan page;

    DrugResponseHandler(ExplanationSpan page) {
        this.page = page;
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // Results that arrive after the span was cancelled are dropped.
        if (page.cancelled) {
            return;
        }
        DrugInfo drugInfo = (DrugInfo) response.getData();
        page.loadingDialog.cancel();
        page.titleView.setText(drugInfo.getName());
        if ((drugInfo.getAlias() != null) && (!drugInfo.getAlias().equals(""))) {
            page.aliasView.setVisibility(View.VISIBLE);
            page.aliasView.setText("别名:" + drugInfo.getAlias());
        }
        // The heading is made visible only when there is effect text. With no effect, the subtitle
        // keeps its earlier visibility and the body below falls back to the empty-intro string.
        if ((drugInfo.getEffect() != null) && (!drugInfo.getEffect().equals(""))) {
            page.subtitleView.setVisibility(View.VISIBLE);
            page.subtitleView.setText("功效主治:");
        }
        if (TextUtils.isEmpty(drugInfo.getEffect())) {
            page.contentView.setText(R.string.tag_info_emtpty_intro);
        } else {
            page.contentView.setText(drugInfo.getEffect());
        }
        page.arrowLayout.setOnClickListener(new DrugClickListener(this, drugInfo));
        page.popupDialog.show();
    }

    @Override
    public final void onFailure(Request request, Exception exception) {
        page.loadingDialog.cancel();
        Toast.makeText(page.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    }
}
