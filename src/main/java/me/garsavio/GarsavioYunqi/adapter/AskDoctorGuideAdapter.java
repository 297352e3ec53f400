/*
 * Shows one guide row that cannot be clicked. A flag picks where its text comes from: the
 * "ask_welcome_info" entry of the cached daily data, or ClinicManager's welcome info for the guide
 * key. If the chosen source gives null or empty text, the row shows the string resource in
 * textResId, which is R.string.guide_text unless setTextResId changed it. Any other text is
 * formatted by SpanHelper.formatHtmlText, so the context must be an Activity. The source is read
 * again on each getView call, so the setters work before any later redraw.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URLDecoder;

import me.garsavio.GarsavioYunqi.cache.SpanHelper;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.Common.util.ClinicManager;
import me.garsavio.YunqiApp.R;

import org.json.JSONException;

public final class AskDoctorGuideAdapter extends BaseInflaterAdapter {
    private Context context;
    private int guideKey;
    private String welcomeText;
    private boolean useWelcomeInfo;
    private int textResId;

    public AskDoctorGuideAdapter(Context context) {
        super(context);
        this.context = context;
        this.textResId = R.string.guide_text;
    }

    /**
     * Reads the cached daily JSON and URL-decodes the welcome entry. A JSONException, such as a
     * missing key, returns an empty string, and getView then falls back to the resource text.
     */
    private String loadWelcomeInfo() {
        String str = "";
        try {
            // The returned instance is not used; the call runs only for what getInstance does with
            // this context before the static loadCachedDaily read.
            DailyRequestManager.getInstance(this.context);
            return URLDecoder.decode(DailyRequestManager.loadCachedDaily().getString("ask_welcome_info"));
        } catch (JSONException e) {
            e.printStackTrace();
            return str;
        }
    }

    public final void setTextResId(int i) {
        this.textResId = i;
    }

    public final void setUseWelcomeInfo(boolean z) {
        this.useWelcomeInfo = z;
    }

    public final void setGuideKey(int i) {
        this.guideKey = i;
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The view is inflated only when none is recycled. getCount is 1, so the same view is
            // usually refilled.
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.ask_doctor_guide_view, viewGroup, false);
        }
        if (this.useWelcomeInfo) {
            // The welcome text is fetched and decoded again on each call, and the latest value is
            // kept in welcomeText.
            this.welcomeText = loadWelcomeInfo();
            if (TextUtils.isEmpty(this.welcomeText)) {
                ((TextView) view.findViewById(R.id.text)).setText(this.textResId);
            } else {
                ((TextView) view.findViewById(R.id.text)).setText(SpanHelper.formatHtmlText((Activity) this.context, this.welcomeText));
            }
        } else {
            String welcomeInfo = ClinicManager.getInstance(this.context).getWelcomeInfo(this.guideKey);
            if (TextUtils.isEmpty(welcomeInfo)) {
                ((TextView) view.findViewById(R.id.text)).setText(this.textResId);
            } else {
                ((TextView) view.findViewById(R.id.text)).setText(SpanHelper.formatHtmlText((Activity) this.context, welcomeInfo));
            }
        }
        return view;
    }

    @Override
    public final boolean isEnabled(int i) {
        return false;
    }
}
