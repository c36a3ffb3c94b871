/*
 * Narrows androidx Pair to a View and a String, so the view is first and its name second.
 */
package transition;

import android.view.View;

import androidx.core.util.Pair;

/**
 * A shared element of an activity transition: the view and its transition name.
 */
public class SharedElementPair extends Pair<View, String> {

    public SharedElementPair(View view, String name) {
        super(view, name);
    }
}
