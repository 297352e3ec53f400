/*
 * Routes taps on the clinic problem list by item id, which ProblemListAdapter sets equal to the
 * row position.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.cache.UrlRouter;
import me.garsavio.GarsavioYunqi.api.ProblemItem;

final class ProblemItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicHomePageActivity activity;

    ProblemItemClickListener(ClinicHomePageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Id 0 is the input-field row and opens the same paid ask screen as the fixed input bar.
        // Negative ids fall through both branches and do nothing.
        if (id == 0L) {
            ActivityNavigator.startAskDoctorWelcomePaid(this.activity, "PayFromHome");
        } else if (id > 0L && !this.activity.adapter.isLoading()) {
            if (this.activity.adapter.isLoadFailed()) {
                this.activity.loadDoctorList("");
            } else {
                // Problem rows start at id 1, so id 3 reads problemList index 2. The problem's id
                // is sent as the a1 query value.
                ProblemItem problem = (ProblemItem) this.activity.problemList.get((int) (id - 1L));
                UrlRouter.openUrl(this.activity, String.format("garsavio://common/problem/detail/others/?%s=%s", "a1", problem.problemId));
            }
        }
    }

}
