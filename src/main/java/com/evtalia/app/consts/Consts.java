/*
 * Holds the request addresses the app sends to its server, plus the name of the local search
 * database and its table. Most addresses are WEB followed by a controller and action pair, so
 * editing WEB moves them all together. The interfaceapp entries, PAYCODEMANAGER, ZHUCHEYANZHENGMA
 * and TUPIAN are written out in full and would not follow such an edit. A few end in an open
 * parameter such as classname= or user_name=, leaving a value to be appended. ZHUCHEYANZHENGMA
 * ends in & so that more parameters can follow it.
 */
package com.evtalia.app.consts;

/**
 * Only static constants live here, so no instance is ever needed.
 */
public class Consts {

	/**
	 * Ends in & so that appending c=...&a=... yields a well-formed query string. It must stay
	 * above every constant that uses it, because Java rejects a forward reference by simple name
	 * in a static initializer. All these values are compile-time constants, so Java copies them
	 * into calling classes when those classes are compiled; a changed value reaches callers only
	 * after they are recompiled too.
	 */
	public static final String WEB = "http://app.example/mobile/index.php?m=default&";
	
	//用户登录
	public static final String LOGIN=WEB+"c=appinterface1&a=login";
	//提交注册
	public static final String SUBMITREGISTER=WEB+"c=appinterface1&a=register";
	
	//获取注册码
	public static final String ZHUCHEYANZHENGMA="http://app.example/mobile/index.php?m=default&c=HYSmsApp&a=send&flag=register&";
	//获取注册验证码
	public static final String HUOQUREGISTERCODE=WEB+"c=HYSmsApp&a=send&flag=register";
	//获取忘记密码验证码
	public static final String HUOQUFORGETCODE=WEB+"c=HYSmsApp&a=send&flag=forget";
	//获取卡密码
	public static final String HUOQUCARDPASSWORD=WEB+"c=HYSmsApp&a=sendCardPasswordApp";
	//提交忘记密码
	public static final String SUBMITFORGET=WEB+"c=appinterface1&a=forgetpassword";
	//提交新密码
	public static final String SUBMITNEWPASSWORD=WEB+"c=appinterface1&a=wangjipassword";
	/**
	 * Built like its neighbours, as WEB plus the appinterface1 controller and the fhtmemberClist
	 * action, with no further parameters.
	 */
	public static final String HUIYUANCENTER=WEB+"c=appinterface1&a=fhtmemberClist";
	//绑定卡   确认
	public static final String KABANGDINGQUEREN=WEB+"c=appinterface1&a=bind2";
	//绑定卡  提交
	public static final String KABANGDINGTIJIAO=WEB+"c=appinterface1&a=bind1";
	//绑定：获取认证码
	public static final String AUTHCODE="http://app.example/mobile/index.php?m=default&c=interfaceapp&a=bandHuiRequest&flag=1&interface_code=YOUR_INTERFACE_CODE";
	//绑定：确认
	public static final String BANKCARDCONFIRM="http://app.example/mobile/index.php?m=default&c=interfaceapp&a=bandHuiConfirm&flag=1&interface_code=YOUR_INTERFACE_CODE";
	//查余额
	public static final String QUERYBALANCE="http://app.example/mobile/index.php?m=default&c=interfaceapp&a=cardQuery&flag=1&interface_code=YOUR_INTERFACE_CODE";
	//卡密码修改
	public static final String CARDPASSWORDUPDATE=WEB+"c=appinterface1&a=changePws";
	//确认修改卡密码
	public static final String CONFIRMCARDPASSWORDUPDATE="http://app.example/mobile/index.php?m=default&c=interfaceapp&a=modifyPassword&flag=1&interface_code=YOUR_INTERFACE_CODE";
	//确认修改登录密码
	public static final String CONFIRMLOGINPASSWORDUPDATE=WEB+"c=appinterface1&a=loginpasswordupdate";
	//一键开卡
	public static final String AKEYOPENCARD="http://app.example/mobile/index.php?m=default&c=interfaceapp&a=newCard&flag=1&interface_code=YOUR_INTERFACE_CODE";
	
	//一键解绑
	public static final String AKEYJIEBANG="http://app.example/mobile/index.php?m=default&c=interfaceapp&a=unbandHui&flag=1&interface_code=YOUR_INTERFACE_CODE";
	
	//交易(支付)
	public static final String TRANSFER="http://app.example/mobile/index.php?m=default&c=interfaceapp&a=huiPayHui&flag=2&interface_code=YOUR_INTERFACE_CODE";
	
