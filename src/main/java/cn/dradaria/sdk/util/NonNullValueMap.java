package cn.dradaria.sdk.util;

import java.util.HashMap;

public class NonNullValueMap<K, V> extends HashMap<K, V> {

	// Ignores null keys and stores null values as an empty string
	public V putOrEmpty(K key, V value) {
		if (key == null)
			return null;

		if (value == null)
			return put(key, (V) "");

		return put(key, value);
	}

}
