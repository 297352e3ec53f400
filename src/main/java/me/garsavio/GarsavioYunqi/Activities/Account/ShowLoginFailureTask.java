/*
 * Reports a failed login on the LoginActivity reached through the LoginHolder. It hides dialog 1,
 * clears the loggingIn flag and shows a short "login failed, please retry" toast.
 */
package me.garsavio.GarsavioYunqi.Activities.Account;

import android.widget.Toast;

final class ShowLoginFailureTask implements Runnable {

    final LoginHolder outer;

    ShowLoginFailureTask(LoginHolder holder) {
        this.outer = holder;
    }

    @Override
    public final void run() {
        this.outer.holder.activity.dismissDialog(1);
        this.outer.holder.activity.loggingIn = false;
        Toast.makeText(this.outer.holder.activity, "登录失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
