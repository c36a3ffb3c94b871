/*
 * Tests two dialogs. FlowerListDialog lists four flowers with the user's counts and gives one to
 * an author when its row is tapped. PhotoPickDialog's three buttons must each call their callback
 * and close the dialog. Listener events go into lists, so each test can check both which callbacks
 * ran and in what order.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.entity.FlowerItem;
import com.talks.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.base.AppConfig;

public class FlowerPhotoDialogsTest extends DialogTestBase {

    @Test
    public void givesAFlowerToTheAuthorAndOffersToBuyWhenNoneIsLeft() {
        // This seeded user is the giver; the flowers given just below are credited to them.
        AppConfig.userToken = "seed-token-1001";
        server.giveFlowersForTest(1001, 1, 5); // bought before: this call stands for the payment
        List<String> events = new ArrayList<>();
        // As AuthorActivity opens it: the author's id (an int) and avatar.
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1002);
        bundle.putString("avatar", server.baseUrl() + "media/u1002.png");
        FlowerListDialog.newInstance(fm(), bundle, new FlowerListDialog.FlowerListener() {
            @Override
            public void onEmpty() {
                events.add("empty");
            }
        });
        FlowerListDialog dialog = shown(FlowerListDialog.class);
        // The id is put into the Bundle as an int, and the dialog's userId field must compare
        // equal to 1002L.
        assertEquals(1002L, dialog.userId);
        await(() -> dialog.getFlowerAdapter().getData().size() == 4);
        FlowerItem rose = dialog.getFlowerAdapter().getItem(0);
        // The rose's count is read after loading, so the check below depends only on a decrease of
        // one, not on the seeded amount.
        long owned = rose.getCount();

        RecyclerView list = view(dialog, R.id.rv_list);
        CommentDialogsTest.clickRow(list, 0);
        awaitToast("赠送成功");
        // The toast can come before the count is refreshed, so the new count is awaited on its
        // own.
        await(() -> dialog.getFlowerAdapter().getItem(0).getCount() == owned - 1);

        // 向日葵: none owned.
        CommentDialogsTest.clickRow(list, 2);
        // Tapping a flower with none owned calls onEmpty exactly once and closes the dialog.
        assertEquals(List.of("empty"), events);
        assertNull(shown(FlowerListDialog.class));
    }

    @Test
    public void photoPickReportsTheChoice() {
        List<String> events = new ArrayList<>();
        PhotoPickDialog.PhotoPickCallback callback = new PhotoPickDialog.PhotoPickCallback() {
            @Override
            public void onCamera() {
                events.add("camera");
            }

            @Override
            public void onGallery() {
                events.add("gallery");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        };
        int[] buttons = {R.id.btn_camera, R.id.btn_gallery, R.id.btn_cancel};
        // Each pass opens a new dialog, taps one button and checks that the dialog is gone, so
        // every callback pairs with its own dismiss; events must come out in button order.
        for (int id : buttons) {
            // As ReleaseActivity opens it.
            PhotoPickDialog.newInstance(fm(), callback);
            click(shown(PhotoPickDialog.class), id);
            assertNull(shown(PhotoPickDialog.class));
        }
        assertEquals(List.of("camera", "gallery", "cancel"), events);
    }
}
