/*
 * Tests the static rules of SongRepository that the list and the sound page use: progress
 * percentages, the duration text, favourites, and the storage permission check with and without a
 * request.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the list and a sound's page rest on. */
@RunWith(RobolectricTestRunner.class)
public class SongRepositoryTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void progressCountsWholeSecondsAndDurationsShowHoursOnlyWhenThereAreSome() {
        // Only whole seconds count: 2999 ms is 2 s and 10500 ms is 10 s, so 2 of 10 gives 20.
        assertEquals(20, SongRepository.percentOf(2999, 10500));
        assertEquals(100, SongRepository.percentOf(10000, 10000));
        assertEquals("1:05", SongRepository.formatDuration(context, 65));
        assertEquals("0:00", SongRepository.formatDuration(context, 0));
        // 3725 s is 1 hour, 2 minutes and 5 seconds, so the hours appear.
        assertEquals("1:02:05", SongRepository.formatDuration(context, 3725));
    }

    @Test
    public void favouritesToggleEachSoundOnItsOwn() {
        SongRepository.toggleFavorite(context, "uzi");
        SongRepository.toggleFavorite(context, "m16");
        // A second toggle clears uzi again, while m16 keeps its own state.
        SongRepository.toggleFavorite(context, "uzi");
        assertFalse(SongRepository.isFavorite(context, "uzi"));
        assertTrue(SongRepository.isFavorite(context, "m16"));
    }

    @Test
    public void storagePermissionsAreAskedForOnlyWhenMissingAndWanted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With nothing granted and no request wanted, the check fails without asking.
        assertFalse(SongRepository.checkStoragePermissions(activity, false));
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // Read is granted but write is not, so only the missing write permission is requested.
        assertFalse(SongRepository.checkStoragePermissions(activity, true));
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // With both granted, the check passes.
        assertTrue(SongRepository.checkStoragePermissions(activity, true));
    }
}
