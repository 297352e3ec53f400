/*
 * Shows the order-finished layout and closes itself. Each onStart starts a new
 * OrderFinishCountDownRunnable thread, and its messages go through an OrderFinishCountDownHandler
 * bound to the calling thread.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import me.garsavio.YunqiApp.R;

public final class OrderFinishDialog extends Dialog {
  public OrderFinishDialog(Context context) {
    super(context, R.style.cyDialogTheme);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.order_finish_dialog);
  }

  // dismisses the dialog automatically after 3 seconds
  @Override
  protected final void onStart() {
    Handler handler = new OrderFinishCountDownHandler(this);
    new Thread(new OrderFinishCountDownRunnable(this, handler)).start();
  }
}
