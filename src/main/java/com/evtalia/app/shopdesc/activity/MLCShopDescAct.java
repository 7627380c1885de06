/*
 * Shows a shop's detail screen with five tabs. It reads the shop's fields from the launching
 * Intent, fills the header with the name, avatar and comment count, and wires the back, search,
 * share and add-comment actions. It then builds one Intent per tab, each carrying only the extras
 * its child activity needs, and registers the tabs on the TabHost under string tags. All five
 * radio buttons share onCheckedChanged, which maps a button id to a tag, so the tags added in
 * onCreate and those used there must match exactly.
 */
package com.evtalia.app.shopdesc.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.evtalia.app.activity.AddCommentAct;
import com.evtalia.app.activity.MoreAct;
import com.evtalia.app.activity.R;
import com.evtalia.app.activity.ShangPuXiangQingAct;
import com.evtalia.app.ui.CircleImageView;
import com.squareup.picasso.Picasso;

/**
 * 
 * @info 商铺详情页面
 */
public class MLCShopDescAct extends TabActivity implements
		CompoundButton.OnCheckedChangeListener {
	private RadioButton indexbtn;
	private RadioButton albumbtn;
	private RadioButton commentbtn;
	private RadioButton introbtn;
	private RadioButton actionbtn;
	/**
	 * Launch intents for the tab contents, filled in onCreate before the tabs are added; the
	 * TabHost starts each one as a child activity.
	 */
	private Intent index;
	private Intent album;
	private Intent comment;
	private Intent intro;
	private Intent action;
	private TabHost tabHost;
	private LinearLayout comment_ids;
	/**
	 * Intent that launched this screen, kept so the share and comment click handlers can still
	 * read the "id" extra after onCreate returns.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlcshopdesc_act);
		// 接收intent消息
		intent = getIntent();

		TextView haha = (TextView) findViewById(R.id.haha);
		haha.setText("星河广场-商铺详情");
		ImageButton shop_desc_act_return_imgbtn = (ImageButton) findViewById(R.id.hehe);
		shop_desc_act_return_imgbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		ImageView search_iv = (ImageView) findViewById(R.id.search_iv);
		search_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MLCShopDescAct.this, MoreAct.class));
			}

		});

		// 分享
		TextView share = (TextView) findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				// Share text is a fixed shop-info page address with the "id" extra appended, e.g.
				// id 12 ends in &id=12. MLCShopDescAct.this.intent is needed because the local
				// variable intent shadows the field.
				intent.putExtra(Intent.EXTRA_TEXT,
						"http://shop.example/mobile/index.php?m=default&c=shop&a=shopinfo&id="
								+ MLCShopDescAct.this.intent
										.getStringExtra("id"));
				startActivity(Intent.createChooser(intent, getTitle()));
			}

		});
		// 获取intent消息
		String shopName = intent.getStringExtra("name");
		String shopHeadImg = intent.getStringExtra("shop_image");
		String shopCommentCount = intent.getStringExtra("count");
		String shopInfo = intent.getStringExtra("info");
		String shopAddress = intent.getStringExtra("shop_address");
		String shopDesc = intent.getStringExtra("shop_desc");
		// An empty address is replaced by placeholder text before it reaches the index tab.
		if (shopAddress.length() == 0) {
			shopAddress = "暂无商户地址";
		}
		String shopPhone = intent.getStringExtra("telephone");
		String shopId = intent.getStringExtra("id");
		String shopImages = intent.getStringExtra("images");
		String activity_Desc = intent.getStringExtra("activity_Desc");
		TextView title = (TextView) findViewById(R.id.shop_desc_act_title);
		title.setText(shopName);
		CircleImageView headImg = (CircleImageView) findViewById(R.id.circleImageView1);
		// The avatar extra is a path relative to the shop site; the placeholder image shows until
		// Picasso finishes loading.
		Picasso.with(this)
				.load("http://shop.example/" + shopHeadImg)
				.placeholder(R.drawable.jiazaitu).into(headImg);
		TextView comment_shop = (TextView) findViewById(R.id.comment_shop);
		comment_shop.setText("评论:" + shopCommentCount);
		comment_ids = (LinearLayout) findViewById(R.id.comment_id);
		comment_ids.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A missing "isLogin" key in the private "huang" preferences counts as logged out,
				// so only a user with the flag set reaches AddCommentAct.
				boolean isLogin = MLCShopDescAct.this.getSharedPreferences(
						"huang", MLCShopDescAct.this.MODE_PRIVATE).getBoolean(
						"isLogin", false);
				if (isLogin == false) {
					Toast.makeText(MLCShopDescAct.this, "呃…请先登录哦", Toast.LENGTH_SHORT).show();
				} else {
					Intent add = new Intent();
					// Passes the shop id under "shop_id", not the "shopId" key the tabs use.
					add.putExtra("shop_id", MLCShopDescAct.this.intent.getStringExtra("id"));
					add.setClass(MLCShopDescAct.this, AddCommentAct.class);
					MLCShopDescAct.this.startActivity(add);
				}

			}
		});
		// 创建intent对象保存商铺信息
		index = new Intent();
		index.putExtra("shopName", shopName);
		index.putExtra("shopDesc", shopDesc);
		index.putExtra("shopPhone", shopPhone);
		index.putExtra("shopAddress", shopAddress);
		index.putExtra("shopCommentCount", shopCommentCount);
		index.putExtra("shopId", shopId);
		index.putExtra("shopHeadImg", shopHeadImg);
		index.putExtra("shopImages", shopImages);
		index.setClass(this, ShopDescIndexAct.class);

		album = new Intent();
		album.putExtra("shopImages", shopImages);
		album.setClass(this, ShopDescAlbumAct.class);

		comment = new Intent();
		comment.putExtra("shopId", shopId);
		comment.setClass(this, ShopDescCommentAct.class);

		intro = new Intent();
		intro.putExtra("shopInfo", shopInfo);
		// The intro tab keeps the original "shop_desc" key instead of the renamed "shopDesc".
		intro.putExtra("shop_desc", shopDesc);
		intro.setClass(this, ShangPuXiangQingAct.class);

		action = new Intent();
		action.putExtra("activity_Desc", activity_Desc);
		action.setClass(this, ShopDescActionAct.class);
		indexbtn = (RadioButton) findViewById(R.id.index);
		albumbtn = (RadioButton) findViewById(R.id.album);
		commentbtn = (RadioButton) findViewById(R.id.comment);
		introbtn = (RadioButton) findViewById(R.id.intro);
		actionbtn = (RadioButton) findViewById(R.id.action);
		// Tabs are added in the order index, album, intro, comment, action, and the first one
		// added is shown initially.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("index").setIndicator("index")
				.setContent(index));
		tabHost.addTab(tabHost.newTabSpec("album").setIndicator("album")
				.setContent(album));
		tabHost.addTab(tabHost.newTabSpec("intro").setIndicator("intro")
				.setContent(intro));
		tabHost.addTab(tabHost.newTabSpec("comment").setIndicator("comment")
				.setContent(comment));
		tabHost.addTab(tabHost.newTabSpec("action").setIndicator("action")
				.setContent(action));
		indexbtn.setOnCheckedChangeListener(this);
		albumbtn.setOnCheckedChangeListener(this);
		commentbtn.setOnCheckedChangeListener(this);
		introbtn.setOnCheckedChangeListener(this);
		actionbtn.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean ischeak) {
		// Unchecking a radio button also fires this callback with false; only the newly checked
		// button switches tabs, so each selection causes one switch.
		if (ischeak) {
			switch (view.getId()) {
			case R.id.index:
				tabHost.setCurrentTabByTag("index");
				break;

			case R.id.comment:
				tabHost.setCurrentTabByTag("comment");
				break;
			case R.id.intro:
				tabHost.setCurrentTabByTag("intro");
				break;
			case R.id.album:
				tabHost.setCurrentTabByTag("album");
				break;
			case R.id.action:
				tabHost.setCurrentTabByTag("action");
				break;
			}
		}
	}
}
