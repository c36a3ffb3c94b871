/*
 * Copies server result objects into the app's list and user entities: arrays, note pages, comment
 * threads, user profiles and user-centre counts. Null input lists give empty lists. Server flags
 * count as true only when they equal 1. toUserData also writes the session token into the global
 * AppConfig, so calling it changes shared state as well as returning a value.
 */
package util;

import com.belvelor.entity.CommentGroupItem;
import com.belvelor.entity.NoteItem;
import com.belvelor.entity.UserDataEntity;
import com.belvelor.entity.UserEntity;
import com.belvelor.entity.result.CommentResult;
import com.belvelor.entity.result.NoteResult;
import com.belvelor.entity.result.UserInfoResult;
import com.belvelor.entity.result.UserLinkResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.AppConfig;

/*服务器数据转换为列表实体*/
public class ListUtil {

    /**
     * Plans, flowers and other array data as a list; null gives an empty list.
     */
    public static <T> List<T> toList(T[] array) {
        // Arrays.asList alone is fixed-size; copying it into an ArrayList lets callers add and
        // remove items.
        return array == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(array));
    }

    /**
     * Note items of a page as NoteItem rows; null gives an empty list.
     */
    public static List<NoteItem> toList(List<NoteResult.Data.Item> items) {
        List<NoteItem> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (NoteResult.Data.Item item : items) {
            NoteItem note = new NoteItem();
            note.setNoteID(item.getId());
            note.setUserID(item.getUser_id());
            note.setAvatarURL(item.getUserAvatar());
            note.setName(item.getUserName());
            note.setNameHex(item.getNamecolor());
            note.setContent(item.getContent());
            note.setDate(item.getDate());
            note.setLocation(item.getWz_name());
            note.setVideoURL(item.getVideo());
            // A missing image list becomes an empty one, so the count is 0 and the preview is
            // null, not a crash.
            List<String> images = item.getMainImage() == null ? new ArrayList<>() : item.getMainImage();
            note.setImageList(images);
            note.setImageCount(images.size());
            // The first image is the preview; with no images the preview is null. The image and
            // video preview fields below both take this same URL.
            note.setPreviewURL(images.isEmpty() ? null : images.get(0));
            note.setImagePreviewURL(note.getPreviewURL());
            note.setVideoPreviewURL(note.getPreviewURL());
            List<NoteItem.Label> labels = new ArrayList<>();
            // A missing label list leaves the note with an empty list and a count of 0.
            if (item.getLabel() != null) {
                for (NoteResult.Data.Item.Label label : item.getLabel()) {
                    labels.add(new NoteItem.Label(label.getId(), label.getTitle()));
                }
            }
            note.setLabelList(labels);
            note.setLabelCount(labels.size());
            note.setLikeCount(item.getLikeCount());
            note.setCommentCount(item.getCommentCount());
            note.setCollectionCount(item.getCollectionCount());
            note.setPopularity(item.getPopularity());
            // Notes without viewUser data count as 0 views.
            note.setBrowseCount(item.getViewUser() == null ? 0 : item.getViewUser().getViewUserCount());
            // Only exactly 1 counts as true, so a flag of 0, 2 or -1 gives false.
            note.setLike(item.getIs_like() == 1);
            note.setConcern(item.getIs_follow() == 1);
            note.setCollection(item.getIs_sc() == 1);
            list.add(note);
        }
        return list;
    }

    /**
     * Comments with their replies as CommentGroupItem rows; null gives an empty list.
     */
    public static List<CommentGroupItem> convert(List<CommentResult.Data.Item> items) {
        List<CommentGroupItem> list = new ArrayList<>();
        // A null comment list gives an empty list, the same as an empty page.
        if (items == null) {
            return list;
        }
        for (CommentResult.Data.Item item : items) {
            CommentGroupItem group = new CommentGroupItem();
            group.setId(item.getId());
            group.setAvatar(item.getAvatar());
            group.setName(item.getNickname());
            group.setNameHex(item.getNamecolor());
            group.setContent(item.getContent());
            group.setContentHex(item.getPlcolor());
            group.setTime(item.getXxtime());
            group.setLikeCount(item.getLike_num());
            group.setLike(item.getIs_like() == 1);
            List<CommentGroupItem.ChildItem> children = new ArrayList<>();
            // A comment without replies gets an empty child list, so the list is never null.
            if (item.getChild() != null) {
                for (CommentResult.Data.Item.Child child : item.getChild()) {
                    // Each reply copies the same display fields as its parent comment, except the
                    // id.
                    CommentGroupItem.ChildItem childItem = new CommentGroupItem.ChildItem();
                    childItem.setAvatar(child.getAvatar());
                    childItem.setName(child.getNickname());
                    childItem.setNameHex(child.getNamecolor());
                    childItem.setContent(child.getContent());
                    childItem.setContentHex(child.getPlcolor());
                    childItem.setTime(child.getXxtime());
                    childItem.setLikeCount(child.getLike_num());
                    childItem.setLike(child.getIs_like() == 1);
                    children.add(childItem);
                }
            }
            group.setChildList(children);
            list.add(group);
        }
        return list;
    }

    /**
     * No null check is made here, so info must not be null.
     */
    public static UserEntity toUserEntity(UserInfoResult.Data.UserInfo info) {
        UserEntity user = new UserEntity();
        user.setUserID(info.getId());
        user.setAvatar(info.getAvatar());
        user.setNickname(info.getNickname());
        user.setNicknameHexValue(info.getNamecolor());
        user.setSign(info.getDec());
        user.setIdentity(info.getSex());
        // Verification, follow state and the two hide settings all use the equals-1 rule.
        user.setAuthentication(info.getSmrz() == 1);
        user.setConcern(info.getIs_follow() == 1);
        user.setHideConcern(info.getIs_see_follow() == 1);
        user.setHideFans(info.getIs_see_fans() == 1);
        user.setConcernCount(info.getGuanzhu());
        user.setFansCount(info.getFansi());
        user.setLikeCount(info.getZhan());
        user.setProvince(info.getProvince());
        user.setCity(info.getCityName());
        user.setLng(info.getLongitude());
        user.setLat(info.getLatitude());
        user.setIp(info.getProvince());
        user.setPosition(info.getProvince());
        user.setBirthday(info.getShengri());
        user.setEducation(info.getXueli());
        user.setIncome(info.getShouru());
        user.setMoney(info.getMoney());
        user.setIntegralAvailable(info.getJifen());
        user.setIntegralUsed(info.getJifen_dh());
        user.setPopularityAvailable(info.getPopularity());
        user.setPopularityUsed(info.getPopularity_dh());
        user.setVipTime(info.getYjvip2());
        return user;
    }

    /**
     * The counts of the user centre; the IM address (url) becomes the session token, also kept in
     * AppConfig.sessionToken.
     */
    public static UserDataEntity toUserData(UserLinkResult.Data data) {
        // With null data the entity keeps its defaults, and AppConfig.sessionToken is left
        // unchanged.
        UserDataEntity entity = new UserDataEntity();
        if (data == null) {
            return entity;
        }
        entity.setAuthentication(data.getSmrz() == 1);
        entity.setSessionToken(data.getUrl());
        entity.setNoteCount(data.getZhongjidongtiao());
        entity.setCollectionCount(data.getShouchangnum());
        entity.setViewCount(data.getYujiannum());
        // The global token is overwritten on every non-null call, even when url is null.
        AppConfig.sessionToken = data.getUrl();
        return entity;
    }
}
