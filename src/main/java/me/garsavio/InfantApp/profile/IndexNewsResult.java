/*
 * Holds one parsed video item and up to two weixin items, with unused slots null.
 */
package me.garsavio.InfantApp.profile;

import me.garsavio.InfantApp.data.ImageItem;

public final class IndexNewsResult {
    public ImageItem videoNews;
    public WeixinNewsItem[] weixinNews = new WeixinNewsItem[2];
}
