/*
 * Handles APKDownloadService's messages on the handler's thread, choosing the action by msg.what.
 * 42802 shows an error and stops the service. 1074 renames the downloaded file and posts a
 * tap-to-install notification. 2162 creates or updates a progress notification. 1057 decides
 * whether to retry. It writes the service's notification, progress, timing and retry fields
 * directly, and both notifications use id 561986, so the finished one replaces the progress one.
 */
package me.garsavio.GarsavioYunqi.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;

import me.garsavio.YunqiApp.R;

final class DownloadHandler extends Handler {

	final APKDownloadService service;

	DownloadHandler(APKDownloadService service) {
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		// error: show it and stop the service
		if (msg.what == 42802) {
			// checkVersion posts this code with no object, in which case only stopSelf runs.
			Exception e = (Exception) msg.obj;
			if (e != null) {
				Toast.makeText(service, e.toString(), Toast.LENGTH_SHORT).show();
			}
			service.stopSelf();
		}
		// download finished
		else if (msg.what == 1074) {
			// msg.obj is the path to move into place; when checkVersion posts it, this is already
			// the saved final path.
			String temp_file = (String) msg.obj;
			File temp_apk = new File(temp_file);
			File apk = new File(service.getFilePath());
			if (temp_apk.exists()) {
				// 重命名temp文件
				temp_apk.renameTo(apk);
			}

			service.notification = new Notification();
			service.notification.icon = R.drawable.notification;

			// AUTO_CANCEL together with NO_CLEAR means the notification is removed by tapping it,
			// not by clear-all.
			service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
			service.notification.flags |= Notification.FLAG_NO_CLEAR;
			service.notification.when = System.currentTimeMillis();
			service.notification.tickerText = "示例应用更新下载完成";
			service.notificationView = new RemoteViews(service.getPackageName(),R.layout.downloaded_notification_view);
			service.notification.contentView = service.notificationView;

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://"+ apk.getAbsolutePath()),"application/vnd.android.package-archive");
			PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
			service.notification.contentIntent = contentIntent;
			
			NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(561986, service.notification);
			service.stopSelf();
		}
		// progress update, at most once a second
		else if (msg.what == 2162) {
			// The percentage is computed in float, so 100 × progress cannot overflow int; for
			// example, 512000 of a totalSize of 2048000 gives 25.
			int progress = (Integer) msg.obj;
			if (service.notificationView == null) {
				service.notification = new Notification();
				service.notification.icon = R.drawable.notification;
				service.notification.flags |= Notification.FLAG_ONGOING_EVENT;
				service.notification.flags |= Notification.FLAG_NO_CLEAR;
				service.notification.when = System.currentTimeMillis();
				service.notification.tickerText = "示例应用正在下载更新";
				service.notificationView = new RemoteViews(service.getPackageName(), R.layout.downloading_notification_view);
				service.notificationView.setImageViewResource(R.id.image, R.drawable.icon);
				service.progress = (int) (100.0f * progress / service.totalSize);
				service.notificationView.setTextViewText(R.id.title, "示例应用正在下载更新(" + service.progress + "%)");
				service.notificationView.setProgressBar(R.id.progress_bar, 100, service.progress, false);
				service.notification.contentView = service.notificationView;
				Intent intent = new Intent();
				
				
				// This PendingIntent carries only an action and no component.
				String action = "me.garsavio.GarsavioYunqi.Activities.HealthAlert.HealthAlertActivity" + ".FROMALERT";
				intent.setAction(action);
				PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.contentIntent = contentIntent;
				
				NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.notify(561986, service.notification);
				service.lastNotifyTime = System.currentTimeMillis();
			} else {
				long current_time = System.currentTimeMillis();
				// Redraws only when more than 1000 ms have passed and the truncated percentage has
				// risen, so 25.0% followed by 25.9% is skipped.
				if (current_time - service.lastNotifyTime > 1000) {
					int tmp_progress = (int) (100.0f * progress / service.totalSize);
					if (tmp_progress > service.progress) {
						service.progress = tmp_progress;
						service.lastNotifyTime = current_time;
						service.notificationView.setProgressBar(R.id.progress_bar, 100, service.progress, false);
						service.notificationView.setTextViewText(R.id.title, "示例应用正在下载更新("+ service.progress + "%)");
						NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.notify(561986, service.notification);
					}
				}
			}
		}
		// retry after a failed download
		else if (msg.what == 1057) {
			// Codes 161, 163 and 164 retry until the sixth such failure (retryCount 6 > 5) stops
			// the service. Codes 165 and 162 set retryDelay to 10, 20, 40 and 80 while retrying;
			// at 160 it is capped to 100 and the handler returns, and every later failure there
			// doubles past 100 and returns too. Other codes are ignored.
			int error_code = (Integer) msg.obj;
			if (error_code == 161
				|| error_code == 163
				|| error_code == 164) {
				service.retryCount++;
				if (service.retryCount > 5) {
					service.stopSelf();
					return;
				}
				service.retryDelay = 10;
			}
			else if (error_code == 165 || error_code == 162) {
				if (service.retryDelay == 0)
					service.retryDelay = 10;
				else
					service.retryDelay *= 2;
				if (service.retryDelay > 100) {
					service.retryDelay = 100;
					return;
				}
			}
			else {
				return;
			}
			
			// Cleared first, otherwise checkVersion would see a running download and post 42802.
			APKDownloadService.isDownloading = false;
			service.checkVersion("");
		}
	}
}
