/*
 * Receives the BatchLoader's upload result and copies each uploaded item's result text, height and
 * width onto the matching entry in the service's images list, matched by url. It then either sends
 * the post or shows a failure toast and stops the service.
 */
package me.garsavio.InfantApp.Service;

import android.widget.Toast;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import me.garsavio.Common.batch.BatchItem;
import me.garsavio.Common.batch.BatchListener;

final class ImageUploadCallback implements BatchListener {
    ImageUploadCallback(BBSSenderService service) {
        this.service = service;
    }

    @Override
    public final void onResult(Collection items, Exception exception) {
        Iterator iterator = items.iterator();
        while(iterator.hasNext()) {
            BatchItem batchItem = (BatchItem) iterator.next();
            // Every entry whose url equals the result's url is updated, so duplicate paths all
            // receive the same data.
            for(int i = 0; i < service.images.size(); i++) {
                if(((BatchItem) service.images.get(i)).url.equals(batchItem.url)) {
                    ((BatchItem) service.images.get(i)).resultText = batchItem.resultText;
                    ((BatchItem) service.images.get(i)).height = batchItem.height;
                    ((BatchItem) service.images.get(i)).width = batchItem.width;
                }
            }
        }
        // Results are copied even when an exception is reported, but the post is sent only when
        // there is none.
        if(exception != null) {
            if((exception instanceof IOException)) {
                Toast.makeText(service, "读写待上传的图片失败，可能是您的SD卡存在问题", Toast.LENGTH_SHORT).show();
                service.stopSelf();
            } else {
                Toast.makeText(service, "您的帖子未能发送成功", Toast.LENGTH_SHORT).show();
                service.stopSelf();
            }
        } else {
            service.sendPost();
        }
    }
    final BBSSenderService service;

}
