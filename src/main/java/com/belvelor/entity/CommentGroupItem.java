/*
 * Holds one top-level comment and its replies so they can be passed between Android components as
 * a Parcelable. The group item and each ChildItem write their fields in a fixed order in
 * writeToParcel and read them back in the same order in their Parcel constructors. Replies travel
 * inside the parent through writeTypedList and createTypedArrayList with ChildItem.CREATOR.
 * Replies carry no id and no isChild flag; only the group item has those. Apart from parcelling,
 * both classes hold only getters and setters.
 */
package com.belvelor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*评论组项目*/
public class CommentGroupItem implements Parcelable {
    /**
     * May be null, and it stays null after a round trip, because writeTypedList and
     * createTypedArrayList both handle a null list.
     */
    private List<ChildItem> childList; //评论列表
    private String avatar;             //头像
    /**
     * Stored as given, separate from content; nothing here derives one from the other. It travels
     * in the parcel right after nameHex.
     */
    private String contentHex;         //内容十六进制
    private String content;            //内容
    private String time;               //时间
    private String name;               //名称
    private String nameHex;            //名称十六进制
    private long id;                   //评论Id
    private long likeCount;            //喜欢计数
    private boolean isLike;            //是否喜欢
    private boolean isChild;           //是否子评论

    /**
     * Parcelable requires a public static field named CREATOR, because Android looks it up by that
     * name when unparcelling. The parent uses ChildItem's CREATOR the same way for the reply list.
     */
    public static final Creator<CommentGroupItem> CREATOR = new Creator<CommentGroupItem>() {
        @Override
        public CommentGroupItem createFromParcel(Parcel source) {
            return new CommentGroupItem(source);
        }

        @Override
        public CommentGroupItem[] newArray(int size) {
            return new CommentGroupItem[size];
        }
    };

    /**
     * Leaves every field at its default: null strings and list, zero counts and false flags.
     */
    public CommentGroupItem() {

    }

    /**
     * Reads must follow writeToParcel exactly: id, likeCount, isLike, isChild, avatar, name,
     * content, time, nameHex, contentHex, childList. A new field has to be written and read at
     * the same position, or every later field shifts.
     */
    public CommentGroupItem(Parcel parcel) {
        id = parcel.readLong();
        likeCount = parcel.readLong();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        isLike = parcel.readByte() != 0;
        isChild = parcel.readByte() != 0;
        avatar = parcel.readString();
        name = parcel.readString();
        content = parcel.readString();
        time = parcel.readString();
        nameHex = parcel.readString();
        contentHex = parcel.readString();
        // Must stay last, to match writeTypedList at the end of writeToParcel.
        childList = parcel.createTypedArrayList(ChildItem.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(likeCount);
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeByte((byte) (isChild ? 1 : 0));
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(time);
        dest.writeString(nameHex);
        dest.writeString(contentHex);
        dest.writeTypedList(childList);
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list itself, so adding or removing replies through it changes this item.
     */
    public List<ChildItem> getChildList() {
        return childList;
    }

    public String getContent() {
        return content;
    }

    public String getContentHex() {
        return contentHex;
    }

    public long getId() {
        return id;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public String getName() {
        return name;
    }

    public String getNameHex() {
        return nameHex;
    }

    public String getTime() {
        return time;
    }

    public boolean isChild() {
        return isChild;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setChildList(List<ChildItem> childList) {
        this.childList = childList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentHex(String contentHex) {
        this.contentHex = contentHex;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameHex(String nameHex) {
        this.nameHex = nameHex;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * One reply, with its own parcel layout: likeCount, isLike, avatar, name, content, time,
     * nameHex, contentHex. It has no id or child flag, and the order must stay the same in
     * writeToParcel and the Parcel constructor.
     */
    public static class ChildItem implements Parcelable {
        private String avatar;      //头像
        private String name;        //名称
        private String nameHex;     //名称十六进制
        private String content;     //内容
        private String contentHex;  //内容十六进制
        private String time;        //时间
        private boolean isLike;     //是否喜欢
        private long likeCount;     //喜欢计数

        public static final Creator<ChildItem> CREATOR = new Creator<ChildItem>() {
            @Override
            public ChildItem createFromParcel(Parcel source) {
                return new ChildItem(source);
            }

            @Override
            public ChildItem[] newArray(int size) {
                return new ChildItem[size];
            }
        };

        public ChildItem() {

        }

        /**
         * Reads in the same order as writeToParcel below, starting with likeCount because replies
         * carry no id.
         */
        public ChildItem(Parcel parcel) {
            likeCount = parcel.readLong();
            isLike = parcel.readByte() != 0;
            avatar = parcel.readString();
            name = parcel.readString();
            content = parcel.readString();
            time = parcel.readString();
            nameHex = parcel.readString();
            contentHex = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(likeCount);
            dest.writeByte((byte) (isLike ? 1 : 0));
            dest.writeString(avatar);
            dest.writeString(name);
            dest.writeString(content);
            dest.writeString(time);
            dest.writeString(nameHex);
            dest.writeString(contentHex);
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getContentHex() {
            return contentHex;
        }

        public long getLikeCount() {
            return likeCount;
        }

        public String getName() {
            return name;
        }

        public String getNameHex() {
            return nameHex;
        }

        public String getTime() {
            return time;
        }

        public boolean isLike() {
            return isLike;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentHex(String contentHex) {
            this.contentHex = contentHex;
        }

        public void setLike(boolean like) {
            isLike = like;
        }

        public void setLikeCount(long likeCount) {
            this.likeCount = likeCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameHex(String nameHex) {
            this.nameHex = nameHex;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
