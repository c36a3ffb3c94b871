/*
 * Lists user 1003's notes in UserNotesFragment with type 0, expects four notes all by that user,
 * and checks that tapping a row's parts while logged out leads to a login reminder.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belvelor.entity.NoteItem;

import org.junit.Test;

public class UserNotesFragmentTest extends FragmentTestBase {

    @Test
    public void listsTheUsersNotes() {
        UserNotesFragment fragment = host(UserNotesFragment.newInstance(1003, 0));
        await(() -> fragment.getNoteAdapter().getData().size() == 4);
        for (NoteItem item : fragment.getNoteAdapter().getData()) assertEquals(1003, item.getUserID());
        tapAll(fragment, 0); // logged out: share asks to log in
        assertNotNull(fragment.getParentFragmentManager().findFragmentByTag("RemindDialog"));
    }
}
