/*
 * Links a filter choice to the clinic screen by reloading its problem list with the chosen tag as
 * the search filter.
 */
package me.garsavio.InfantApp.Activities.Clinic;

final class FilterSelectionBridge implements FilterSelectionListener {
    final ClinicHomePageActivity activity;

    FilterSelectionBridge(ClinicHomePageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onTagSelected(String str) {
        this.activity.loadDoctorList(str);
    }
}
