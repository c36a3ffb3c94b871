/*
 * Publishes a note with one picked photo from start to finish. Tapping the first grid cell opens
 * PhotoPickDialog, and its gallery button starts an ACTION_GET_CONTENT picker. The returned file
 * is uploaded, and its URL takes the first slot. Releasing then sends the text and that URL to the
 * server. The result is checked as another user, by posting to the feed list endpoint and reading
 * its first entry.
 */
package com.belvelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talks.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import app.dialog.PhotoPickDialog;

public class ReleaseActivityTest extends PageTestBase {

    @Test
    public void noteWithAPhotoIsPublishedToTheFeed() throws Exception {
        ReleaseActivity page = open(ReleaseActivity.class, null);
        // Position 0 is the grid cell tapped before any photo exists; contentEdit stands only as
        // the view argument.
        page.adapter.getOnItemClickListener().onItemClick(page.adapter, page.contentEdit, 0);
        // Runs the pending dialog transaction so the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoPickDialog pick = (PhotoPickDialog) page.getSupportFragmentManager().findFragmentByTag("PhotoPickDialog");
        pick.requireView().findViewById(R.id.btn_gallery).performClick();
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // A small temporary file with fixed bytes serves as the picked gallery image.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The list grows from one entry to two once the upload reply arrives, and the uploaded URL
        // sits at index 0.
        await(() -> page.photos.size() == 2);
        String url = page.photos.get(0);
        assertTrue(url.startsWith(server.baseUrl() + "uploads/"));

        page.contentEdit.setText("新的一天");
        click(page, R.id.btn_release);
        // Waits until the page finishes after the release is submitted.
        await(page::isFinishing);

        // Read as user 1002 on page 1; the first entry of data.data is expected to be the note
        // just released.
        JsonObject first = JsonParser.parseString(post("seed-token-1002", "api/index/getGoodslist", "page", "1"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue(first.toString().contains("新的一天"));
        assertTrue(first.toString().contains(url));
    }
}
