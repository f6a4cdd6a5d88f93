/*
 * Robolectric tests for the screens before the sound list: GoActivity with its ten store cards and
 * its go button, the fallback to a web link, back handling, the entree's app links, and the
 * settings and about screens. click hands back the Intent a view's click started, and follow
 * starts the named activity from such an intent, so each test walks from one screen to the next.
 * The assertions check the action, the data or the extras of each intent. They also check whether
 * the activity is finishing and the state of SongRepository.instance.
 */
package belnodor.gunsound.guntone;

import static belnodor.gunsound.guntone.Screens.click;
import static belnodor.gunsound.guntone.Screens.follow;
import static belnodor.gunsound.guntone.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.photovideotools.gunsoundringtones.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import unnamed.SongRepository;

/** The launcher, the entree, the settings and about screens. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Store link prefix; each app's package name follows it.
     */
    static final String STORE_PAGE = "market://details?id=";

    @Test
    public void goCardsOpenTheirStorePagesAndGoOpensTheEntree() {
        GoActivity go = start(GoActivity.class, null);
        Set<String> pages = new HashSet<>();
        // Card ids are looked up by name, card1 to card10.
        for (int card = 1; card <= 10; card++) {
            Intent page = click(go, go.getResources().getIdentifier("card" + card, "id", go.getPackageName()));
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertTrue(page.getDataString().startsWith(STORE_PAGE));
            pages.add(page.getDataString());
        }
        // Ten distinct links: no two cards open the same page.
        assertEquals(10, pages.size());
        assertTrue(pages.contains(STORE_PAGE + "com.photovideotools.slowmotions.videomaker"));

        // The go button's intent is followed into Gun_Entree.
        follow(Gun_Entree.class, click(go, R.id.go));
    }

    @Test
    public void withoutAStoreAppThePageOpensOnTheWeb() {
        // With activity checking on, starting an intent no activity can handle throws, so a market
        // link cannot be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser that handles only http VIEW intents, so the web address is the only link that
        // can open.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        Intent page = click(start(GoActivity.class, null), R.id.card1);
        // Card 1's fallback is the web address of the same app page that card 1's store link
        // names.
        assertEquals("http://play.google.com/store/apps/details?id=com.photovideotools.slowmotions.videomaker", page.getDataString());
    }

    @Test
    public void goBackClearsWhatTheAppHoldsAndEndsTheTask() {
        Gun_Entree entree = follow(Gun_Entree.class, click(start(GoActivity.class, null), R.id.go));
        // By the time the entree is shown, the repository holds 70 sounds.
        assertEquals(70, SongRepository.instance.songs.size());
        entree.onBackPressed();
        assertTrue(entree.isFinishing());

        GoActivity go = start(GoActivity.class, null);
        // Back on GoActivity must clear the repository singleton and finish the task.
        go.onBackPressed();
        assertNull(SongRepository.instance);
        assertTrue(go.isFinishing());
    }

    @Test
    public void entreeAppsOpenTheirStorePagesAndMoreAppsTheStoreLink() {
        Gun_Entree entree = follow(Gun_Entree.class, click(start(GoActivity.class, null), R.id.go));
        Set<String> pages = new HashSet<>();
        // Nine app links, found by the names app1 to app9.
        for (int app = 1; app <= 9; app++) {
            Intent page = click(entree, entree.getResources().getIdentifier("app" + app, "id", entree.getPackageName()));
            assertTrue(page.getDataString().startsWith(STORE_PAGE));
            pages.add(page.getDataString());
        }
        // Nine distinct pages, so no two links repeat.
        assertEquals(9, pages.size());
        // More apps opens the link from the store_link string.
        assertEquals(entree.getString(R.string.store_link), click(entree, R.id.moreapps).getDataString());
    }

    @Test
    public void settingsRateShareAboutAndHome() {
        // Settings is reached from the list's setting button.
        Gun_SettingActivity settings = follow(Gun_SettingActivity.class,
                click(Screens.openList(), R.id.setting));
        // Rate opens this app's own store page through the market link.
        assertEquals(STORE_PAGE + "com.photovideotools.gunsoundringtones", click(settings, R.id.ll2).getDataString());
        // Sharing sends text that names the app and ends with its web store address.
        String text = click(settings, R.id.ll_2).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Gun Sound Ringtones"));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=com.photovideotools.gunsoundringtones"));

        Gun_About about = follow(Gun_About.class, click(settings, R.id.ll_3));
        // The home button in the action bar closes settings.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());

        // Rate on the about screen uses the https store address, unlike settings, which uses the
        // market link.
        assertEquals("https://play.google.com/store/apps/details?id=com.photovideotools.gunsoundringtones",
                click(about, R.id.btnRateUs).getDataString());
        // Feedback is a chooser; the inner intent is an email addressed to one recipient.
        Intent feedback = click(about, R.id.btnFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", feedback.getType());
        assertEquals("feedback@ringtones.example", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent share = click(about, R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.photovideotools.gunsoundringtones"));
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
