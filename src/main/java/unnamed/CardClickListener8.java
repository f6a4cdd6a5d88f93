/*
 * A RateAppClickListener for GoActivity, built from the activity and one fixed package-name
 * string.
 */
package unnamed;

import belnodor.gunsound.guntone.GoActivity;

public class CardClickListener8 extends RateAppClickListener {

    public CardClickListener8(GoActivity goActivity) {
        super(goActivity, "com.photovideotools.promoted.card8");
    }
}
