/*
 * Fills the related list on the disease detail screen from a network response. A non-empty list is
 * added to the list adapter as one group, and the status view goes idle. A null result is treated
 * as a failure and shows the error state; an empty list swaps the list area for a Baidu search
 * entry.
 */
package me.garsavio.GarsavioYunqi.Activities.Disease;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.YunqiApp.R;

/**
 * 获取疾病相关列表的回调处理器
 */
final class LocalDiseaseListCallback implements RequestCallback {
    final LocalDiseaseDetailActivity activity;

    LocalDiseaseListCallback(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求失败时的回调处理
     *
     * @param request  访问网络的请求对象
     * @param e        访问错误的异常类对象
     */
    @Override
    public void onFailure(final Request request, final Exception e) {
        // 显示错误信息
        activity.statusView.setState(ViewState.ERROR, R.string.list_history_failed);
    }

    /**
     * 请求成功的回调处理
     *
     * @param request  访问网络的请求对象
     * @param response 从网络读取的数据
     */
    @Override
    public void onSuccess(final Request request, final Response response) {
        // 获取数据内容，调整进度指示器
        final ArrayList diseases = (ArrayList) response.getData();
        if (diseases == null) {
            // A null exception is passed on; onFailure here does not read it.
            onFailure(request, null);
            return;
        }

        // For an empty result the status view is left unchanged, and only the visible parts
        // switch.
        if (diseases.size() > 0) {
            // 添加数据到列表项适配器
            activity.listAdapter.addGroup("", diseases);
            activity.listAdapter.notifyDataSetChanged();
            activity.statusView.setState(ViewState.IDLE);
        } else {
            // 没有数据时改为显示百度搜索入口
            activity.findViewById(R.id.baidu_view).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.list_part).setVisibility(View.GONE);
            // The listener is given this callback so it can reach the activity's disease name when
            // tapped.
            activity.findViewById(R.id.baidu_search).setOnClickListener(new LocalDiseaseBaiduSearchListener(this));
        }
    }
}
