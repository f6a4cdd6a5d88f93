/*
 * A RateAppClickListener for GoActivity, built from the activity and one fixed package-name
 * string.
 */
package unnamed;

import belnodor.gunsound.guntone.GoActivity;

public class CardClickListener9 extends RateAppClickListener {

    public CardClickListener9(GoActivity goActivity) {
        super(goActivity, "com.photovideotools.promoted.card9");
    }
}
