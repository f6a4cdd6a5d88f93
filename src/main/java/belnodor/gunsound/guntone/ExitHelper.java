package belnodor.gunsound.guntone;

import unnamed.SongRepository;

/**
 * what the app holds while it runs, dropped when it is left.
 */
public class ExitHelper {

	/**
	 * Clears only SongRepository's static instance; nothing else is released here.
	 */
	public static void clear() {
		SongRepository.instance = null;
	}
}
