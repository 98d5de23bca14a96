/*
 * Request parameters whose string put stores value.toString(), so a null value throws.
 */
package com.tallatix.request.base;

import com.loopj.android.http.RequestParams;

public final class SafeRequestParams extends RequestParams {

	@Override
	public void put(String key, String value) {
		super.put(key, value.toString());
	}
}
