/*
 * Turns a category's list of drawable IDs into one ImageView per gallery page. The constructor
 * chooses the list by category ID, and getCount reports its size. instantiateItem builds a view
 * and adds it to the pager, and destroyItem removes it again. If loading an image runs out of
 * memory, it shows a toast and, two seconds later, finishes the gallery through GaleryActivity's
 * static handle.
 */
package com.telvarix.fingerprintlockergps.free.activities.themes.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvarix.fingerprintlockergps.free.activities.themes.GaleryActivity;

import java.util.List;

public class GaleryAdapter extends PagerAdapter{
	
	private Context context;
	private BackgroundsLists backgroundList;
	private List<Integer> adapterList;
	/**
	 * Page count. For IDs the switch does not match, such as 1 or 5, it stays 0 and adapterList
	 * stays null, so the pager gets no pages.
	 */
	private int VIEW_NR;
	private Handler handler;
	
	public GaleryAdapter(Context c,int ID){
		context = c;
		backgroundList = new BackgroundsLists();
		// Handler() binds to the constructing thread's Looper; since the adapter is built in
		// onCreate, the delayed close runs on the UI thread.
		handler = new Handler();
		switch(ID){
		case 2:
			// Each list method is called twice, returning two equal but separate lists; the size
			// comes from the first and the items from the second.
			VIEW_NR = backgroundList.gamesList().size();
		    adapterList = backgroundList.gamesList();
			break;
		case 3:
			VIEW_NR = backgroundList.moviesList().size();
			adapterList = backgroundList.moviesList();
			break;
		case 4:
			VIEW_NR = backgroundList.carsList().size();
			adapterList = backgroundList.carsList();
			break;
		case 6:
			 VIEW_NR = backgroundList.othersList().size();
			 adapterList = backgroundList.othersList();
			break;
		case 11:
			VIEW_NR = backgroundList.nbaList().size();
			adapterList = backgroundList.nbaList();
			break;
		case 12:
			VIEW_NR = backgroundList.americanFootballList().size();
			adapterList = backgroundList.americanFootballList();
			break;
		case 13:
			VIEW_NR = backgroundList.baseballList().size();
			adapterList = backgroundList.baseballList();
			break;
		case 14:
			VIEW_NR = backgroundList.hockeyList().size();
			adapterList = backgroundList.hockeyList();
			break;
		case 15:
			VIEW_NR = backgroundList.soccerList().size();
			adapterList = backgroundList.soccerList();
			break;
		case 16:
			VIEW_NR = backgroundList.otherSportsList().size();
			adapterList = backgroundList.otherSportsList();
			break;
		case 21:
			VIEW_NR = backgroundList.femaleCelebritiesList().size();
			adapterList = backgroundList.femaleCelebritiesList();
			break;
		case 22:
			VIEW_NR = backgroundList.maleCelebritiesList().size();
			adapterList = backgroundList.maleCelebritiesList();
			break;
		default:
			break;
		}
	}

	@Override
	public int getCount() {
		return VIEW_NR;
	}

	@Override
	public Object instantiateItem(View collection, int position) {
	
		// The view is created before the try, so it is returned even when the image fails to load;
		// in that case it was never added to the pager.
		ImageView view = new ImageView(context);
		try{	
			// Adding at child index 0 only affects drawing order; the page position is tracked by
			// the ViewPager itself.
			view.setImageResource(adapterList.get(position));							
			((ViewPager) collection).addView(view,0);
		}catch(OutOfMemoryError e){
			Toast.makeText(context, "Your device has low Memory!\nThe activity will close!", Toast.LENGTH_LONG).show();
			// The 2000 ms delay leaves the long toast on screen before the gallery closes; the
			// null check covers a gallery already destroyed in the meantime.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (GaleryActivity.GALERY_ACTIVITY != null)
						GaleryActivity.GALERY_ACTIVITY.finish();
				}
			}, 2000);
		}
		return view;
	}
 
	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((ImageView) view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
	     // The page object returned by instantiateItem is the ImageView itself, so identity is
	     // enough to match them.
	     return view == object;
	}

	@Override
	public void finishUpdate(View arg0) {}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {}

	/**
	 * Nothing is saved, so restoreState has nothing to restore.
	 */
	@Override
	public Parcelable saveState() {return null;}

	@Override
	public void startUpdate(View arg0) {}
	
}
