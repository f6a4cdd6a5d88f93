/*
 * A RateAppClickListener for GoActivity, built from the activity and one fixed package-name
 * string.
 */
package unnamed;

import belnodor.gunsound.guntone.GoActivity;

public class CardClickListener7 extends RateAppClickListener {

    public CardClickListener7(GoActivity goActivity) {
        super(goActivity, "com.photovideotools.promoted.card7");
    }
}
