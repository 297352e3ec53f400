/*
 * Image with local and remote locations; uploaded starts false.
 */
package me.garsavio.InfantApp.data;

public class ImageItem {
	public String localPath;
	public String remoteId;
	public String remoteUrl;
	public String thumbUrl;
	public String label;
	public String source;
	public boolean uploaded = false;
}
