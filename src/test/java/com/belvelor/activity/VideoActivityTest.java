/*
 * Opens the video page for note 15 and checks that the first item has its video URL under the
 * server's media path and a player. It then loads again and checks that the second item gets a
 * player once the pager moves to it.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;

public class VideoActivityTest extends PageTestBase {

    @Test
    public void videoNotePlaysItsVideo() {
        Bundle extras = new Bundle();
        extras.putLong("Long", 15);
        VideoActivity page = open(VideoActivity.class, extras);
        // Waits for a player on item 0, not only for the items to arrive.
        await(() -> !page.adapter.getItems().isEmpty() && page.adapter.getItems().get(0).getPlayer() != null);
        assertEquals(server.baseUrl() + "media/video.mp4", page.adapter.getItems().get(0).getVideo());
        // Loaded again, the note is appended as the second page, which then plays.
        page.loadData();
        await(() -> page.adapter.getItems().size() == 2);
        // Passing false jumps to index 1 without a scroll animation.
        page.pager.setCurrentItem(1, false);
        await(() -> page.adapter.getItems().get(1).getPlayer() != null);
    }
}
