/*
 * Parcelable creator that rebuilds MediaData through its Parcel constructor and allocates empty
 * MediaData arrays of the requested size.
 */
package app.download.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnevia.whatsappstatus.helper.MediaData;

public final class MediaDataCreator implements Parcelable.Creator<MediaData>{


    @Override
    public MediaData createFromParcel(Parcel source) {
        return new MediaData(source);
    }

    @Override
    public MediaData[] newArray(int i) {
        return new MediaData[i];
    }
}
