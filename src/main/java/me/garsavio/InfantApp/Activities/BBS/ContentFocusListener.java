/*
 * Hides the edit screen's hint text as soon as the body field gains focus; losing focus changes
 * nothing.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.view.View;

final class ContentFocusListener
    implements android.view.View.OnFocusChangeListener
{

    ContentFocusListener(BBSEditActivity activity)
    {
        editActivity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        if(hasFocus)
            editActivity.hintText.setVisibility(View.GONE);
    }

    final BBSEditActivity editActivity;
}
