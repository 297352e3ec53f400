/*
 * Background setup for WelcomeActivity. It initializes the database, then loads resources and then
 * assets, one after another on the calling thread. Only after all three return does it post
 * WelcomeDelayRunnable to the main looper, which opens the main page 2000 ms later.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.os.Handler;

import me.garsavio.GarsavioYunqi.data.AssetLoader;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.GarsavioYunqi.data.ResourceLoader;

final class WelcomeInitRunnable implements Runnable {
    WelcomeInitRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {

        DatabaseInitializer.getInstance(activity).initDatabase();
        ResourceLoader.getInstance(activity).load();
        AssetLoader.getInstance(activity).load();
        
        @SuppressWarnings("all")
        Handler main = new Handler(activity.getMainLooper());
        main.postDelayed(new WelcomeDelayRunnable(this), 2000);  
        
    }
    final WelcomeActivity activity;
}
