package me.garsavio.Common.Activities;

import me.garsavio.GarsavioYunqi.cache.UrlRouter;

final class NavigateToMainTask implements Runnable
{
  final StartupTask startupTask;
  
  NavigateToMainTask(StartupTask startupTask)
  {
    this.startupTask = startupTask;
  }

  @Override
  public final void run()
  {
    // The main screen is opened before finishing, so the welcome screen does not stay in the back
    // stack.
    UrlRouter.openUrl(startupTask.activity, "garsavio://yuer/main/");
    startupTask.activity.finish();
  }
}
