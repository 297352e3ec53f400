/*
 * Shows a full-screen splash with logo, title and slogan images, records screen size and density
 * in DeviceInfo, and starts a background thread running StartupTask, which later opens the main
 * screen and finishes this activity. A process-wide uncaught exception handler is installed right
 * after super.onCreate.
 */
package me.garsavio.Common.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.crash.CrashReporter;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.YunqiApp.R;

/**
 * 欢迎界面Activity
 */

public class WelcomeActivity extends Activity
{
  /**
   * 初始化线程
   */
  private Thread startupThread;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // 注册异常收集类
    Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
    
    FlurryAgent.a();
    
    // requestWindowFeature must come before setContentView, or Android throws.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.yuer_view_welcome);
    ((ImageView)this.findViewById(R.id.logo)).setImageResource(R.drawable.yuer_welcome_logo_yunqi);
    ((ImageView)this.findViewById(R.id.title)).setImageResource(R.drawable.yuer_welcome_title_yunqi);
    ((ImageView)this.findViewById(R.id.slogan)).setImageResource(R.drawable.yuer_welcome_slogan_yunqi);
    
    // 保存屏幕信息
    try
    {
      Display display = getWindowManager().getDefaultDisplay();
      int height = display.getHeight();
      int width = display.getWidth();
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      DeviceInfo.getInstance(this).setScreenSize(height, width);
      DeviceInfo.getInstance(this).setDensity(dm.density);
    }
    catch (Exception e)
    {
      // If reading the display fails, the size is stored as 0 by 0 and the density is left unset.
      DeviceInfo.getInstance(this).setScreenSize(0, 0);
    }

    startupThread = new Thread(new StartupTask(this));
    startupThread.start();
  }
  
  @Override
  protected void onDestroy()
  {
    startupThread.interrupt();
    startupThread = null;
    super.onDestroy();
  }
}
