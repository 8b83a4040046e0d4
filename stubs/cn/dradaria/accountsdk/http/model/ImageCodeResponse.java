// Stand-in for the account service's client library: a captcha reply with its image.
package cn.dradaria.accountsdk.http.model;

import android.graphics.Bitmap;

public class ImageCodeResponse {
	private final int errorCode;
	private final Bitmap image;

	public ImageCodeResponse(int errorCode, Bitmap image) {
		this.errorCode = errorCode;
		this.image = image;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public Bitmap getImage() {
		return image;
	}
}
