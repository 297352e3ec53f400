/*
 * Events the ask bottom bar reports to its host: attachments, sent text, and edit focus changes.
 */
package me.garsavio.Common.inputbar;

public abstract interface AskBarCallback {
	abstract void onAddImage();

	abstract void onAddAudio();

	abstract void onSend(String content);

	abstract void onEditFocus();

	abstract void onEditCancel();
}
