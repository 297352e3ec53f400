/*
 * Asks for confirmation when a thumbnail is long-pressed. OK hands the pressed view to
 * DeleteImageClickListener; cancel does nothing.
 */
package me.garsavio.InfantApp.Activities.BBS;

import android.app.AlertDialog;
import android.view.View;

import me.garsavio.YunqiApp.R;

final class ImageLongClickListener implements android.view.View.OnLongClickListener
{

    ImageLongClickListener(BBSEditActivity activity)
    {
        editActivity = activity;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        (new AlertDialog.Builder(editActivity)).setTitle("\u662F\u5426\u5220\u9664\u8BE5\u56FE\u7247").setPositiveButton(R.string.ok, new DeleteImageClickListener(this, view)).setNegativeButton(R.string.cancel, null).create().show();
        // Returning false reports the long press as not consumed.
        return false;
    }

    final BBSEditActivity editActivity;
}
