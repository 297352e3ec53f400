/*
 * Calls onTick on the ImagePickerDialog it was built with, once each time it is run.
 */
package me.garsavio.GarsavioYunqi.dialog;

final class RecordTickRunnable implements Runnable {
  final ImagePickerDialog dialog;

  RecordTickRunnable(ImagePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    this.dialog.onTick();
  }
}
