/*
 * Installed by PushNotificationService as the process-wide default handler; on an uncaught
 * exception it only obtains the PushLogger instance.
 */
package me.garsavio.GarsavioYunqi.PushNotification;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
	final PushNotificationService service;
	
	CrashHandler(PushNotificationService pushnotificationservice) {
		service = pushnotificationservice;
	}
	
	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		PushLogger.getInstance();
	}
}
