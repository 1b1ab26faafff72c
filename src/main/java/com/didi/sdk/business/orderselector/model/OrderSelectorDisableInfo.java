/*
 * Carries the time-fence info between Android components as a Parcelable. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must always change
 * together. Presence markers come before the header and before the item list, so that null
 * sub-objects survive the round trip.
 */
package com.didi.sdk.business.orderselector.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Why the order selector is held back (a time fence): its open status, the header (title and the
 * fence's end in server ms) and the advantages listed on the time-fence page.
 */
public class OrderSelectorDisableInfo implements Parcelable {
    public int status;
    public HeaderInfo headerInfo;
    public AdvantageInfo advantageInfo;

    public static class HeaderInfo {
        public String title;
        public long endTime;
    }

    public static class AdvantageInfo {
        /**
         * Starts empty so items can be added without a null check; the parcel constructor relies
         * on this when it fills the list.
         */
        public List<Item> items = new ArrayList<>();

        public static class Item {
            public String title;
            public String iconUrl;
        }
    }

    public OrderSelectorDisableInfo() {
    }

    protected OrderSelectorDisableInfo(Parcel in) {
        status = in.readInt();
        // A 1 means header fields follow; any other value leaves headerInfo null and reads nothing
        // more for it.
        if (in.readInt() == 1) {
            headerInfo = new HeaderInfo();
            headerInfo.title = in.readString();
            headerInfo.endTime = in.readLong();
        }
        // The count doubles as a presence marker: -1 restores a null advantageInfo, while 0 gives
        // an empty list. For example, two items arrive as 2, then title, icon, title, icon.
        int count = in.readInt();
        if (count >= 0) {
            advantageInfo = new AdvantageInfo();
            for (int i = 0; i < count; i++) {
                AdvantageInfo.Item item = new AdvantageInfo.Item();
                item.title = in.readString();
                item.iconUrl = in.readString();
                advantageInfo.items.add(item);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        // The presence flag is written before the header fields, so the reader knows whether to
        // read the title and endTime.
        dest.writeInt(headerInfo == null ? 0 : 1);
        if (headerInfo != null) {
            dest.writeString(headerInfo.title);
            dest.writeLong(headerInfo.endTime);
        }
        // A null advantageInfo is written as -1, distinct from an empty list's 0, so the reader
        // can restore null.
        dest.writeInt(advantageInfo == null ? -1 : advantageInfo.items.size());
        if (advantageInfo != null) {
            for (AdvantageInfo.Item item : advantageInfo.items) {
                dest.writeString(item.title);
                dest.writeString(item.iconUrl);
            }
        }
    }

    @Override
    public int describeContents() {
        // Nothing special such as file descriptors is written.
        return 0;
    }

    /**
     * Lets Android rebuild the object from a parcel, as happens with the time-fence page's
     * arguments bundle.
     */
    public static final Creator<OrderSelectorDisableInfo> CREATOR = new Creator<OrderSelectorDisableInfo>() {
        @Override
        public OrderSelectorDisableInfo createFromParcel(Parcel in) {
            return new OrderSelectorDisableInfo(in);
        }

        @Override
        public OrderSelectorDisableInfo[] newArray(int size) {
            return new OrderSelectorDisableInfo[size];
        }
    };
}
