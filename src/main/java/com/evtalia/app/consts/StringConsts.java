/*
 * Shared string keys, such as result, errmsg and user_name, plus one display name, kept in one
 * place so that code reading and writing a key can share one spelling.
 */
package com.evtalia.app.consts;

public class StringConsts {
	
	public static final String ERRMSG = "errmsg";//false时候返回的提示
	public static final String RESULT = "result";//返回的结果
	public static final String CARD_PASSWORD="card_password";//卡密码
	public static final String IDENTIFY_CODE="identify_code";//卡验证码
	public static final String USER_NAME="user_name";//登陆名
	public static final String BIND_CARD="bind_card";//账号
	public static final String EXT_STATE="ext_state";//状态
	public static final String BALANCE="balance";//余额
	public static final String OBJECT="object";
	public static final String USERNAME="username";
	public static final String CARDNO="cardNo";
	public static final String APPNAME="梦乐城";

}
