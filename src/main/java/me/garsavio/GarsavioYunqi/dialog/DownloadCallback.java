/*
 * ImagePickerDialog reports at most one outcome per recording through this interface.
 */
package me.garsavio.GarsavioYunqi.dialog;

/**
 * The result of an ImagePickerDialog recording: the audio file and its length in seconds, or a
 * failure to record.
 */
public interface DownloadCallback {
  /**
   * ImagePickerDialog never passes a length below 1.
   */
  void onSuccess(String path, int length);

  void onFailure();
}
