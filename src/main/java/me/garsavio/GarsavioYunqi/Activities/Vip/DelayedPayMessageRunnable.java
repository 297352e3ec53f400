/*
 * Runnable that sends empty message 10003 to the pay activity's handler, so a posted or delayed
 * action can reach that handler.
 */
package me.garsavio.GarsavioYunqi.Activities.Vip;

final class DelayedPayMessageRunnable implements Runnable {
    final AskDoctorTypePayActivity activity;

    DelayedPayMessageRunnable(AskDoctorTypePayActivity askDoctorTypePayActivity) {
        this.activity = askDoctorTypePayActivity;
    }

    @Override
    public final void run() {
        this.activity.handler.sendEmptyMessage(10003);
    }
}
