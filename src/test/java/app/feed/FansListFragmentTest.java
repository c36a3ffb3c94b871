/*
 * Lists user 1001's fans and taps the first row. The activity started must be AuthorActivity,
 * carrying that row's id.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvelor.activity.AuthorActivity;

import org.junit.Test;

public class FansListFragmentTest extends FragmentTestBase {

    @Test
    public void listsTheFansAndARowOpensItsAuthor() {
        FansListFragment fragment = host(new FansListFragment(1001));
        await(() -> fragment.getAdapter().getData().size() == 3);
        long id = fragment.getAdapter().getItem(0).getId();
        row(fragment, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthorActivity.class.getName(), opened.getComponent().getClassName());
        // The id travels as a long extra under the key "Long"; 0 is returned if it is missing.
        assertEquals(id, opened.getLongExtra("Long", 0));
    }
}
