// Stand-in for the pay component: the listener its result comes through.
package cn.dradaria.componentsdk.constant;

public abstract class CallbackListener<T> {
	public abstract void callback(int responseCode, T message);
}
