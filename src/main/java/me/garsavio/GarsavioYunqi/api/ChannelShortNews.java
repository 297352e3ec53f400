package me.garsavio.GarsavioYunqi.api;

import java.util.ArrayList;

/**
 * 频道快讯（或短消息）
 */
public final class ChannelShortNews {
    /**
     * 频道详细信息
     */
    public ChannelDetail channelInfo;
    /**
     * 短新闻列表
     */
    public ArrayList shortNewsList;
}
