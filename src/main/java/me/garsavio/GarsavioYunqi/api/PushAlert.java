package me.garsavio.GarsavioYunqi.api;

/**
 * 订阅提醒的消息
 */
public final class PushAlert {
	/**
	 * 消息类型
	 */
	public String pushType;
	/**
	 * 对应新闻、健康资讯、快讯的ID
	 */
	public int targetId;
	/**
	 * 消息标题
	 */
	public String title;
	/**
	 * 消息内容
	 */
	public String content;
}
