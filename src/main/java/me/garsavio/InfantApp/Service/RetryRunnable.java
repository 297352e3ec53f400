/*
 * Re-sends the post when SendCallback posts it to the shared handler after a failed request.
 */
package me.garsavio.InfantApp.Service;

final class RetryRunnable implements Runnable {
    RetryRunnable(BBSSenderService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.sendPost();
    }
    
    final BBSSenderService service;
}
