/* Replacement for xUtils 2's ResponseInfo (not served): the body of a reply, as UTF-8 text. */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
	public T result;
}
