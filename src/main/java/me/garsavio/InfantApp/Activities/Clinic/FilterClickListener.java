/*
 * Opens the tag filter dialog when the title bar's filter button is tapped. It passes in the tab
 * list built by the activity and wires a selection back to loadDoctorList through
 * FilterSelectionBridge. The dialog gets a transparent window background and is placed near the
 * top-left corner.
 */
package me.garsavio.InfantApp.Activities.Clinic;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.List;

import me.garsavio.GarsavioYunqi.cache.DeviceInfo;

final class FilterClickListener implements View.OnClickListener {
    final ClinicHomePageActivity activity;
    /**
     * ClinicTab list built in loadTagFilter; every dialog opened from this button is given this
     * same list.
     */
    private final List items;

    FilterClickListener(ClinicHomePageActivity activity, List list) {
        this.activity = activity;
        this.items = list;
    }

    /**
     * A new dialog is built on every tap, so its checkmarks are recomputed each time from the
     * static FilterDialog.selectedTag.
     */
    @Override
    public final void onClick(View view) {
        FilterDialog filterDialog = new FilterDialog(this.activity);
        filterDialog.setItems(this.items);
        filterDialog.setListener(new FilterSelectionBridge(this.activity));
        Window dialogWindow = filterDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The dialog sits in the top-left corner.
        dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The left and top margins are 10 dp and 44 dp scaled by density, e.g. 20 px and 88 px at
        // density 2.0.
        layoutParams.setMargins((int) (10.0F * DeviceInfo.getInstance(this.activity).getDensity()), (int) (44.0F * DeviceInfo
                .getInstance(this.activity).getDensity()), 0, 0);
        filterDialog.findViewById(android.R.id.content).setLayoutParams(layoutParams);
        filterDialog.show();
    }

}
