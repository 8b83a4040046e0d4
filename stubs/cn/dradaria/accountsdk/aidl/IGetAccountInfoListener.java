// Stand-in for the ROM's account service: the callback that getSystemAccountInfo answers through.
package cn.dradaria.accountsdk.aidl;

import android.os.Binder;
import android.os.RemoteException;

public interface IGetAccountInfoListener {
	void onComplete(SystemAccountInfo accountInfo) throws RemoteException;

	void onException(int errorCode, String errorMsg) throws RemoteException;

	abstract class Stub extends Binder implements IGetAccountInfoListener {
	}
}
