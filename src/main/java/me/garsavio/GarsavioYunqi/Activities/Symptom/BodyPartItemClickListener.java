/*
 * Opens the symptom list for a tapped body part. It reads the BodyPart at the clicked position
 * from the list's own adapter and passes its id to ActivityNavigator, together with the part index
 * fixed at construction.
 */
package me.garsavio.GarsavioYunqi.Activities.Symptom;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioYunqi.adapter.BodyPartAdapter;
import me.garsavio.GarsavioYunqi.model.BodyPart;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;

final class BodyPartItemClickListener implements AdapterView.OnItemClickListener
{
    final BodyPartsActivity activity;
    /**
     * Set once in the constructor and passed along unchanged on every click.
     */
    private final int partIndex;

    BodyPartItemClickListener(BodyPartsActivity activity, int partIndex)
    {
        this.activity = activity;
        this.partIndex = partIndex;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        BodyPartAdapter adapter = (BodyPartAdapter) parent.getAdapter();
        BodyPart item = (BodyPart) adapter.getItem(position);

        ActivityNavigator.startSymptomList(activity, item.id, partIndex);
    }
}
