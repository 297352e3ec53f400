/*
 * First-run guide that pages through four full-screen images in a ViewPager. onCreate marks the
 * first install as done, decodes each drawable downsampled to the display size, and wraps the
 * images in ViewPagerAdapter. It then sets up the page dots, and onPageSelected moves the disabled
 * dot to the current page. A back press also marks the install done and opens the tab host after
 * the default back handling.
 */
package me.garsavio.GarsavioYunqi.Activities;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioYunqi.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioYunqi.cache.ActivityNavigator;
import me.garsavio.GarsavioYunqi.support.LoginSession;
import me.garsavio.YunqiApp.R;

public class StartGuideActivity extends CYDoctorActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	
    /**
     * Index of the dot currently shown as disabled; it only moves within 0 to guideImages.length -
     * 2.
     */
    private int currentPage;
    
    /**
     * There are four pages but only three dots, so the last page has no dot.
     */
    static final int[] guideImages = {R.drawable.start_guide_0, R.drawable.start_guide_1,
            R.drawable.start_guide_2, R.drawable.start_guide_3};

    private ViewPagerAdapter adapter;
    ViewPager pager;
    private ImageView[] dots;
    
    final void setCurrentDot(int position) {
        // Ignores positions that have no dot, and repeats of the current one. For example,
        // selecting page 3 leaves page 2's dot disabled, and going back from 3 to 2 changes
        // nothing because currentPage is still 2.
        if (position < 0 || position > guideImages.length - 2 || currentPage == position) {
            return;
        }

        dots[position].setEnabled(false);
        dots[currentPage].setEnabled(true);
        this.currentPage = position;
    }

    // Moves the pager to the given page if it exists
    static void showPage(StartGuideActivity activity, int page) {
        if (page >= 0 && page < guideImages.length) {
            activity.pager.setCurrentItem(page);
        }
    }

    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.dots);
        // There is one dot per page except the last. The dots container must already hold at least
        // three child ImageViews; each one is tagged with its index and hidden.
        this.dots = new ImageView[guideImages.length - 1];

        for (int i = 0; i < guideImages.length - 1; i++) {
            this.dots[i] = (ImageView)ll.getChildAt(i);
            this.dots[i].setEnabled(true);
            this.dots[i].setOnClickListener(this);
            this.dots[i].setTag(Integer.valueOf(i));
            this.dots[i].setVisibility(View.GONE);
        }
        this.currentPage = 0;
        this.dots[currentPage].setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity before the tab host is started.
        LoginSession.getInstance(this).markFirstInstallDone();
        ActivityNavigator.startTabHost(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to run before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.start_guide_view);
        
        LoginSession.getInstance(this).markFirstInstallDone();

        List<View> views = new ArrayList<View>();
        // 新建数组保存需要显示的图片
        
        Display display = this.getWindowManager().getDefaultDisplay();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                               LinearLayout.LayoutParams.FILL_PARENT,
                                               LinearLayout.LayoutParams.FILL_PARENT);
        
        for (int i = 0; i < guideImages.length; i++) {
            ImageView iv = new ImageView(this); 
            iv.setLayoutParams(params);
            display.getWidth();
            Resources r = this.getResources();
            int id = guideImages[i];
            
            // The target bounds are the display size in pixels.
            int scaleWidth = display.getWidth();
			int scaleHeight = display.getHeight();
			// Get bitmap bounds
			final BitmapFactory.Options options = new BitmapFactory.Options();

            // RGB_565 uses two bytes per pixel and drops alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
			// With inJustDecodeBounds set, this first decode only fills outWidth and outHeight and
			// does not allocate a bitmap.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(r, id, options);
			int height = options.outHeight;
			int width = options.outWidth;
			int inSampleSize = 1;

			// Downsampling happens only when the image is larger than the display on either side.
			// A landscape image is scaled by its height ratio, any other by its width ratio. For
			// example, a 1440x2560 image on a 720x1280 display gives round(1440/720) = 2 and
			// decodes at 720x1280. A ratio below 0.5 rounds to 0, which BitmapFactory treats as 1.
			if (height > scaleHeight || width > scaleWidth) {
				if (width > height) {
					inSampleSize = Math.round((float) height	/ (float) scaleHeight);
				} else {
					inSampleSize = Math.round((float) width / (float) scaleWidth);
				}
			}
			
			options.inSampleSize = inSampleSize;
			options.inJustDecodeBounds = false;
			
           
        	iv.setImageBitmap(BitmapFactory.decodeResource(r, id, options));
            iv.setOnClickListener(new GuideNextClickListener(this, i));
            
            views.add(iv);
        }
        
        this.pager = (ViewPager) findViewById(R.id.vPager);
        this.adapter = new ViewPagerAdapter(views);
        this.pager.setAdapter(this.adapter);
        pager.setOnPageChangeListener(this);
        this.initDots();

        
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        this.setCurrentDot(pos);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Serves a fixed list of prebuilt views, and each view acts as its own page key.
     */
    public static class ViewPagerAdapter extends PagerAdapter
    {
	 private List<View> views;  

	    public ViewPagerAdapter(List<View> views ){ 
	       this.views = views;
	    }

	    @Override
	    public void destroyItem(View container, int position, Object object) { 
	        ((ViewPager) container).removeView(views.get(position));
	    }

	    @Override
	    public void finishUpdate(View arg0) {}

	    @Override
	    public int getCount() {
	        return (views != null) ? views.size() : 0;
	    }

	    @Override
	    public Object instantiateItem(View container, int position) { 
	        ((ViewPager) container).addView(views.get(position), 0);
	        // The view itself is returned as the key, which matches the identity check in
	        // isViewFromObject.
	        return  views.get(position); 
	    }

	    @Override
	    public boolean isViewFromObject(View arg0, Object arg1) {
	        return arg0 == arg1;
	    }

	    @Override
	    public void restoreState(Parcelable state, ClassLoader loader) {}

	    @Override
	    public Parcelable saveState() {
	        // Returns null, so no pager state is saved.
	        return null;
	    }

	    @Override
	    public void startUpdate(View container) {}
    }
}
