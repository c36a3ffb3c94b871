/*
 * Hosts the three top-level fragments in one container and switches between them without
 * recreating them. initViews adds all three in a single commitNow with only the square visible.
 * The bottom menu then maps each item to a fragment, and showTab hides the current one and shows
 * the chosen one. loadData opens the IM link through ImManager when a user token is present.
 */
package com.belvelor.activity;

import androidx.fragment.app.Fragment;

import com.belvelor.base.BaseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talks.R;

import app.base.AppConfig;
import app.feed.MeFragment;
import app.feed.SessionListFragment;
import app.feed.SquareFragment;
import manager.ImManager;
import util.StringUtils;

/**
 * The launcher: the square, the session list and the user's page in fl_content, switched by
 * bnv_menu with hide/show (the list and the user's page refresh when shown again).
 */
public class MainActivity extends BaseActivity {
    public SquareFragment squareFragment;
    public SessionListFragment sessionListFragment;
    public MeFragment meFragment;
    public Fragment current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initLauncher() {
    }

    @Override
    public void initViews() {
        squareFragment = SquareFragment.newInstance();
        // A session closed with RESULT_OK was read: its unread count is fetched again.
        sessionListFragment = SessionListFragment.newInstance(new SessionListFragment.SessionCallback() {
            @Override
            public void onSuccess() {
                sessionListFragment.loadSessions(true);
            }
        });
        meFragment = MeFragment.newInstance();
        // commitNow runs synchronously, so all three fragments are added before current is set and
        // before any menu selection can hide or show them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, squareFragment)
                .add(R.id.fl_content, sessionListFragment).hide(sessionListFragment)
                .add(R.id.fl_content, meFragment).hide(meFragment)
                .commitNow();
        current = squareFragment;
        BottomNavigationView menu = findViewById(R.id.bnv_menu);
        menu.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            // Any item id other than message or me falls back to the square.
            showTab(id == R.id.menu_item_message ? sessionListFragment
                    : id == R.id.menu_item_me ? meFragment : squareFragment);
            // Returning true lets the menu mark the item as selected.
            return true;
        });
    }

    @Override
    public void loadData() {
        // A login restored from the store opens the IM link again.
        if (!StringUtils.isEmpty(AppConfig.userToken)) {
            ImManager.getInstance().connect();
        }
    }

    public void showTab(Fragment fragment) {
        // Reselecting the visible tab does nothing, so no empty transaction is committed.
        if (fragment == current) {
            return;
        }
        getSupportFragmentManager().beginTransaction().hide(current).show(fragment).commit();
        // current must always be the one shown fragment, because the next switch hides exactly
        // this one.
        current = fragment;
    }
}