	//店铺分类
	public static final String GETZIFENLEI=WEB+"c=appinterface1&a=shop_class&classname=";
	//get_cardInfo设备获取余额
	public static final String CHAYUE=WEB+"c=appinterface1&a=get_cardInfo";
	/**
	 * QUERYPERSON and CONFIRMPERSONDATA use the same controller and differ only in the action,
	 * personinfoquery for reading and personinfoupdate for saving.
	 */
	public static final String QUERYPERSON=WEB+"c=appinterface1&a=personinfoquery";
	public static final String CONFIRMPERSONDATA=WEB+"c=appinterface1&a=personinfoupdate";
	//myfriend
	public static final String MYFRIEND=WEB+"c=appinterface1&a=myfriend";
	//myfrienddetail
	public static final String MYFRIENDDETAIL=WEB+"c=appinterface1&a=myfrienddetail";
	//推荐商户
	public static final String TUIJIANSHANGHU=WEB+"c=appinterface1&a=recommend2";
	//myorder
	public static final String MYORDER=WEB+"c=appinterface1&a=myorder";
	//myorderdetail
	public static final String MYORDERDETAIL=WEB+"c=appinterface1&a=myorderdetail";
	//在线客服
	public static final String ONLINESERVICE=WEB+"c=appinterface1&a=serviceupdate";
	//getcomment
	public static final String GETCOMMENT=WEB+"c=appinterface1&a=get_comment";
	//paycodemanager
	public static final String PAYCODEMANAGER="http://app.example/mobile/index.php?m=default&c=appinterface1&a=paykeymanager";
	//paycodesure
	public static final String PAYCODESURE="http://app.example/mobile/index.php?m=default&c=interfaceapp&a=userPayToUser&flag=3&interface_code=YOUR_INTERFACE_CODE";
	
	//热门商户
	public static final String ISHOTSHOP = WEB+ "c=appinterface1&a=hotshopquery";
	
	//最新商户
	public static final String ISNEWSHOP = WEB+ "c=appinterface1&a=newshopquery";
	
	//全部商户
	public static final String QUANBUSHANGHU = WEB+ "c=appinterface1&a=sortshopquery";
	
	//请求数据web
	public static final String TUPIAN="http://app.example/";

	//本地数据库
	public static final String DBBASE = "search.db";
	//表名
	public static final String DBTABLE = "searchtable";
	
	//积分兑换
	public static final String JIFENDUIHUAN=WEB+"c=appinterface1&a=pay_points";
	//积分兑换  可兑换商品列表请求
	public static final String JIFENDUIHUANPERSON=WEB+"c=appinterface1&a=shoplist_integralPerson";
	//绑定卡积分收益明细
	public static final String JIFENSHOUYI=WEB+"c=appinterface1&a=points_profit&user_name=";
	//显示当前积分
	public static final String QUERYPOINT=WEB+"c=appinterface1&a=Query_jf&user_name=";
	//绑定一级推广用户解绑
	public static final String YIJIANJIEBANG=WEB+"c=appinterface1&a=outbind";
	//激活卡积分
	public static final String JIHUOKAJIFEN=WEB+"c=appinterface1&a=activite_cardPoint";
	//积分商城
	public static final String JIFENSHANGCHENG=WEB+"c=appinterface1&a=shoplist_integral";
	//激活卡积分说明
	public static final String KAJIFENSHUOMING=WEB+"c=appinterface1&a=activite_cardPoint_msg";
	//在线交易明细
	public static final String XIANSHANGJIAOYIMINGXI=WEB+"c=appinterface1&a=xianshang";
	//大礼包列表
	public static final String DAIJINQUANLISTPERRSON=WEB+"c=appinterface1&a=fhtVouchersPerson";
	//大礼包使用确定
	public static final String DAIJINQUANUSER=WEB+"c=appinterface1&a=fhtVouchersconfirm";
	//大礼包list
	public static final String DAIJINQUANLIST=WEB+"c=appinterface1&a=fhtVoucherslist";
	//大礼包get
	public static final String DAIJINQUANGET=WEB+"c=appinterface1&a=fhtVouchersGet";
	//活动list
	public static final String ACTIONCENTER=WEB+"c=appinterface1&a=fhtactivitylist";
	//活动报名
	public static final String ACTIONCENTERBAOMING=WEB+"c=appinterface1&a=fhtactivitycomfir";
	
	//banner
	public static final String INDEXTOP=WEB+"c=appinterface1&a=getAdPicUrl";
}
