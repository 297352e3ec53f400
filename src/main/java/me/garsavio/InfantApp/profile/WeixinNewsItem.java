/*
 * Adds nothing to ImageItem and only gives the weixin entries in IndexNewsResult a type of their
 * own.
 */
package me.garsavio.InfantApp.profile;

import me.garsavio.InfantApp.data.ImageItem;

public final class WeixinNewsItem extends ImageItem {
}
