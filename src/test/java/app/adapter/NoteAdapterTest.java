/*
 * Robolectric tests of NoteAdapter, bound to a test layout. bind swaps in a one-note list and
 * binds position 0 by hand, and note builds a note with 7 likes and the given photo URLs. The
 * tests cover the registered child-click ids, the like button's colour and count, how the photo
 * area is chosen for zero, one or several photos, and the photo grid. For four photos the grid
 * holds a blank spacer, and taps are mapped back to the real photo index.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.NoteItem;
import com.talks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoteAdapterTest {

    private AppCompatActivity activity;
    private RecyclerView list;
    private NoteAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NoteAdapter(R.layout.list_item_test);
        list.setAdapter(adapter);
    }

    private BaseViewHolder bind(NoteItem item) {
        // setNewInstance replaces the data, so each bind in one test starts from a fresh
        // single-note list.
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(item)));
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder;
    }

    private static NoteItem note(boolean like, String... photos) {
        NoteItem item = new NoteItem();
        item.setLike(like);
        // Every note has 7 likes, the text the like test expects.
        item.setLikeCount(7);
        item.setImageList(new ArrayList<>(Arrays.asList(photos)));
        item.setImageCount(photos.length);
        return item;
    }

    @Test
    public void commentButtonIsAChildClickView() {
        // Both buttons must be registered so their clicks reach the adapter's child-click
        // listener.
        assertTrue(adapter.getChildClickViewIds().contains(R.id.btn_comment));
        assertTrue(adapter.getChildClickViewIds().contains(R.id.btn_like));
    }

    @Test
    public void likeStateColoursTheLikeButton() {
        TextView liked = bind(note(true)).getView(R.id.btn_like);
        // A liked note colours the button red and shows its count, 7.
        assertEquals(ContextCompat.getColor(activity, R.color.red), liked.getCurrentTextColor());
        assertEquals("7", liked.getText().toString());
        TextView notLiked = bind(note(false)).getView(R.id.btn_like);
        // A note that is not liked uses the normal text colour.
        assertEquals(ContextCompat.getColor(activity, R.color.text), notLiked.getCurrentTextColor());
    }

    @Test
    public void onePhotoShowsThePhotoAndSeveralShowTheGrid() {
        BaseViewHolder single = bind(note(false, "a"));
        // One photo shows the single image view and hides the grid and the video player.
        assertEquals(View.VISIBLE, single.getView(R.id.iv_photo).getVisibility());
        assertEquals(View.GONE, single.getView(R.id.rv_list).getVisibility());
        assertEquals(View.GONE, single.getView(R.id.cover_player).getVisibility());

        BaseViewHolder grid = bind(note(false, "a", "b"));
        assertEquals(View.GONE, grid.getView(R.id.iv_photo).getVisibility());
        // Two or more photos switch to the grid and hide the single image.
        assertEquals(View.VISIBLE, grid.getView(R.id.rv_list).getVisibility());

        BaseViewHolder none = bind(note(false));
        // With no photos the whole cl_item block is hidden.
        assertEquals(View.GONE, none.getView(R.id.cl_item).getVisibility());
    }

    @Test
    public void fourPhotosGetAGapAndATapReportsTheRealIndex() {
        List<String> reported = new ArrayList<>();
        int[] index = {-1};
        adapter.setListener(new NoteAdapter.NoteActionListener() {
            @Override
            public void onPhotoClick(View view, int position, List<String> urlList) {
                index[0] = position;
                reported.addAll(urlList);
            }
        });
        RecyclerView grid = bind(note(false, "a", "b", "c", "d")).getView(R.id.rv_list);
        StringPhotoAdapter photos = (StringPhotoAdapter) grid.getAdapter();
        // Four photos become five cells, with an empty spacer after the second photo.
        assertEquals(Arrays.asList("a", "b", "", "c", "d"), photos.getData());

        photos.getOnItemClickListener().onItemClick(photos, grid, 2);
        // Tapping the spacer at cell 2 reports nothing, so the index stays at -1.
        assertEquals(-1, index[0]);
        photos.getOnItemClickListener().onItemClick(photos, grid, 3);
        // Cell 3 maps to photo index 2 because the spacer is skipped, and the listener receives
        // the list without the spacer.
        assertEquals(2, index[0]);
        assertEquals(Arrays.asList("a", "b", "c", "d"), reported);
    }
}
