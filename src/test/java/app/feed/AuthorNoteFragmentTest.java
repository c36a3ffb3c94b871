/*
 * Hosts each city tab with AppConfig.city set and waits for eight rows loaded from the server. The
 * nearby tab also sets a longitude and latitude and checks which note comes first.
 */
package app.feed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.base.AppConfig;

/** CityActivity's tabs: the city's hottest notes and the nearest ones. */
public class AuthorNoteFragmentTest extends FragmentTestBase {

    @Test
    public void hotListsTheCitysNotes() {
        AppConfig.city = "北京";
        AuthorNoteFragment fragment = host(AuthorNoteFragment.newInstance(0, 2));
        await(() -> fragment.getAdapter().getData().size() == 8);
    }

    @Test
    public void nearbyListsTheNearestNoteFirst() {
        AppConfig.city = "北京";
        AppConfig.longitude = 116.19;
        AppConfig.latitude = 39.993;
        AuthorNoteFragment2 fragment = host(AuthorNoteFragment2.newInstance(0, 1));
        await(() -> fragment.getNoteAdapter().getData().size() == 8);
        // For this position, note 11 must head the nearby list.
        assertEquals(11, fragment.getNoteAdapter().getItem(0).getNoteID());
    }
}
