/*
 * Icon data that can be written to a Parcel; IconCreator reads the fields back in the same order.
 */
package cn.dradaria.sdk.entry;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class Icon implements Parcelable {
    
    public static int SMALL_SIZE = 96; 
    public static int LARGE_SIZE = 208; 
    
    int type = 1;
    String uri;
    String resName;
    Bitmap bitmap;
    boolean enabled = true;
    
    
  public static final Parcelable.Creator<Icon> CREATOR = new IconCreator();
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(type);
    dest.writeString(uri);
    dest.writeString(resName);
    dest.writeParcelable(bitmap, 0);
    // The boolean is stored as 1 or 0; IconCreator treats any nonzero value as true.
    dest.writeInt(enabled ? 1 : 0);
  }

}
