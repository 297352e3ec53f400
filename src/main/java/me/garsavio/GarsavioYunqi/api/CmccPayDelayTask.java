/*
 * GETs one news article by id and parses it with ArticleItem.fromJson.
 */
package me.garsavio.GarsavioYunqi.api;

import me.garsavio.GarsavioYunqi.download.HttpMethod;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the news article a NEWS push alert points at. A bad reply gives a Response holding null.
 */
public final class CmccPayDelayTask extends Request {
    private int newsId;

    public CmccPayDelayTask(int newsId, RequestCallback callback) {
        super(callback);
        this.newsId = newsId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // For id 7 the path is /api/news/7/: the article itself, not its detail page.
        return String.format("/api/news/%d/", this.newsId);
    }

    @Override
    protected final Response parseResponse(String content) {
        ArticleItem item;
        try {
            // The body must be a JSON object holding id and title; if either condition fails, item
            // is left null.
            item = ArticleItem.fromJson(new JSONObject(content));
        } catch (JSONException e) {
            e.printStackTrace();
            item = null;
        }
        return new Response(item);
    }
}
