/*
 * Forwards a click on its view to the ImagePickerDialog it was built with, which then finishes the
 * recording.
 */
package me.garsavio.GarsavioYunqi.dialog;

import android.view.View;

final class RecordFinishClickListener implements View.OnClickListener {
  final ImagePickerDialog dialog;

  RecordFinishClickListener(ImagePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    this.dialog.finishRecording();
  }
}
