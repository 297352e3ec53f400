/*
 * Handles the reply to the disease detail request that ExplanationSpan sends for link type 7. It
 * mirrors DiseaseDetailCallback, but with a DiseaseInfo result and no alias handling. It hands the
 * info to DiseaseInfoClickListener for the arrow.
 */
package me.garsavio.GarsavioYunqi.explain;

import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.model.DiseaseInfo;
import me.garsavio.YunqiApp.R;

final class DiseaseInfoCallback
    implements RequestCallback
{
    final ExplanationSpan span;

    DiseaseInfoCallback(ExplanationSpan span)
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
        // When the span is cancelled, nothing here is touched, the loading dialog included.
        if(!span.cancelled)
        {
            DiseaseInfo info = (DiseaseInfo)response.getData();
            span.loadingDialog.cancel();
            span.titleView.setText(info.getName());
            // A null or empty intro falls back to a fixed string resource.
            if(TextUtils.isEmpty(info.getIntro()))
                span.contentView.setText(R.string.tag_info_emtpty_intro);
            else
                span.contentView.setText(info.getIntro());
            span.arrowLayout.setOnClickListener(new DiseaseInfoClickListener(this, info));
            span.popupDialog.show();
        }
    }
}
