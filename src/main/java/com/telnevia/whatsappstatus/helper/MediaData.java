/*
 * Holds the fields of one media item and moves them across Android Parcels, with CREATOR supplied
 * by MediaDataCreator.
 */
package com.telnevia.whatsappstatus.helper;

import android.os.Parcel;
import android.os.Parcelable;

import app.download.parcel.MediaDataCreator;

public class MediaData implements Parcelable {
    public static final Creator<MediaData> CREATOR = new MediaDataCreator();
    public String Name;
    public String date;
    public String id;
    public String mimeType;
    public String path;
    public boolean selected;
    public String thumbnailPath;
    public int type;

    public MediaData() {
    }

    public boolean isSelected() {
        return this.selected;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes type first and then six strings in a fixed order. The Parcel constructor reads them
     * back in that same order, so the two methods must change together. selected is not written,
     * so any copy rebuilt from a Parcel starts with it false.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.Name);
        dest.writeString(this.path);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.mimeType);
        dest.writeString(this.date);
    }

    /**
     * The reads mirror writeToParcel field for field; adding a field to one without the other
     * shifts every later value.
     */
    public MediaData(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.Name = in.readString();
        this.path = in.readString();
        this.thumbnailPath = in.readString();
        this.mimeType = in.readString();
        this.date = in.readString();
    }
}
