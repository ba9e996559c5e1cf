/*
 * Supplies, for each theme category, a list of drawable resource IDs for its background images.
 * GaleryAdapter picks one method by category ID and treats list index as page position. ThemeName
 * names each (category, index) pair. Every call builds a new ArrayList, so a caller changing its
 * list affects no other caller. Several categories currently return empty lists.
 */
package com.telvarix.fingerprintlockergps.free.activities.themes.utils;

import com.telvarix.fingerprintlockergps.free.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundsLists {

	public List<Integer> gamesList(){
		List<Integer> gameList = new ArrayList<Integer>();
		// Index 0 here is page 0 of the games gallery, named by ThemeName (2,0).
		gameList.add(R.drawable.theme_asc_backk);
		return gameList;
	}
	
	public List<Integer> moviesList(){
		List<Integer> moviesList = new ArrayList<Integer>();
		moviesList.add(R.drawable.theme_min_backk);
		return moviesList;
	}
	
	public List<Integer> carsList(){
		List<Integer> carsList = new ArrayList<Integer>();
		return carsList;
	}
	
	public List<Integer> othersList(){
		List<Integer> othersList = new ArrayList<Integer>();
		// The order fixes the page index: backk is page 0 (ThemeName Default, 6,0) and
		// theme_grl_backk is page 1 (Girl, 6,1).
		othersList.add(R.drawable.backk);
		othersList.add(R.drawable.theme_grl_backk);
		return othersList;
	}
	///////////////////// Sports ///////////////////////////
	
	public List<Integer> nbaList(){
		List<Integer> nbaList = new ArrayList<Integer>();
		return nbaList;
	}
	
	public List<Integer> americanFootballList(){
		List<Integer> americanFootballList = new ArrayList<Integer>();
		return americanFootballList;
	}
	
	public List<Integer> baseballList(){
		List<Integer> baseballList = new ArrayList<Integer>();
		return baseballList;
	}
	
	public List<Integer> hockeyList(){
		List<Integer> hockeyList = new ArrayList<Integer>();
		return hockeyList;
	}
	
	public List<Integer> soccerList(){
		List<Integer> soccerList = new ArrayList<Integer>();
		// Page 0 of the soccer gallery, matched by ThemeName Juventus (15,0).
		soccerList.add(R.drawable.theme_juv_backk);
		return soccerList;
	}
	
	public List<Integer> otherSportsList(){
		List<Integer> otherSportsList = new ArrayList<Integer>();
		return otherSportsList;
	}
	////////////////////// Celebrities ///////////////////////////////
	public List<Integer> femaleCelebritiesList(){
		List<Integer> femaleCelebritiesList = new ArrayList<Integer>();
		return femaleCelebritiesList;
	}
	
	public List<Integer> maleCelebritiesList(){
		List<Integer> maleCelebritiesList = new ArrayList<Integer>();
		return maleCelebritiesList;
	}
}
