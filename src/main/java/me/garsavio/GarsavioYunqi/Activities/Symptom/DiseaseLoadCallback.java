/*
 * Handles the possible-disease request for PossibleDiseaseListActivity. On success it re-enables
 * the filter buttons, hands the returned options to the access$800 helper, refills the disease
 * adapter and shows the list as idle or empty. A failure or a null result shows an error state
 * instead. Both paths end the list's refresh.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.widget.BaseAdapter;

import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.GarsavioYunqi.api.PossibleDiseaseResult;
import me.garsavio.YunqiApp.R;

final class DiseaseLoadCallback implements me.garsavio.GarsavioYunqi.download.RequestCallback {
    final PossibleDiseaseListActivity activity;
    DiseaseLoadCallback(PossibleDiseaseListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFailure(Request request, Exception exception)
    {
        activity.findViewById(R.id.gender_button).setEnabled(true);
        activity.findViewById(R.id.set_age_button).setEnabled(true);
        // Unlike the gender and age buttons, add-area stays disabled after a failure and is
        // enabled only by a successful load.
        activity.findViewById(R.id.add_area).setEnabled(false);

        activity.diseaseList.setState(ViewState.ERROR, R.string.list_history_failed);
        activity.diseaseList.getListView().onRefreshComplete();	
    }

    @Override
    public final void onSuccess(Request request, Response response)
    {
        PossibleDiseaseResult result = (PossibleDiseaseResult) response.getData();
        // A response with no data goes to onFailure with a null exception, so onFailure must not
        // use the exception.
        if (result == null)
        {
            this.onFailure(request, (Exception) null);
            return;
        }

        // 重新刷新页面。
        activity.findViewById(R.id.gender_button).setEnabled(true);
        activity.findViewById(R.id.set_age_button).setEnabled(true);
        activity.findViewById(R.id.add_area).setEnabled(true);

        PossibleDiseaseListActivity.access$800(activity, result.options);

        // 刷新病状列表信息。
        activity.diseaseAdapter.clear();
        // Clearing first keeps repeated loads from piling up; every disease goes into one group
        // with an empty title.
        activity.diseaseAdapter.addGroup("", result.diseases);
        ((BaseAdapter) activity.diseaseList.getListView().getAdapter()).notifyDataSetChanged();

        if (activity.diseaseAdapter.getCount() > 0)
        {
            activity.diseaseList.setState(ViewState.IDLE);
        }
        else
        {
            activity.diseaseList.setState(ViewState.EMPTY, R.string.no_content);
        }
        activity.diseaseList.getListView().onRefreshComplete();
    }
}
