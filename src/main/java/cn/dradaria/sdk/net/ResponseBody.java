package cn.dradaria.sdk.net;

/**
 * Container that readResponse fills with the reply; holds one byte array.
 */
public class ResponseBody {

	private byte[] data;

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
