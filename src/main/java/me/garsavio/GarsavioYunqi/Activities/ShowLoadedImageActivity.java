/*
 * Shows one remote image full screen without a title bar. The image load is queued first, then
 * SplashDelayRunnable is started on a new thread with this activity.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import me.garsavio.GarsavioYunqi.View.WebImageView;
import me.garsavio.GarsavioYunqi.image.ImageLoader;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.YunqiApp.R;

/**
 * Full-screen view of an image whose URL is read from the session's getAccount. A separate thread
 * runs SplashDelayRunnable with this activity.
 */
public class ShowLoadedImageActivity extends Activity {
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this call comes
		// before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

		 setContentView(R.layout.show_loaded_image_view);	

        WebImageView bg = (WebImageView)this.findViewById(R.id.image_view);
        LoginSession session = LoginSession.getInstance(this);
        
        String image = session.getAccount();
    	bg.setImageUrl(image);	
    	bg.reset();
        ImageLoader.getInstance(this).load(bg);
    	Thread stop_activity = new Thread(new SplashDelayRunnable(this));
    	stop_activity.start();

	}

}
