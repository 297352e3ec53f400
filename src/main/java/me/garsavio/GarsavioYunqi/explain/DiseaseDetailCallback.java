/*
 * Handles the reply to the disease request that ExplanationSpan sends for link type 0. On failure
 * it closes the loading dialog and shows the network-error toast. On success, unless the span was
 * cancelled meanwhile, it fills the popup's title, alias and content, wires the arrow to open the
 * full detail page and shows the popup.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.cache.DiseaseDetail;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

final class DiseaseDetailCallback
    implements RequestCallback
{
    final ExplanationSpan span;

    DiseaseDetailCallback(ExplanationSpan span)
    {
        this.span = span;
    }

    @Override
    public final void onFailure(Request request, Exception exception)
    {
        span.loadingDialog.cancel();
        Toast.makeText(span.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Request request, Response response)
    {
        // The cancelled flag is reset on every non-web click, so only a cancel since the latest
        // click suppresses this result.
        if(!span.cancelled)
        {
            DiseaseDetail detail = (DiseaseDetail)response.getData();
            span.loadingDialog.cancel();
            span.titleView.setText(detail.getName());
            // The alias row is made visible only for a non-null, non-empty alias, with a fixed
            // label prepended.
            if(detail.getAlias() != null && !detail.getAlias().equals(""))
            {
                span.aliasView.setVisibility(View.VISIBLE);
                span.aliasView.setText((new StringBuilder("\u522B\u540D:")).append(detail.getAlias()).toString());
            }
            // A null or empty intro falls back to a fixed string resource.
            if(TextUtils.isEmpty(detail.getIntro()))
                span.contentView.setText(R.string.tag_info_emtpty_intro);
            else
                span.contentView.setText(detail.getIntro());
            span.arrowLayout.setOnClickListener(new DiseaseDetailClickListener(this, detail));
            span.popupDialog.show();
        }
    }
}
