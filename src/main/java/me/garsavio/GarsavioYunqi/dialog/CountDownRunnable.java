/*
 * Background countdown for OrderFailDialog: it sleeps one second per step and posts 2, 1, 0, then
 * 100 to close. Any exception also posts 100, so the dialog still closes.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.os.Handler;

final class CountDownRunnable implements Runnable {
  final OrderFailDialog dialog;
  private final Handler handler;

  CountDownRunnable(OrderFailDialog dialog, Handler handler) {
    this.dialog = dialog;
    this.handler = handler;
  }

  @Override
  public final void run() {
    int secondsLeft = 2;
    while (true) {
      if (secondsLeft < 0) {
        this.handler.sendEmptyMessage(100);
        return;
      }

      try {
        Thread.sleep(1000L);
        this.handler.sendEmptyMessage(secondsLeft);
        secondsLeft--;
      } catch (Exception e) {
        this.handler.sendEmptyMessage(100);
        return;
      } catch (Throwable t) {
        this.handler.sendEmptyMessage(100);
        throw t;
      }
    }
  }
}
