package com.belvelor.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

public class PhotosActivityTest extends PageTestBase {

    @Test
    public void firstPhotoShowsItsIndicatorAndPagesOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class).putExtra("Int", 0)
                .putStringArrayListExtra("List", new ArrayList<>(Arrays.asList("https://a.example/1.jpg", "https://a.example/2.jpg", "https://a.example/3.jpg")));
        ActivityController<PhotosActivity> controller = Robolectric.buildActivity(PhotosActivity.class, intent).create();
        // The indicator holds its text before the first layout measures it.
        assertEquals("1/3", controller.get().indicatorView.getText().toString());
        PhotosActivity page = controller.start().resume().visible().get();
        page.pager.setCurrentItem(1, false);
        await(() -> "2/3".equals(page.indicatorView.getText().toString()));
    }
}
