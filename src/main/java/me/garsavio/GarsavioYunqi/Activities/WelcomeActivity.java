/*
 * Startup screen that prepares shared app state. On the main thread it installs the crash handler,
 * goes full screen, records the screen size and density, and sets the API query parameters. It
 * then prepares the session, daily request, settings and login singletons. Last, it starts a
 * background thread running WelcomeInitRunnable, which loads data and then routes to the main
 * page.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioYunqi.crash.CrashReporter;
import me.garsavio.GarsavioYunqi.support.DailyRequestManager;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.GarsavioYunqi.support.SessionManager;
import me.garsavio.GarsavioYunqi.support.SettingsManager;
import me.garsavio.GarsavioYunqi.download.ApiConfig;
import me.garsavio.GarsavioYunqi.cache.DeviceInfo;
import me.garsavio.YunqiApp.R;

public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // Installed before the setup steps below, so uncaught exceptions in them reach
        // CrashReporter.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
        
        FlurryAgent.a();
        // Android requires requestWindowFeature to be called before setContentView and throws
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.welcome); 
        
        // 获取DeviceInfo单例
        DeviceInfo.getInstance(this);
        
        // If reading the display fails, the screen size is stored as 0 by 0 and the density is
        // left unset.
        try {
            Display d = getWindowManager().getDefaultDisplay();
            int height = d.getHeight();
            int width = d.getWidth();

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            
            DeviceInfo.getInstance(this).setScreenSize(height, width);
            DeviceInfo.getInstance(this).setDensity(metrics.density);
        } catch (Exception e) {
            DeviceInfo.getInstance(this).setScreenSize(0, 0);
        }
        
        ApiConfig.initQueryParams(this);
        
        // 载入SessionManager
        SessionManager.getInstance(this);
        
        // 每日数据请求
        DailyRequestManager.getInstance(this).refreshDaily();
        
        // 设置预读取
        SettingsManager.getInstance(this).loadSettings();

        // 登录控制器初始化
        LoginSession.getInstance(this).refreshSession();
        
        // Database and resource loading run off the main thread. The field keeps the thread so
        // onDestroy can interrupt it.
        initThread = new Thread(new WelcomeInitRunnable(this));
        initThread.start();
    }
    
    @Override
    protected void onDestroy() {
        // The interrupt only stops loading code that checks for interruption or blocks on it. A
        // route already posted by the thread is not cancelled here.
        initThread.interrupt();
        initThread = null;
        super.onDestroy();
    }
    
    private Thread initThread;
}
