/*
 * Batch-upload listener for the problem's attached images. It dismisses dialog 821 and copies each
 * upload's resultText onto the pending outgoing messages that use the same file. It then shows a
 * toast if an exception came back, or submits the problem if none did.
 */
package me.garsavio.Common.Activities.AskDoctor;

import android.widget.Toast;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import me.garsavio.Common.batch.BatchItem;
import me.garsavio.Common.batch.BatchListener;
import me.garsavio.GarsavioYunqi.chat.OutgoingMessage;

final class MineProblemUploadCallback implements BatchListener {
    @Override
    public void onResult(Collection results, Exception exception) {
        try {
            activity.dismissDialog(821);
        } catch (Exception ex) {
        }

        // Results are matched even when an exception is set, so the items that did upload still
        // get their labels; a null results collection throws here.
        final Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            final BatchItem item = (BatchItem)iterator.next();
            int i;
            OutgoingMessage message;
            for (i = 0; i < activity.pendingItems.size(); i += 1) {
                message = (OutgoingMessage)activity.pendingItems.get(i);
                // Each upload result labels every pending message whose file equals its url.
                if (item.url.equals(message.getFile())) {
                    message.setLabel(item.resultText);
                }
            }
        }

        // An IOException gets its own message about reading the pending images; any other
        // exception gets a general upload-failure message, and the problem is not submitted.
        if (exception != null) {
            if (exception instanceof IOException) {
                Toast.makeText(activity, "读写待上传的图片失败，可能是您的SD卡存在问题", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            activity.submitProblem();
        }
    }

    MineProblemUploadCallback(MineProblemDetailActivity activity2) {
        activity = activity2;
    }

    final MineProblemDetailActivity activity;
}
