/*
 * Reuses CircleListRequest's GET method, page size and BBSPost parsing, and only swaps the path
 * for my/circle_list; startNum 0 gives /api/yuer/my/circle_list/?start_num=0&count=20.
 */
package me.garsavio.InfantApp.profile;

import me.garsavio.GarsavioYunqi.download.RequestCallback;

public final class MyCircleListRequest extends CircleListRequest {
    public MyCircleListRequest(int startNum, RequestCallback requestCallback) {
        super(startNum, requestCallback);
    }

    @Override
    public final String getPath() {
        return String.format("/api/yuer/my/circle_list/?start_num=%d&count=%d", new Object[]{
                Integer.valueOf(startNum), Integer.valueOf(count)});
    }
}
