/*
 * Single-method callback that takes an exception; PatientSaveCallback passes null on success.
 */
package me.garsavio.Common.cache;

public abstract interface ErrorCallback {
	public abstract void onError(Exception exception);
}
