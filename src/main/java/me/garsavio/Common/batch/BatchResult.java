/*
 * Carries one upload's returned value, dimensions, request and any error into handleResult.
 */
package me.garsavio.Common.batch;

import me.garsavio.GarsavioYunqi.download.UploadRequest;

public final class BatchResult
{
	public int width;
	public int height;
	public UploadRequest request;
	public String value;
	public Exception error;
}
