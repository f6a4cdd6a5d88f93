/*
 * A RateAppClickListener for the Gun_Entree screen, bound to one fixed package-name string.
 */
package unnamed;

import belnodor.gunsound.guntone.Gun_Entree;

public class AppClickListener3 extends RateAppClickListener {

    public AppClickListener3(Gun_Entree entree) {
        super(entree, "com.photovideotools.promoted.app3");
    }
}
