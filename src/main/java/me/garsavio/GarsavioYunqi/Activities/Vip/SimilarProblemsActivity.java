/*
 * Lists problems similar to the one named by the "problemId" extra. onCreate wires the state view,
 * adapter and row listener, then loads the list. SimilarProblemsLoadCallback receives the reply.
 * The adapter's select listener leads to access$800, which sends a FavorRequest for the chosen
 * problem's id with FavorCallback as the receiver.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioYunqi.View.CheckupListView;
import me.garsavio.GarsavioYunqi.View.ViewState;
import me.garsavio.GarsavioYunqi.adapter.SimilarProblemAdapter;
import me.garsavio.GarsavioYunqi.api.FavorRequest;
import me.garsavio.GarsavioYunqi.api.SimilarProblem;
import me.garsavio.GarsavioYunqi.api.SimilarProblemsRequest;
import me.garsavio.YunqiApp.R;

/**
 * The answered problems similar to one problem ("problemId"). A row opens its problem; its thanks
 * button thanks the answer.
 */
public class SimilarProblemsActivity extends CYDoctorNetworkActivity {
    CheckupListView stateView;
    SimilarProblemAdapter adapter;
    /**
     * This is the id from the intent, kept so the list can be loaded again for the same problem.
     */
    String problem;

    /** Thanks the answer of the chosen problem (FavorCallback). */
    static void access$800(SimilarProblemsActivity activity, SimilarProblem problem) {
        // FavorRequest takes a list of ids; here it always holds exactly one, together with the
        // fixed value 4.
        ArrayList<String> ids = new ArrayList<String>();
        ids.add(problem.problemId);
        activity.getScheduler().sendRequest(new FavorRequest(ids, 4, new FavorCallback(activity)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.similar_problems_view);
        this.titleBar.setTitle("相似问答");
        this.problem = getIntent().getStringExtra("problemId");
        this.stateView = new CheckupListView(this, new SimilarProblemsRetryListener(this));
        this.adapter = new SimilarProblemAdapter(this, new SimilarProblemSelectListener(this));
        // The adapter is attached before loading, so rows the callback adds appear in this list.
        this.stateView.getListView().setAdapter(this.adapter);
        this.stateView.getListView().setOnItemClickListener(new SimilarProblemItemClickListener(this));
        loadSimilarProblems(this.problem);
    }

    final void loadSimilarProblems(String problemId) {
        // Clearing first keeps a reload from showing old rows next to the new ones while LOADING
        // is shown.
        this.adapter.clear();
        this.stateView.setState(ViewState.LOADING, R.string.loading);
        getScheduler().sendRequest(new SimilarProblemsRequest(problemId, new SimilarProblemsLoadCallback(this)));
    }
}
