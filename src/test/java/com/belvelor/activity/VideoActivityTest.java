package com.belvelor.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.belvelor.widget.VideoPlayer;

import org.junit.Test;

public class VideoActivityTest extends PageTestBase {

    @Test
    public void videoNotePlaysItsVideo() {
        Bundle extras = new Bundle();
        extras.putLong("Long", 15);
        VideoActivity page = open(VideoActivity.class, extras);
        await(() -> !page.adapter.getItems().isEmpty() && page.adapter.getItems().get(0).getPlayer() != null);
        VideoPlayer player = page.adapter.getItems().get(0).getPlayer();
        assertEquals("https://media.w3.org/2010/05/sintel/trailer.mp4", player.getUrl());
        await(() -> player.getCurrentState() == VideoPlayer.CURRENT_STATE_PLAYING);
    }
}
