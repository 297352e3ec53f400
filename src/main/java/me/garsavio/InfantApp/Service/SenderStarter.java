/*
 * Runs on the thread started in onStartCommand and picks the path. With images, it sets up a
 * BatchLoader allowing 5 retries, whose listener sends the post after the upload; with none, it
 * sends the post directly.
 */
package me.garsavio.InfantApp.Service;

import me.garsavio.Common.batch.BatchLoader;

final class SenderStarter implements Runnable {
    SenderStarter(BBSSenderService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if(service.images.size() > 0) {
            service.uploader = new BatchLoader(service);
            service.uploader.setMaxRetries(5);
            service.uploader.setItems(service.images);
            service.uploader.setListener(new ImageUploadCallback(service));
            service.uploader.start();
        } else {
            service.sendPost();
        }
    }
    
    final BBSSenderService service;
 }
