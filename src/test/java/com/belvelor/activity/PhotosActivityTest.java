/*
 * Opens the photo viewer on three photo URLs under the server's media path and checks its
 * "n/total" indicator. Starting index 0 shows 1/3, and paging to index 1 shows 2/3.
 */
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
        String media = server.baseUrl() + "media/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosActivity.class).putExtra("Int", 0)
                .putStringArrayListExtra("List", new ArrayList<>(Arrays.asList(media + "photo1.png", media + "photo2.png", media + "photo3.png")));
        ActivityController<PhotosActivity> controller = Robolectric.buildActivity(PhotosActivity.class, intent).create();
        // The indicator holds its text before the first layout measures it.
        assertEquals("1/3", controller.get().indicatorView.getText().toString());
        // The rest of the lifecycle runs on the same controller, so the indicator checked above
        // belongs to this page.
        PhotosActivity page = controller.start().resume().visible().get();
        // Passing false moves straight to index 1 without a scroll animation.
        page.pager.setCurrentItem(1, false);
        await(() -> "2/3".equals(page.indicatorView.getText().toString()));
    }
}
