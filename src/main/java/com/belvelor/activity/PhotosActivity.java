/*
 * Shows a full-screen, swipeable pager of photo addresses passed in the launch intent, starting at
 * the passed index. A caption reading "position/total" is set once before paging and then kept in
 * step by a page-change callback. A tap on a photo is reported through the adapter's listener and
 * ends the screen with supportFinishAfterTransition, so a shared-element return transition can
 * run.
 */
package com.belvelor.activity;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.belvelor.base.BaseActivity;
import com.talks.R;

import java.util.ArrayList;

import app.adapter.PhotoPagerAdapter;

/** Pages through the "List" photos, opened on "Int"; a tap closes it. */
public class PhotosActivity extends BaseActivity {

    public int index;
    public ArrayList<String> photos;
    public ViewPager2 pager;
    public TextView indicatorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photos;
    }

    @Override
    public void initLauncher() {
        // Defaults to 0, the first photo, when the caller passes no index.
        index = getIntent().getIntExtra("Int", 0);
        photos = getIntent().getStringArrayListExtra("List");
    }

    @Override
    public void initViews() {
        indicatorView = findViewById(R.id.tv_indicator);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(photos);
        adapter.setListener(new PhotoPagerAdapter.OnPhotoActionListener() {
            @Override
            public void onClicked() {
                supportFinishAfterTransition();
            }
        });
        pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        // The caption is 1-based, so index 2 of 5 photos reads "3/5"; it is set here so the count
        // shows before any page is selected.
        indicatorView.setText((index + 1) + "/" + photos.size());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicatorView.setText((position + 1) + "/" + photos.size());
            }
        });
        // false jumps straight to the chosen photo instead of animating through the earlier pages.
        pager.setCurrentItem(index, false);
    }

    @Override
    public void loadData() {

    }
}
