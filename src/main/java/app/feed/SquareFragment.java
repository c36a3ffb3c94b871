/*
 * Hosts a two-page pager, with a follow page at index 0 and a channel page at index 1, tabs titled
 * from two string resources, and a release button that opens the publishing screen. The page count
 * comes from the titles list and each page from the cached fragments list, so both lists must keep
 * the same length and order. The pager starts on index 1, where swiping is switched off. A left
 * overscroll reported by the channel page re-enables swiping and steps back one page.
 */
package app.feed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belvelor.activity.ReleaseActivity;
import com.talks.R;

import java.util.Arrays;
import java.util.List;

import app.base.BaseFragment;

import util.IntentUtils;
import util.LogUtils;
import util.ResUtils;

/**
 * 主界面关注与首页切换的ViewPager
 */
public class SquareFragment extends BaseFragment {
    /* 用来管理TabLayout 与 ViewPager的关联 */
    public TabLayoutMediator tabLayoutMediator;
    /* 视图切换控制 */
    public ViewPager2 viewPager;
    /* 主页Fragment */
    public List<Fragment> fragments;
    /* 标题 */
    public List<String> titles;

    public static SquareFragment newInstance() {
        return new SquareFragment();
    }

    /**
     * 点击发布按钮
     */
    private void onReleaseClick(View v) {
        // 判断是否登录认证了
        // 点击时判断认证资格
        if (checkLoginOrCertify()) {
            // A true result from checkLoginOrCertify stops here, so the publishing screen opens
            // only when it returns false.
            return;
        }
        //跳转到发布页面
        IntentUtils.startActivity(requireContext(), ReleaseActivity.class);

    }

    /**
     * 回收TabLayoutMediator
     */

    @Override
    public void onDestroyView() {
        // The mediator is detached before the base class tears down the view, which unlinks the
        // tab layout from the pager.
        tabLayoutMediator.detach();
        super.onDestroyView();
    }


    /**
     * Opens on index 1, the channel page, so the follow page sits to its left.
     */
    @Override
    public void setupListeners() {
        //设置当前的Tab位置
        viewPager.setCurrentItem(1);
    }

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_square;
    }

    @Override
    public void initViews() {
    }

    /**
     * 绑定视图
     *
     * @param view 顶层视图
     */
    @Override
    public void bindViews(View view) {
        view.findViewById(R.id.btn_release).setOnClickListener(this::onReleaseClick);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);

        viewPager = view.findViewById(R.id.view_pager);
        // 设置预加载
        viewPager.setOffscreenPageLimit(1);
        // Pages are taken from the cached fragments list, and the page count comes from the titles
        // list.
        viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return getFragments().get(position);
            }

            @Override
            public int getItemCount() {
                return getTitles().size();
            }
        });

        //注册回调
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping is allowed only on index 0. Selecting index 1 gives 1 <= 0, which is
                // false, so the channel page receives the horizontal drags.
                getViewPager().setUserInputEnabled(getViewPager().getCurrentItem() <= 0);
            }
        });
        // 绑定视图
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, this::configureTab);
        // 执行绑定
        tabLayoutMediator.attach();
    }

    /**
     * 切换Tab标签
     *
     * @param tab      Tab标签
     * @param position Tab标签下标
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(getTitles().get(position));
    }

    /**
     * 获取当前关注List<Fragment>
     *
     * @return Fragment列表
     */
    public List<Fragment> getFragments() {
        if (fragments == null) {
            fragments = Arrays.asList(
                    new ConcernFragment(),
                    new ChannelTabFragment(
                            new ChannelTabFragment.OverscrollListener() {
                                @Override
                                public void onLeftOverscroll() {
                                    ChannelTabFragment.OverscrollListener.super.onLeftOverscroll();
                                    LogUtils.log("接收切换");
                                    getViewPager().setUserInputEnabled(true);
                                    // From index 1 this moves to index 0. Swiping is turned on
                                    // above, and onPageSelected also enables it for index 0.
                                    getViewPager().setCurrentItem(getViewPager().getCurrentItem() - 1);
                                }
                            }
                    )
            );
        }
        return fragments;
    }

    /**
     * 获取当前界面Title
     *
     * @return 标题列表
     */
    public List<String> getTitles() {
        if (titles != null)
            return titles;
        // Titles follow the fragment order, follow first and home second. requireContext means the
        // first call must come after the fragment is attached.
        titles = Arrays.asList(
                ResUtils.getString(requireContext(), R.string.concern), ResUtils.getString(requireContext(), R.string.home));
        return titles;
    }

    /**
     * 获取ViewPager对象
     *
     * @return ViewPager对象
     */
    private ViewPager2 getViewPager() {
        return viewPager;
    }
}
