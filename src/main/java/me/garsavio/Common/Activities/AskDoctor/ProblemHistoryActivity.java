/*
 * Lists the user's own problems page by page and lets them be deleted. deleteProblem shows
 * progress dialog 184759, which onCreateDialog builds, and sends a DeleteProblemRequest whose
 * callback also receives the problem. The layout depends on the subscription level, and taps and
 * long presses go to separate listener classes.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.adapter.ClinicBaseAdapter;
import me.garsavio.GarsavioYunqi.adapter.ProblemListAdapter;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.chat.AssessOrder;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.api.DeleteProblemRequest;
import me.garsavio.GarsavioYunqi.api.ProblemListRequest2;
import me.garsavio.YunqiApp.R;

public class ProblemHistoryActivity extends RefreshableNLoadMoreListActivity {
	
	void deleteProblem(AssessOrder problem)
	{	showDialog(184759);
		getScheduler().sendRequest(new DeleteProblemRequest(problem.getId(), new ProblemHistoryDeleteCallback(this, problem)));
	}

	@Override
	protected final int getLayoutId() {
		// Levels 3 and 4 share the generic refreshable list layout; every other level uses the
		// history layout.
		if(GarsavioDoctor.subscriptionLevel == 3 || GarsavioDoctor.subscriptionLevel == 4)
			return R.layout.yuer_view_refreshable_list;
		else
			return R.layout.problem_history_view;
	}
	@Override
	protected final Request buildRequest(int pageIndex) {
		// Passes the page index and a fixed 20 to the request, and the callback is tied to the
		// same page index.
		return new ProblemListRequest2(pageIndex, 20, this.createCallback(pageIndex));
	}

	@Override
	protected final ClinicBaseAdapter createAdapter() {
		return new ProblemListAdapter(this);
	}
    
	@Override
	protected final AdapterView.OnItemClickListener getItemClickListener()
	{	return new ProblemHistoryItemClickListener(this);
	}
	@Override
	public final boolean isDeleteEnabled()
	{	return true;
	}
	@Override
	protected final AdapterView.OnItemLongClickListener getItemLongClickListener()
	{	return new ProblemHistoryLongClickListener(this);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	titleBar.setTitle(this.getString(R.string.my_history));
    }
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	
    	switch (id) {
		case 184759:
			dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.deleting_problem), null);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
    	
    	return dialog;
    }
}
