/*
 * A RateAppClickListener for the Gun_Entree screen, bound to one fixed package-name string.
 */
package unnamed;

import belnodor.gunsound.guntone.Gun_Entree;

public class AppClickListener2 extends RateAppClickListener {

    public AppClickListener2(Gun_Entree entree) {
        super(entree, "com.photovideotools.promoted.app2");
    }
}
