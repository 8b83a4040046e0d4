// Stand-in for the account service's client library: the listener its calls answer through.
package cn.dradaria.accountsdk.http;

public interface NetResponseListener<T> {
	void onResult(T response);
}
