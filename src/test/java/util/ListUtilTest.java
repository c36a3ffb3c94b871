/*
 * Parses fixed JSON with Gson into the result classes, passes the inner data list through ListUtil
 * and checks the first item's getters. toList must map note fields onto NoteItem, including
 * snake_case keys, 0/1 flags and the image and label arrays. convert must map a comment group and
 * its child replies onto CommentGroupItem.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvelor.entity.CommentGroupItem;
import com.belvelor.entity.NoteItem;
import com.belvelor.entity.result.CommentResult;
import com.belvelor.entity.result.NoteResult;
import com.google.gson.Gson;

import org.junit.Test;

public class ListUtilTest {

    @Test
    public void noteItemsCarryTheirFields() {
        NoteResult result = new Gson().fromJson("{\"code\":200,\"data\":{\"data\":[{\"id\":7,\"user_id\":3,"
                + "\"userName\":\"Lin\",\"userAvatar\":\"a.png\",\"namecolor\":\"#FF0000\",\"content\":\"hi\","
                + "\"likeCount\":5,\"commentCount\":2,\"is_like\":1,\"is_follow\":0,\"video\":\"v.mp4\","
                + "\"mainImage\":[\"1.png\",\"2.png\"],\"label\":[{\"id\":4,\"title\":\"cat\"}]}]}}", NoteResult.class);
        NoteItem note = ListUtil.toList(result.getData().getData()).get(0);
        assertEquals(7, note.getNoteID());
        assertEquals(3, note.getUserID());
        assertEquals("Lin", note.getName());
        assertEquals("a.png", note.getAvatarURL());
        assertEquals("#FF0000", note.getNameHex());
        assertEquals("hi", note.getContent());
        assertEquals(5, note.getLikeCount());
        assertEquals(2, note.getCommentCount());
        // The test expects the 0/1 ints to become booleans: is_like 1 gives true, and is_follow 0
        // gives isConcern false.
        assertTrue(note.isLike());
        assertFalse(note.isConcern());
        assertEquals("v.mp4", note.getVideoURL());
        // Two mainImage entries give a count of 2, and the first entry, 1.png, is expected as the
        // preview URL.
        assertEquals(2, note.getImageCount());
        assertEquals("1.png", note.getPreviewURL());
        assertEquals("cat", note.getLabelList().get(0).getTitle());
    }

    @Test
    public void commentsKeepTheirReplies() {
        CommentResult result = new Gson().fromJson("{\"data\":{\"data\":[{\"id\":9,\"nickname\":\"A\",\"like_num\":1,"
                + "\"is_like\":0,\"child\":[{\"nickname\":\"B\",\"content\":\"re\",\"is_like\":1}]}]}}", CommentResult.class);
        CommentGroupItem item = ListUtil.convert(result.getData().getData()).get(0);
        assertEquals(9, item.getId());
        assertEquals("A", item.getName());
        // The parent's is_like is 0 and the child's is 1, so reading the flag from the wrong level
        // fails one of these asserts.
        assertFalse(item.isLike());
        assertEquals("re", item.getChildList().get(0).getContent());
        assertTrue(item.getChildList().get(0).isLike());
    }
}
