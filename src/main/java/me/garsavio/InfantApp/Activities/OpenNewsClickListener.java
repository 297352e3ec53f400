/*
 * Opens a tapped news item in the web view route. The item comes from the clicked view's tag, and
 * its source field is placed into the API host's news wap path. That URL is encoded and passed as
 * parameter z5, with a fixed title text as z6.
 */
package me.garsavio.InfantApp.Activities;

import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.InfantApp.profile.WeixinNewsItem;

final class OpenNewsClickListener implements View.OnClickListener
{
    OpenNewsClickListener(HomePageActivity activity)
    {
        homeActivity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        WeixinNewsItem newsItem = (WeixinNewsItem)view.getTag();
        String url = String.format("garsavio://yuer/webview/?%s=%s&%s=%s", "z5",
                URLEncoder.encode(String.format("%s/api/news/%s/wap", ApiConfig.getApiHost(), newsItem.source)), "z6",
                "\u5c0f\u6811\u80b2\u513f\u65b0\u95fb");
        UrlRouter.openUrl(homeActivity, url);
    }

    final HomePageActivity homeActivity;
}
