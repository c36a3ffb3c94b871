/*
 * Carries one flower entry, with id, count, popularity, name, price and photo address, and lets it
 * pass through Intents and Bundles as a Parcelable. writeToParcel writes the three longs and then
 * the three strings, and the Parcel constructor reads them back in exactly that order. A new field
 * must be added at the same spot in both.
 */
package com.belvelor.entity;

import android.os.Parcel;
import android.os.Parcelable;

/*鲜花项目*/
public class FlowerItem implements Parcelable {
    private long id;          //鲜花Id
    private long count;       //鲜花计数
    private long popularity;  //热度
    private String name;      //名称
    /**
     * Kept as text, so it is passed on as received and no arithmetic is done on it here.
     */
    private String price;     //价格
    private String photoURL;  //照片网址

    public static final Creator<FlowerItem> CREATOR = new Creator<FlowerItem>() {
        @Override
        public FlowerItem createFromParcel(Parcel source) {
            return new FlowerItem(source);
        }

        @Override
        public FlowerItem[] newArray(int size) {
            return new FlowerItem[size];
        }
    };

    /**
     * Leaves zeros and null strings, to be filled through the setters.
     */
    public FlowerItem() {

    }

    /**
     * A mismatch with the write order would shift every later value, for example putting the name
     * into price.
     */
    public FlowerItem(Parcel parcel) {
        id = parcel.readLong();
        count = parcel.readLong();
        popularity = parcel.readLong();
        name = parcel.readString();
        price = parcel.readString();
        photoURL = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(count);
        dest.writeLong(popularity);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(photoURL);
    }

    public long getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public long getPopularity() {
        return popularity;
    }

    public String getPrice() {
        return price;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
