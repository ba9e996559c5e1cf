/*
 * Maps (category ID, page index) pairs to theme display names. The first number matches
 * GaleryActivity's category IDs, and the second matches the page position in a BackgroundsLists
 * list. getObiect scans all constants in order and returns the first match, or null when none
 * matches: (6,1) gives Girl, while (1,0) gives null.
 */
package com.telvarix.fingerprintlockergps.free.activities.themes.utils;

public enum ThemeName{
	
	Juventus(15,0,"Juventus"),Poker(16,0,"Poker"),
	Chess(16,1,"Chess"),Assasins(2,0,"Assasin's Creed"),
	Bioshoc(2,1,"Bioshock"),Minions(3,0,"Despicable Me"),
	Lambo(4,0,"Lamborghini"),Car(4,1,"Car"),
	Default(6,0,"Default"),Girl(6,1,"Girl");
	
	private final int id;
	private final int secondId;
	private final String obiectText;
	
	ThemeName(int id,int secondID,String obiect){
		this.id = id;
		obiectText = obiect;
		this.secondId = secondID;
	}
	
	public int getId(){
		return id;
	}
	public int getSecondId(){
		return secondId;
	}
	
	public String getStringObiect(){
		return obiectText;
	}
	
	 public static ThemeName getObiect(int id,int secondID) {
	        for(ThemeName obiect : ThemeName.values()) {
	            if(obiect.getId() == id && obiect.getSecondId() == secondID) return obiect;
	        }
	        return null;
	}
}
