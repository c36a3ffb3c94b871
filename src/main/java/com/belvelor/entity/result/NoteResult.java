/*
 * Carries a page of notes. NoteResult wraps one Data, which extends BasePageResult and adds the
 * Item list for the page. Each Item holds text and counters, a list of Label, image strings under
 * mainImage, and a ViewUser that pairs a viewer count with a list of UserAvatar entries. Setters
 * store values and list references as given, and getters hand them back unchanged.
 */
package com.belvelor.entity.result;

import com.belvelor.entity.BaseResult;

import java.util.List;

public class NoteResult extends BaseResult {

    /**
     * Null until setData is called, so readers should check it before reaching into the page.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inherits from BasePageResult and adds only the Item list named data.
     */
    public static class Data extends BasePageResult {

        /**
         * This data is the Item list, not the outer NoteResult.data field that holds this object.
         */
        private List<Item> data;

        public List<Item> getData() {
            return data;
        }

        public void setData(List<Item> data) {
            this.data = data;
        }

        public static class Item {

            private String cityName;
            /**
             * collectionCount, commentCount, likeCount, popularity and scCount are long primitives
             * that read 0 when unset; nothing here keeps them in step with each other or with any
             * list.
             */
            private long collectionCount;
            private long commentCount;
            private String content;
            private String date;
            private long id;
            /**
             * is_follow, is_like and is_sc are ints, not booleans, so callers compare numbers, and
             * an unset flag reads 0.
             */
            private int is_follow;
            private int is_like;
            private int is_sc;
            private long likeCount;
            private String namecolor;
            private long popularity;
            private String province;
            private long scCount;
            private String userAvatar;
            private String userName;
            /**
             * user_id is a long here, while LoginResult keeps its user_id as a String, so
             * comparing the two needs a conversion.
             */
            private long user_id;
            /**
             * video is a single string while mainImage is a list, so an Item may have both, either
             * or neither set.
             */
            private String video;
            /**
             * A nested object rather than a flat count, so getViewUser can return null while the
             * counters above return 0.
             */
            private ViewUser viewUser;
            private String wz_name;
            /**
             * The accessors for label and mainImage sit after the other setters but behave the
             * same way, storing and returning the list reference.
             */
            private List<Label> label;
            private List<String> mainImage;

            public String getCityName() {
                return cityName;
            }

            public long getCollectionCount() {
                return collectionCount;
            }

            public long getCommentCount() {
                return commentCount;
            }

            public String getContent() {
                return content;
            }

            public String getDate() {
                return date;
            }

            public long getId() {
                return id;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public int getIs_like() {
                return is_like;
            }

            public int getIs_sc() {
                return is_sc;
            }

            public long getLikeCount() {
                return likeCount;
            }

            public String getNamecolor() {
                return namecolor;
            }

            public long getPopularity() {
                return popularity;
            }

            public String getProvince() {
                return province;
            }

            public long getScCount() {
                return scCount;
            }

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserName() {
                return userName;
            }

            public long getUser_id() {
                return user_id;
            }

            public String getVideo() {
                return video;
            }

            public ViewUser getViewUser() {
                return viewUser;
            }

            public String getWz_name() {
                return wz_name;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setCollectionCount(long collectionCount) {
                this.collectionCount = collectionCount;
            }

            public void setCommentCount(long commentCount) {
                this.commentCount = commentCount;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }

            public void setIs_sc(int is_sc) {
                this.is_sc = is_sc;
            }

            public void setLikeCount(long likeCount) {
                this.likeCount = likeCount;
            }

            public void setNamecolor(String namecolor) {
                this.namecolor = namecolor;
            }

            public void setPopularity(long popularity) {
                this.popularity = popularity;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setScCount(long scCount) {
                this.scCount = scCount;
            }

            public void setUserAvatar(String userAvatar) {
                this.userAvatar = userAvatar;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUser_id(long user_id) {
                this.user_id = user_id;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setViewUser(ViewUser viewUser) {
                this.viewUser = viewUser;
            }

            public void setWz_name(String wz_name) {
                this.wz_name = wz_name;
            }

            public List<Label> getLabel() {
                return label;
            }

            public List<String> getMainImage() {
                return mainImage;
            }

            public void setLabel(List<Label> label) {
                this.label = label;
            }

            public void setMainImage(List<String> mainImage) {
                this.mainImage = mainImage;
            }

            /**
             * Pairs a long id with a title string and holds no link back to its Item.
             */
            public static class Label {

                private long id;
                private String title;

                public long getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            public static class ViewUser {

                /**
                 * Stored on its own and never derived from latestUserAvatar, so a count of 40
                 * alongside a list of three avatars is a valid state for this class.
                 */
                private long viewUserCount;
                private List<UserAvatar> latestUserAvatar;

                public List<UserAvatar> getLatestUserAvatar() {
                    return latestUserAvatar;
                }

                public long getViewUserCount() {
                    return viewUserCount;
                }

                public void setLatestUserAvatar(List<UserAvatar> latestUserAvatar) {
                    this.latestUserAvatar = latestUserAvatar;
                }

                public void setViewUserCount(long viewUserCount) {
                    this.viewUserCount = viewUserCount;
                }

                /**
                 * Wraps a single src string; the list holds these wrappers rather than bare
                 * strings, so an avatar is read as getLatestUserAvatar().get(i).getSrc().
                 */
                public static class UserAvatar {
                    private String src;

                    public String getSrc() {
                        return src;
                    }

                    public void setSrc(String src) {
                        this.src = src;
                    }
                }
            }
        }
    }
}
