/*
 * Holds one purchase's product, order, prices, quantity, currency and remark. It flattens these
 * into an Android Parcel, and BuyInfoCreator reads them back into a new instance.
 */
package cn.dradaria.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyInfo implements Parcelable {
	private String productId; // 产品ID
	private String productName; // 产品名称
	private String orderId; // 订单号
	/**
	 * Prices are doubles, so decimal amounts are stored in binary floating point.
	 */
	private double price; // 产品价格
	private double originalPrice; // 产品原价
	private int quantity; // 产品数量
	private String currency; // 货币
	private String description; // 订单备注

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Android looks up this static field by name to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<BuyInfo> CREATOR = new BuyInfoCreator();

	@Override
	public int describeContents() {
		// Zero means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is fixed: productId, productName, orderId, price, originalPrice, quantity,
		// currency, description. BuyInfoCreator reads in the same order, so changing one requires
		// changing the other.
		dest.writeString(this.getProductId());
		dest.writeString(this.getProductName());
		dest.writeString(this.getOrderId());
		dest.writeDouble(this.getPrice());
		dest.writeDouble(this.getOriginalPrice());
		dest.writeInt(this.getQuantity());
		dest.writeString(this.getCurrency());
		dest.writeString(this.getDescription());

	}
}
