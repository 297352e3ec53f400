/*
 * Turns countdown messages into UI for OrderFailDialog: code 100 cancels the dialog, and any other
 * code is shown as the seconds remaining.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import me.garsavio.YunqiApp.R;

final class CountDownHandler extends Handler {
  final OrderFailDialog dialog;

  CountDownHandler(OrderFailDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 100) {
      this.dialog.cancel();
    } else {
      ((TextView) this.dialog.findViewById(R.id.count_down)).setText(msg.what + "秒后自动跳转");
    }
  }
}
