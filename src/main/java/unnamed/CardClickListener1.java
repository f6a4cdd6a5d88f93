/*
 * A RateAppClickListener for GoActivity, built from the activity alone, with no package name.
 */
package unnamed;

import belnodor.gunsound.guntone.GoActivity;

public class CardClickListener1 extends RateAppClickListener {

    public CardClickListener1(GoActivity goActivity) {
        super(goActivity);
    }
}
