/*
 * Holds the container layout, portrait and title of one subscription item. The byte constructor
 * lets package code create it despite the private constructor.
 */
package me.garsavio.GarsavioYunqi.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioYunqi.View.WebImageView;

final class SubscriptionItemHolder {
    LinearLayout container;
    WebImageView portraitView;
    TextView titleView;

    private SubscriptionItemHolder() {
    }

    SubscriptionItemHolder(byte b) {
        this();
    }
}
