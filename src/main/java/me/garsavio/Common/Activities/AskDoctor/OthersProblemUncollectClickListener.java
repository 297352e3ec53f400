package me.garsavio.Common.Activities.AskDoctor;

import android.view.View;

final class OthersProblemUncollectClickListener implements View.OnClickListener {
    OthersProblemUncollectClickListener(OthersProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calls access$600 with false. OthersProblemCollectClickListener passes true instead.
        OthersProblemDetailActivity.access$600(activity, false);
    }

    final OthersProblemDetailActivity activity;
}
