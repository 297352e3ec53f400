package me.garsavio.GarsavioYunqi.Activities;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pages over a fixed list of views. The same view instances are added and removed, never
 * recreated.
 */
public class StartGuideActivity$ViewPagerAdapter extends PagerAdapter
{
	 private List<View> views;  

	    public StartGuideActivity$ViewPagerAdapter(List<View> views ){ 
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
	        // A null list yields zero pages.
	        return (views != null) ? views.size() : 0;
	    }

	    @Override
	    public Object instantiateItem(View container, int position) { 
	        ((ViewPager) container).addView(views.get(position), 0);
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
	        // No pager state is saved or restored.
	        return null;
	    }

	    @Override
	    public void startUpdate(View container) {}
}
