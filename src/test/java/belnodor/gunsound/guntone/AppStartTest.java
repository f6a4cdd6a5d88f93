/*
 * Finds the launcher activity through the package manager rather than naming it, builds it with
 * Robolectric, and turns its shown views into indented lines. The test checks that the launcher is
 * GoActivity, that exactly ten CardViews with ids starting "card" are shown, and that the go view
 * is visible.
 */
package belnodor.gunsound.guntone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as Android does, from the launcher activity its manifest names, and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheTenCardsAndGo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass gives a typed Activity class and throws ClassCastException if the manifest's
        // class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        List<String> screen = new ArrayList<>();
        describe(activity.getWindow().getDecorView(), "", screen);
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        for (String line : screen) {
            System.out.println(line);
        }

        assertEquals(GoActivity.class, launcher);
        int cards = 0;
        for (String line : screen) {
            // After trimming the indent, a card's line starts with its type and id, for example
            // CardView #card3.
            cards += line.trim().startsWith(CardView.class.getSimpleName() + " #card") ? 1 : 0;
        }
        assertEquals(10, cards);
        assertTrue(activity.findViewById(com.photovideotools.gunsoundringtones.R.id.go).isShown());
    }

    /** one line a shown view of the app's own layout: its type, id and text */
    static void describe(View view, String indent, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Only app resource ids, whose top byte is 0x7f, are named. Framework ids and unset ids (0
        // or -1) give an empty string.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        boolean own = !id.isEmpty() || (text != null && text.length() > 0);
        if (own) {
            out.add(indent + view.getClass().getSimpleName() + id + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of a described view go two spaces deeper; children of a skipped view
                // keep the parent's indent.
                describe(group.getChildAt(i), own ? indent + "  " : indent, out);
            }
        }
    }
}
