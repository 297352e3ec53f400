/*
 * Describes one upload by url and type; a null resultText marks it pending until results fill it.
 */
package me.garsavio.Common.batch;

public final class BatchItem
{
	public int height;
	public int type;
	public String url;
	public String resultText;
	public int width;

	public BatchItem(String url, int type)
	{
		this.url = url;
		this.type = type;
		resultText = null;
	}

}
