/*
 * Callback that receives either the loaded data or the exception; PatientListCallback passes null
 * for the other.
 */
package me.garsavio.Common.cache;

public abstract interface LoadCallback {
	public abstract void onResult(Object data, Exception e);
}
