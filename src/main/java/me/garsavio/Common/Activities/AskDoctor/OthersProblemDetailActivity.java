/*
 * Shows another user's problem and adds collect handling on top of ProblemDetailActivity, plus a
 * satisfaction survey footer at subscription level 1. Collection state lives in
 * CollectedProblemStore. For logged-in users, requestCollect first sends FavorRequest or
 * RemoveFavorRequest behind progress dialog 7793 or 7792, which onCreateDialog builds, and the
 * server result goes to the matching callback class. setCollected and onCollectStateChanged keep
 * the title bar's right button in step with the store by swapping its label and listener.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.GarsavioDoctor;
import me.garsavio.GarsavioYunqi.cache.DialogFactory;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.SurveyInfo;
import me.garsavio.GarsavioYunqi.api.RemoveFavorRequest;
import me.garsavio.GarsavioYunqi.support.SurveyStore;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.Common.util.CollectedProblemStore;
import me.garsavio.YunqiApp.R;

public class OthersProblemDetailActivity extends ProblemDetailActivity {
	private View bottomView;

	// logged-in users sync the collection with the server, others keep it locally
	void requestCollect(boolean collect)
	{	if(collect)
		{	if(SessionManager.getInstance(this).isLoggedIn())
			{	showDialog(7793);
				// FavorRequest takes a list, which here holds only the current problem id.
				ArrayList<String> problemIds = new ArrayList<String>();
				problemIds.add(problemId);
				getScheduler().sendRequest(new FavorRequest(problemIds, 4, new OthersProblemCollectCallback(this)));
			}
			else
			{	setCollected(true);
			}
		}
		else if(SessionManager.getInstance(this).isLoggedIn())
		{	showDialog(7792);
			getScheduler().sendRequest(new RemoveFavorRequest(problemId, "collectProblem", new OthersProblemDeleteCollectCallback(this)));
		}
		else
		{	setCollected(false);
		}
	}

	@Override
	protected final int getLayoutId() {
		return GarsavioDoctor.subscriptionLevel == 1 ?
				R.layout.view_others_problem_detail : R.layout.yuer_view_others_problem_detail;
	}
	@Override
	protected final void showBottomView()
	{	bottomView.setVisibility(View.VISIBLE);
	}
	/**
	 * Updates the local store, confirms with a toast and flips the right button, so a later
	 * onCollectStateChanged reads the same state.
	 */
	void setCollected(boolean collect)
	{	if(collect)
		{	CollectedProblemStore.getInstance(this).addProblem(problemId);
    		Toast.makeText(this, R.string.collect_success, Toast.LENGTH_SHORT).show();
    		titleBar.setRightButton("取消收藏", new OthersProblemCollapseListener(this));
		}
		else
		{	CollectedProblemStore.getInstance(this).removeProblem(problemId);
			Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
			titleBar.setRightButton("收藏", new OthersProblemExpandListener(this));
		}
	}
	
	
	@Override
	protected final void onCollectStateChanged()
	{	if(!this.anonymous)
		{	titleBar.setRightButtonVisibility(View.VISIBLE);
			if(CollectedProblemStore.getInstance(this).containsProblem(problemId))
			{	titleBar.setRightButton("取消收藏", new OthersProblemUncollectClickListener(this));
			}
			else
			{	titleBar.setRightButton("收藏", new OthersProblemCollectClickListener(this));
			}
		}

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.bottomView = findViewById(R.id.problem_bottom_view);
		View footerView = null;
		// The survey logic runs only at subscription level 1. Mode 0 means no footer, 1 a footer
		// with the stored survey, and 2 a footer without one.
		if(GarsavioDoctor.subscriptionLevel == 1){
			int createSatisfactyButton	= 0;
			SurveyInfo survey		= null;
	        // Both branches give mode 0 when isProbCurrent() is true, so the footer only appears
	        // when it is false. The stored survey then decides between modes 1 and 2.
	        if(SurveyStore.getInstance(this).getSurvey() != null)	
	        {	if(!SurveyStore.getInstance(this).isProbCurrent())
	        		createSatisfactyButton	= 1;
		        if(createSatisfactyButton != 0)
		        {	survey = SurveyStore.getInstance(this).getSurvey();	
		        	createSatisfactyButton = 1;
		        }
		        else
		        {	createSatisfactyButton	= 0;
		        	survey = null;
		        }
	        }
	        else{
	        	if(!SurveyStore.getInstance(this).isProbCurrent())
	        		createSatisfactyButton	= 1;
		        if(createSatisfactyButton != 0)
		        {	survey = null;
		        	createSatisfactyButton = 2;
		        }
		        else
		        {	survey = null;
		        	createSatisfactyButton = 0;
		        }
	        }
	        
			if(createSatisfactyButton != 0)
			{	LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
				footerView	= inflater.inflate(R.layout.satisfaction_survey_simple_view, null);
				// The survey's own title is used only for mode 1 with a non-null survey and a
				// non-empty url. Every other case shows the fixed default title.
				if(createSatisfactyButton == 1 && survey != null && !TextUtils.isEmpty(survey.url))
				{	TextView titleView = (TextView)footerView.findViewById(R.id.title);
					titleView.setText(survey.title);
				}
				else
				{	TextView titleView = (TextView)footerView.findViewById(R.id.title);
					titleView.setText("用户满意度调查");
				}
				footerView.setOnClickListener(new ProblemActionClickListener(
						this, createSatisfactyButton, survey));
			}
		}
		
		// footerView stays null at other subscription levels or in mode 0, so no footer is added.
		if(footerView != null){
			this.pullToRefreshList.getListView().addFooterView(footerView);
		}
		
    	findViewById(R.id.problem_bottom_view).setOnClickListener(new OthersProblemPayClickListener(this));
    	titleBar.setTitle("提问详情");
	}

	@Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	
    	// Ids 7792 and 7793 are the progress dialogs shown by requestCollect. Any other id goes to
    	// ProblemDetailActivity.
    	switch (id) {
		case 7792:
			dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.delete_problem_into), null);
			break;
		case 7793: 
			dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.collect_problem_info), null);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
    	
    	return dialog;
    }
}
