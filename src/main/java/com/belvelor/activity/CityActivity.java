/*
 * Shows the current city's notes in two tabs, titled by city_titles, with AppConfig.city as the
 * screen title.
 */
package com.belvelor.activity;

import com.belvelor.base.BaseActivity;
import com.talks.R;

import app.base.AppConfig;
import app.feed.AuthorNoteFragment;
import app.feed.AuthorNoteFragment2;

/** The city's nearby (tongcheng_fujin) and hottest (tongcheng_zuire) notes; "Int" 2 opens the hottest. */
public class CityActivity extends BaseActivity {

    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initLauncher() {
        type = getIntent().getIntExtra("Int", 0);
    }

    @Override
    public void initViews() {
        initTitleBar(AppConfig.city);
        // Only type 2 starts on the second tab; any other value, including the 0 from a missing
        // extra, starts on the first. Both fragments receive the same type.
        initTabs(type == 2 ? 1 : 0, getResources().getStringArray(R.array.city_titles),
                AuthorNoteFragment2.newInstance(0, type), AuthorNoteFragment.newInstance(0, type));
    }

    @Override
    public void loadData() {

    }
}
