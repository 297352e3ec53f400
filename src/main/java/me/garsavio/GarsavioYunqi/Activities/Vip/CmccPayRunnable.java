/*
 * Runs the carrier payment once its wait dialog (25458) has stayed up briefly: it closes that
 * dialog, sets the pay scene and asks for an order.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

/**
 * Carrier billing, half a second after its wait dialog (25458) went up: the order is made in
 * scene 20, whose status query hands the carrier order to the server.
 */
final class CmccPayRunnable implements Runnable {
    final AskDoctorPayActivity activity;

    CmccPayRunnable(AskDoctorPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The dialog may already be gone; dismissDialog's IllegalArgumentException is then
        // ignored.
        try {
            this.activity.dismissDialog(25458);
        } catch (IllegalArgumentException e) {
        }
        // Set before requestOrder so the order is made in scene 20.
        this.activity.payScene = 20;
        AskDoctorPayActivity.requestOrder(this.activity);
    }
}
