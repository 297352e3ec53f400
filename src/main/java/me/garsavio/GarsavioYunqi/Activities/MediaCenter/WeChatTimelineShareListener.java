/*
 * Handles a four-choice share dialog. Choices 0 and 1 share text through MediaCenterNewsActivity,
 * as in WeChatSessionShareListener. Choices 2 and 3 each build the same web page message from the
 * article wap URL, title, digest and shareThumb and send it through wxApi. The two web page
 * branches differ only in the c_3 value, 0 or 1, and any other choice just dismisses.
 */
package me.garsavio.GarsavioYunqi.Activities.MediaCenter;

import android.content.DialogInterface;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.j;

import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.constants.ClinicInfo;

final class WeChatTimelineShareListener implements DialogInterface.OnClickListener {
    final MediaCenterNewsActivity activity;

    WeChatTimelineShareListener(MediaCenterNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        WXMediaMessage msg;
        WXWebpageObject webPageObject;
        // dismiss runs before the switch, so the dialog closes even for an unknown index.
        this.activity.dismiss();
        switch (which) {
            case 0:
                this.activity.shareDigestText();
                return;
            case 1:
                this.activity.share(this.activity.getDigest());
                return;
            case 2:
                webPageObject = new WXWebpageObject();
                // getDefaultDisplay().getWidth() gives the current width, so a device turned
                // sideways sends its landscape width, for example 1280 instead of 720.
                webPageObject.webpageUrl = String.format("%s/api/news/%d/wap/?w=%d&source=wx" + ClinicInfo.getPlatformParam() + ClinicInfo.getVersionParam(), ApiConfig.getSiteUrl(), this.activity.newsId, this.activity.getWindowManager().getDefaultDisplay().getWidth());
                msg = new WXMediaMessage(webPageObject);
                msg.title = this.activity.title;
                msg.description = this.activity.digest;
                msg.setThumbImage(this.activity.shareThumb);

                j req = new j();
                // The first value set is webPage plus the current millisecond time, so repeated
                // shares carry different values.
                req.a = "webPage" + String.valueOf(System.currentTimeMillis());
                req.b = msg;
                req.c_3 = 0;
                this.activity.wxApi.a(req);
                return;
            case 3:
                webPageObject = new WXWebpageObject();
                webPageObject.webpageUrl = String.format("%s/api/news/%d/wap/?w=%d&source=wx" + ClinicInfo.getPlatformParam() + ClinicInfo.getVersionParam(), ApiConfig.getSiteUrl(), this.activity.newsId, this.activity.getWindowManager().getDefaultDisplay().getWidth());
                msg = new WXMediaMessage(webPageObject);
                msg.title = this.activity.title;
                msg.description = this.activity.digest;
                msg.setThumbImage(this.activity.shareThumb);

                j reqe = new j();
                reqe.a = "webPage" + String.valueOf(System.currentTimeMillis());
                reqe.b = msg;
                // This value is the only thing that separates this branch from choice 2.
                reqe.c_3 = 1;
                this.activity.wxApi.a(reqe);
                return;
            default:
                return;
        }
    }
}
