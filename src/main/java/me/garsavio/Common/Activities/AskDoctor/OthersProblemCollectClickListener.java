package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

final class OthersProblemCollectClickListener implements View.OnClickListener {
    OthersProblemCollectClickListener(OthersProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calls access$600 with true. OthersProblemUncollectClickListener passes false instead.
        OthersProblemDetailActivity.access$600(activity, true);
    }

    final OthersProblemDetailActivity activity;
}
