package com.belvelor.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotosActivityTest extends PageTestBase {

    @Test
    public void photosPageThroughFromTheTappedOne() {
        Bundle extras = new Bundle();
        extras.putInt("Int", 1);
        extras.putStringArrayList("List", new ArrayList<>(Arrays.asList("https://a.example/1.jpg", "https://a.example/2.jpg", "https://a.example/3.jpg")));
        PhotosActivity page = open(PhotosActivity.class, extras);
        await(() -> "2/3".equals(page.indicatorView.getText().toString()));
        page.pager.setCurrentItem(2, false);
        await(() -> "3/3".equals(page.indicatorView.getText().toString()));
    }
}
