/*
 * Hosts a pager of three note feeds with tabs labelled from TITLES, and reports a leftward
 * overscroll on the first tab to an optional listener. bindViews wires the pager adapter, a
 * scroll-state callback and the tab mediator, in that order. onDestroyView detaches the mediator
 * again. The callback compares each new scroll state with the previous one kept in scrollState,
 * which tells a drag that never moved the page apart from a real page change.
 */
package app.feed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talks.R;

import app.base.BaseFragment;

/**
 * SquareFragment's "home" page: tabs of the note feeds (recommended with the ranking header, hot,
 * city). A drag to the left past the first tab goes back to the square's previous page.
 */
public class ChannelTabFragment extends BaseFragment {
    /**
     * The order of these titles must match the positions createFragment maps: 0 recommend, 1 hot,
     * 2 city. Its length is also the page count.
     */
    public static final int[] TITLES = {R.string.recommend, R.string.hot, R.string.city};

    /**
     * Null when the no-argument constructor is used; then the overscroll check never fires.
     */
    public final OverscrollListener overscrollListener;
    public ViewPager2 viewPager;
    public TabLayoutMediator tabLayoutMediator;
    /* the pager's last scroll state; a drag on the first tab that ends without moving is an overscroll */
    public int scrollState = ViewPager2.SCROLL_STATE_IDLE;

    public ChannelTabFragment() {
        this(null);
    }

    public ChannelTabFragment(OverscrollListener overscrollListener) {
        this.overscrollListener = overscrollListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_recommend;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindViews(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 or 1 yields CityNoteFragment. getItemCount limits
                // positions to 0..2.
                return position == 0 ? new NoteListFragment() : position == 1 ? new HotFragment() : new CityNoteFragment();
            }

            @Override
            public int getItemCount() {
                return TITLES.length;
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // On the first tab a drag towards the left has nowhere to go, so the pager goes
                // from dragging straight back to idle.
                if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_IDLE
                        && viewPager.getCurrentItem() == 0 && overscrollListener != null) {
                    overscrollListener.onLeftOverscroll();
                }
                // Saved after the check, so the next call compares against the state that came
                // before it. For example, DRAGGING followed by IDLE on tab 0 fires once, while
                // DRAGGING, SETTLING, IDLE does not.
                scrollState = state;
            }
        });
        // The mediator reads the adapter that is already set on the pager; attach fails if the
        // pager has no adapter yet, so this must follow setAdapter.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(TITLES[position]));
        tabLayoutMediator.attach();
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onDestroyView() {
        // Detached before the view is torn down, so the mediator stops observing a pager and tab
        // layout that belong to the destroyed view.
        tabLayoutMediator.detach();
        super.onDestroyView();
    }

    public interface OverscrollListener {
        /**
         * Empty by default, so an implementer that creates the fragment without caring about
         * overscroll need not override anything.
         */
        default void onLeftOverscroll() {
        }
    }
}
