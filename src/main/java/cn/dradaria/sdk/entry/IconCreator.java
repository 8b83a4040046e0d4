/*
 * Rebuilds an Icon from a Parcel in the order Icon.writeToParcel writes it: type, uri, resName,
 * bitmap, enabled.
 */
package cn.dradaria.sdk.entry;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

final class IconCreator implements Parcelable.Creator<Icon> {
  @Override
  public Icon createFromParcel(Parcel source) {
    Icon icon = new Icon();
    icon.type = source.readInt();
    icon.uri = source.readString();
    icon.resName = source.readString();
    // Passing Bitmap's class loader lets the parcelled Bitmap be instantiated.
    icon.bitmap = source.readParcelable(Bitmap.class.getClassLoader());
    icon.enabled = source.readInt() != 0;
    return icon;
  }

  @Override
  public Icon[] newArray(int size) {
    return null;
  }
}
