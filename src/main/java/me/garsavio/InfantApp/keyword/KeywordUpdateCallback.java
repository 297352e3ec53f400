/*
 * Receives the result of the keyword refresh request started by KeywordCache. On success with
 * non-empty data it stores the JSON together with today's date key, so later checks see the cache
 * as current. On failure it stores nothing.
 */
package me.garsavio.InfantApp.keyword;

import android.text.TextUtils;

import me.garsavio.GarsavioYunqi.download.PullTask;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.Response;
import me.garsavio.InfantApp.date.BabyInfoStore;

final class KeywordUpdateCallback implements RequestCallback {

    final KeywordCache cache;
    private final PullTask task;

    KeywordUpdateCallback(KeywordCache cache, PullTask task) {
        super();
        this.cache = cache;
        this.task = task;
    }

    @Override
    public final void onFailure(Request request, Exception e) {
        this.task.finish();
    }

    @Override
    public final void onSuccess(Request request, Response response) {
        // The response data is cast to String; only non-empty text is saved, so an empty reply
        // leaves both the old cache and the old key in place.
        String sectionData = (String) response.getData();

        if (!TextUtils.isEmpty(sectionData)) {
            BabyInfoStore store = this.cache.store;
            store.saveCacheAndUpdateVersion(sectionData, KeywordCache.currentDateKey());
        }
        // Called on both the success and failure paths, so the task is finished whether or not
        // data arrived.
        this.task.finish();
    }
}
