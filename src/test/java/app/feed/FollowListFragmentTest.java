/*
 * Hosts FollowListFragment for user 1001 and, once two rows load, compares the set of their ids,
 * so the row order does not matter.
 */
package app.feed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Set;
import java.util.stream.Collectors;

public class FollowListFragmentTest extends FragmentTestBase {

    @Test
    public void listsWhomTheUserFollows() {
        FollowListFragment fragment = host(new FollowListFragment(1001));
        await(() -> fragment.getAdapter().getData().size() == 2);
        assertEquals(Set.of(1003L, 1005L), fragment.getAdapter().getData().stream().map(u -> u.getId()).collect(Collectors.toSet()));
    }
}
