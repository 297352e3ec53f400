/*
 * Makes one keyword inside a category row tappable, opening the knowledge detail route with that
 * keyword as the key parameter.
 */
package me.garsavio.InfantApp.Activities.Knowledge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class KeywordSpan extends ClickableSpan {

    private Context context;
    private String key;

    public KeywordSpan(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        UrlRouter.openUrl(context, "garsavio://yuer/knowledge/detail/?key=" + key);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Replaces the default link styling with a fixed opaque colour and no underline.
        ds.setColor(Color.argb(255, 147, 125, 128));
        ds.setUnderlineText(false);
    }
}
