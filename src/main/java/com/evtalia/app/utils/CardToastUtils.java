/*
 * Turns a card-service result code into a fixed Chinese message and shows it as a short toast in
 * the middle of the screen. Each code is matched as a whole string with equals. A value with extra
 * whitespace, or any code that has no branch, matches nothing.
 */
package com.evtalia.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class CardToastUtils {
	/**
	 * These hold the same values as Toast.LENGTH_SHORT (0) and Toast.LENGTH_LONG (1) and are
	 * passed to makeText as the duration.
	 */
	public static int LENGTH_SHORT = 0;
	public static int LENGTH_LONG = 1;

	/**
	 * message must not be null, since equals is called on it. For example, "40019" picks the
	 * message for an amount below zero.
	 */
	public static void toastShort(Context context, String message) {
		// Stays null when no branch matches, and is passed to makeText as it is.
		String tishi = null;
		if (message.equals("40001")) {
			tishi = "未获得cardNo参数";
		} else if (message.equals("40002")) {
			tishi = "未获得 user_name 参数";
		} else if (message.equals("40003")) {
			tishi = "操作流水过期或者未获得";
		} else if (message.equals("40004")) {
			tishi = "未获得 mobile参数";
		} else if (message.equals("40005")) {
			tishi = "mobile与 user_name校验失败";
		} else if (message.equals("40006")) {
			tishi = "已经绑卡";
		} else if (message.equals("40007")) {
			tishi = "cardNo校验失败";
		} else if (message.equals("40008")) {
			tishi = "user_name校验失败";
		} else if (message.equals("40009")) {
			tishi = "未获得 card_password 参数";
		} else if (message.equals("40010")) {
			tishi = "用户名不存在";
		} else if (message.equals("40011")) {
			tishi = "验证码错误";
		} else if (message.equals("40012")) {
			tishi = "未获得  identify 参数";
		} else if (message.equals("40013")) {
			tishi = "密码输入错误";
		} else if (message.equals("40014")) {
			tishi = "卡状态异常，附异常信息";
		} else if (message.equals("40015")) {
			tishi = "用户未绑卡";
		} else if (message.equals("40016")) {
			tishi = "验证码未过期";
		} else if (message.equals("40017")) {
			tishi = "卡已经绑定";
		} else if (message.equals("40018")) {
			tishi = "未获得  amount 参数";
		} else if (message.equals("40019")) {
			tishi = "金额小于0";
		} else if (message.equals("40020")) {
			tishi = "充值来源参数无法获取";
		} else if (message.equals("40021")) {
			tishi = "充值订单流水参数为空";
		} else if (message.equals("40022")) {
			tishi = "充值确认失败";
		} else if (message.equals("40023")) {
			tishi = "卡绑定校验失败";
		} else if (message.equals("40024")) {
			tishi = "后台充值失败";
		} else if (message.equals("40025")) {
			tishi = "原密码参数未获得";
		} else if (message.equals("40026")) {
			tishi = "新密码参数未获得";
		} else if (message.equals("40027")) {
			tishi = "卡绑定关系错误";
		} else if (message.equals("40029")) {
			tishi = "老密码错误";
		} else if (message.equals("40030")) {
			tishi = "密码相同未改变";
		}
		
		Toast toast = Toast.makeText(context, tishi, LENGTH_SHORT);
		// Gravity.CENTER with zero x and y offsets puts the toast in the middle of the screen
		// instead of its default place near the bottom.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
