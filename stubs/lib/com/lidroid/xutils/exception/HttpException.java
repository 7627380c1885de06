/* Replacement for xUtils 2's HttpException (not served): a failed request. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(int code, String message) {
		super(code + " " + message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
