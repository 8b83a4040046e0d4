package cn.dradaria.sdk.net;

/**
 * Container passed to readResponse as the callback; holds one byte array.
 */
public class RequestBody {

	private byte[] data;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
