/*
 * Web view screen for a video detail page. It shows a right title-bar button whose
 * DetailCloseListener routes back to the video index and closes this page.
 */
package me.garsavio.InfantApp.Activities.Video;

import android.os.Bundle;
import android.view.View;

import me.garsavio.GarsavioYunqi.Activities.Disease.CommonWebViewActivity;

public class VideoDetailActivity extends CommonWebViewActivity {
    /**
     * 初始化活动.
     *
     * @param savedInstanceState 保存的实例对象
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setRightButtonVisibility(View.VISIBLE);
        titleBar.setRightButton("更多课堂", new DetailCloseListener(VideoDetailActivity.this));
    }
}
