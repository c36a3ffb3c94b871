/*
 * Lays six rows out in a RecyclerView inside a Robolectric activity and builds a VideoPlayerHelper
 * whose band is 50 px around the second row's player centre. Scroll events are fed to the helper
 * by hand. Dragging must start nothing, settling must play only the player in the band, and
 * scrolling that player away must stop it.
 */
package util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerHelperTest {

    /** Six rows 150px high, each holding a player with a video. */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout row = new FrameLayout(parent.getContext());
            // Each 150 px row holds a 100 px player at its top, so a player's centre lies 50 px
            // below the player's top.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            StandardGSYVideoPlayer player = new StandardGSYVideoPlayer(parent.getContext());
            player.setId(R.id.cover_player);
            player.setUp("file:///video.mp4", false, null);
            row.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

        @Override
        public int getItemCount() {
            return 6;
        }
    }

    private static StandardGSYVideoPlayer player(RecyclerView list, int row) {
        // Indexes laid-out children, which match adapter positions only before any scroll, so the
        // test keeps a reference to the played view before scrolling.
        return list.getChildAt(row).findViewById(R.id.cover_player);
    }

    @Test
    public void playsThePlayerCentredInTheBandAndStopsItWhenItLeaves() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Rows());
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        assertTrue(list.getChildCount() >= 3);

        int[] location = new int[2];
        player(list, 1).getLocationOnScreen(location);
        // The band runs from centre-25 to centre+25. Only row 1's player centre is inside it,
        // because the centres of rows 0 and 2 lie 150 px away.
        int centre = location[1] + 50;
        VideoPlayerHelper helper = new VideoPlayerHelper(R.id.cover_player, centre - 25, centre + 25);

        helper.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_DRAGGING);
        assertFalse(player(list, 1).isInPlayingState());
        helper.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(player(list, 0).isInPlayingState());
        assertTrue(player(list, 1).isInPlayingState());
        assertFalse(player(list, 2).isInPlayingState());

        StandardGSYVideoPlayer played = player(list, 1);
        // Scrolling one row height moves row 1's centre 150 px up and out of the band. The helper
        // is not registered as a scroll listener, so onScrolled is called directly.
        list.scrollBy(0, 150);
        ShadowLooper.idleMainLooper();
        helper.onScrolled(list, 0, 2, 2);
        assertFalse(played.isInPlayingState());
    }
}
