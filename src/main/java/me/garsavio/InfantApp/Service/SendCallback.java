/*
 * Handles the outcome of the post request: success shows a toast and stops the service, while
 * failure retries up to a limit.
 */
package me.garsavio.InfantApp.Service;

import android.widget.Toast;

import me.garsavio.GarsavioYunqi.download.Request;
import me.garsavio.GarsavioYunqi.download.RequestCallback;
import me.garsavio.GarsavioYunqi.download.Response;

final class SendCallback implements RequestCallback {
    SendCallback(BBSSenderService service) {
        this.service = service;
    }

    @Override
    public final void onFailure(Request request,
            Exception exception) {
        service.failCount++;
        // With the count starting at 0, the first and second failures each schedule a retry 5000
        // ms later; the third shows the failure toast and stops the service.
        if (service.failCount >= 3) {
            Toast.makeText(service, "您的帖子未能发送成功", Toast.LENGTH_SHORT).show();
            service.stopSelf();
        } else {
            BBSSenderService.handler.postDelayed(new RetryRunnable(service), 5000);
        }
    }

    @Override
    public final void onSuccess(Request request,
            Response response) {
        Toast.makeText(service, "您的帖子已经发送成功", Toast.LENGTH_SHORT).show();
        service.stopSelf();
    }
    
    final BBSSenderService service;
}
