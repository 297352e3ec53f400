/*
 * Runs on the welcome screen's background thread: it initializes the database, then the resource
 * and asset loaders in that order, and finally posts NavigateToMainTask to the main looper after
 * 2000 ms, so navigation waits for all loading plus two seconds.
 */
package me.garsavio.Common.Activities;

import android.os.Handler;

import me.garsavio.GarsavioYunqi.data.AssetLoader;
import me.garsavio.GarsavioYunqi.data.DatabaseInitializer;
import me.garsavio.GarsavioYunqi.data.ResourceLoader;

final class StartupTask implements Runnable
{
  final WelcomeActivity activity;
  
  StartupTask(WelcomeActivity startupActivity)
  {
    this.activity = startupActivity;
  }

  @Override
  public final void run()
  {
    DatabaseInitializer.getInstance(this.activity).initDatabase();

    ResourceLoader.getInstance(this.activity).load();
    
    AssetLoader.getInstance(this.activity).load();
    
    new Handler(this.activity.getMainLooper()).postDelayed(new NavigateToMainTask(this), 2 * 1000L);
  }
}
