/*
 * A RateAppClickListener for GoActivity, built from the activity and one fixed package-name
 * string.
 */
package unnamed;

import belnodor.gunsound.guntone.GoActivity;

public class CardClickListener6 extends RateAppClickListener {

    public CardClickListener6(GoActivity goActivity) {
        super(goActivity, "com.photovideotools.promoted.card6");
    }
}
