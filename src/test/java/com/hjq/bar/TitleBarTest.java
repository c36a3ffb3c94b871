package com.hjq.bar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.bar.style.LightBarStyle;
import widget.TitleBarListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarTest {

    @Test
    public void lightStyleDrawsBackArrowAndClicksReachListener() {
        Context context = RuntimeEnvironment.getApplication();
        TitleBar.setDefaultStyle(new LightBarStyle());
        TitleBar bar = new TitleBar(context);
        assertNotNull(bar.getLeftView().getCompoundDrawables()[0]);

        StringBuilder clicks = new StringBuilder();
        bar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                clicks.append("left ");
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {
                clicks.append("title ");
            }
        });
        bar.setTitle("Wallet");
        bar.getLeftView().performClick();
        bar.getTitleView().performClick();
        assertEquals("left title ", clicks.toString());
        assertEquals("Wallet", bar.getTitle().toString());
    }

    @Test
    public void layoutTitleAndNullLeftIconAreRead() {
        TitleBar.setDefaultStyle(new LightBarStyle());
        TitleBar bar = new TitleBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(com.talks.R.attr.leftIcon, "@null")
                .addAttribute(com.talks.R.attr.title, "Messages").build());
        assertEquals(View.GONE, bar.getLeftView().getVisibility());
        assertEquals("Messages", bar.getTitle().toString());
    }
}
