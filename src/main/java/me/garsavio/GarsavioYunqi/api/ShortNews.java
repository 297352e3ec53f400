package me.garsavio.GarsavioYunqi.api;

/**
 * 短新闻（快讯、短消息）
 */
public final class ShortNews {
    /**
     * 标识
     */
    public int id;
    /**
     * 短新闻内容
     */
    public String content;
    /**
     * 摘要
     */
    public String digest;
    /**
     * 短新闻原始内容
     */
    public String rawContent;
    
    /**
     * 图片的url（从info_channel里的image字段而来）
     */
    public String imageUrl;
}
