package phone;

import org.robolectric.shadows.ShadowMediaPlayer;

public class Phone {

	/** Robolectric's MediaPlayer plays only a source it knows: each of the app's sounds is a short tone. */
	public static void playSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}
}
