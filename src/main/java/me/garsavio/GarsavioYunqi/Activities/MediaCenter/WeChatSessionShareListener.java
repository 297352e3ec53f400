/*
 * Handles the three-choice share dialog of MediaCenterNewsActivity. Choices 0 and 1 share text
 * through the activity. Choice 2 builds a web page message for the WeChat SDK from the article's
 * wap URL, title, digest and shareThumb, and sends it through wxApi.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.DialogInterface;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.j;

import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.constants.ClinicInfo;

final class WeChatSessionShareListener implements DialogInterface.OnClickListener {
    final MediaCenterNewsActivity activity;

    WeChatSessionShareListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        this.activity.dismiss();
        switch (which) {
            case 0:
                this.activity.shareDigestText();
                break;
            case 1:
                this.activity.share(this.activity.getDigest());
                break;
            case 2:
                WXWebpageObject webpageObject = new WXWebpageObject();
                // The URL joins the site URL, newsId and the screen width in pixels. News 42 on a
                // 720-wide display gives /api/news/42/wap/?w=720&source=wx, followed by the
                // platform and version parameters.
                String formatArgs = String.format("%s/api/news/%d/wap/?w=%d&source=wx" + ClinicInfo.getPlatformParam() + ClinicInfo.getVersionParam(), ApiConfig.getSiteUrl(), this.activity.newsId, this.activity.getWindowManager().getDefaultDisplay().getWidth());
                webpageObject.webpageUrl = formatArgs;

                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = this.activity.title;
                msg.description = this.activity.digest;
                msg.setThumbImage(this.activity.shareThumb);

                j req = new j();
                // The millisecond timestamp suffix gives each share a different value.
                req.a = "webPage" + String.valueOf(System.currentTimeMillis());
                req.b = msg;
                this.activity.wxApi.a(req);
                break;
        }
    }
}
