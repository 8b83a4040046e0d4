/*
 * Rebuilds a BuyInfo from a Parcel through its setters. It reads three strings, two doubles, an
 * int and two strings in exactly the order BuyInfo.writeToParcel writes them; a mismatch would
 * shift every later field.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

final class BuyInfoCreator implements Parcelable.Creator<BuyInfo> {
    @Override
    public BuyInfo createFromParcel(Parcel source) {
        BuyInfo info = new BuyInfo();
        info.setProductId(source.readString());
        info.setProductName(source.readString());
        info.setOrderId(source.readString());
        info.setPrice(source.readDouble());
        info.setOriginalPrice(source.readDouble());
        info.setQuantity(source.readInt());
        info.setCurrency(source.readString());
        info.setDescription(source.readString());
        return info;
    }

    @Override
    public BuyInfo[] newArray(int size) {
        return null;
    }
}
