/* Stand-in for the WeChat SDK (not served): the fields of a payment request. */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;
}
