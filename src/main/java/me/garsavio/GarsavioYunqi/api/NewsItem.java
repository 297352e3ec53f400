package me.garsavio.GarsavioYunqi.api;

/**
 * 新闻实体类
 */
public final class NewsItem {
	/**
	 * InfoChannelNewsRequest fills newsId through date; isRead and isTop start false.
	 */
	public int newsId;
	public String title;
	public String image;
	public String miniImage;
	public String doctorId;
	public String date;
	public boolean isRead = false;
	public boolean isTop = false;
}
