/*
 * Watchdog posted every 300000 ms, which is five minutes. If the last fetch thread is alive it
 * only reschedules itself; otherwise it starts a fetch after five seconds and then reschedules.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

final class PushPollRunnable implements Runnable {
	final PushNotificationService service;

    PushPollRunnable(PushNotificationService pushnotificationservice) {
        service = pushnotificationservice;
    }

	@Override
	public final void run() {
		if (service.fetchThread != null && service.fetchThread.isAlive()) {
			PushLogger.getInstance();
			service.handler.postDelayed(service.pollRunnable, 300000L);
		} else {
			PushLogger.getInstance();
			service.startFetch(PushFetchTask.PUSH_POLL_INTERVAL);
			service.handler.postDelayed(service.pollRunnable, 300000L);
		}
	}
}
