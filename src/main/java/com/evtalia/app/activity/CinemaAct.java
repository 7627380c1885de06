/*
 * Lists shops of one fixed category in a pull-to-refresh list and opens a detail screen for a
 * tapped shop. loadData posts the current page index and a fixed name to the server, parses the
 * JSON array it returns into string maps in listData, and the adapter shows those maps. Pulling
 * down clears the list and reloads from page 0, while pulling up asks for the next page and
 * appends it. A failed request rolls the page index back so that the same page can be requested
 * again. Tapping a row copies that row's map into intent extras for MLCShopDescAct.
 */
package com.evtalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evtalia.app.adapter.TuiJianActLvAdapter;
import com.evtalia.app.function.PanDuanIsRefreshFunction;
import com.evtalia.app.shopdesc.activity.MLCShopDescAct;
import com.evtalia.app.utils.ProgressDialogUtils;
import com.evtalia.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 娱乐城3级界面
 */
public class CinemaAct extends Activity implements
        android.widget.AdapterView.OnItemClickListener {
    // 加载数据
    private ArrayList<HashMap<String, String>> listData;
    /**
     * The list view supports pulling in both directions, and onRefreshComplete must be called
     * after every request so that its loading indicator stops.
     */
    private PullToRefreshListView              tui_jian_act_xlv;
    /**
     * This is a zero-based page index sent with each request. It is reset to 0 on pull-down,
     * increased on pull-up and decreased again when a request fails.
     */
    private int                                page = 0;
    private TuiJianActLvAdapter                adapter;
    // 进度条
    private ProgressDialogUtils                utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.can_yin_mei_shi_act);
        initView();
    }

    private void initView() {
        // 返回按钮
        ImageButton hehe = (ImageButton) findViewById(R.id.hehe);
        hehe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回到一级界面
                finish();
            }
        });
        // 顶部Title
        TextView haha = (TextView) findViewById(R.id.haha);
        haha.setText("梦乐城-影院");

        listData = new ArrayList<HashMap<String, String>>();
        tui_jian_act_xlv = (PullToRefreshListView) findViewById(R.id.tui_jian_act_xlv);
        // loadData only starts an asynchronous request, and its callback runs after initView
        // returns, so the adapter assigned next already exists when onSuccess calls
        // notifyDataSetChanged.
        loadData();
        adapter = new TuiJianActLvAdapter(listData, this);
        tui_jian_act_xlv.setAdapter(adapter);
        // BOTH enables pull-down refresh at the top and pull-up loading at the bottom, which are
        // the two paths handled by the listener below.
        tui_jian_act_xlv.setMode(PullToRefreshBase.Mode.BOTH);
        tui_jian_act_xlv
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // The reload runs after a 1000 ms delay on the list view's message queue,
                        // so it stays on the UI thread.
                        tui_jian_act_xlv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The rows are cleared and the adapter is notified before page is
                                // reset, so the list is empty while page 0 is fetched again and no
                                // old rows remain above the new ones.
                                listData.clear();
                                adapter.notifyDataSetChanged();
                                page = 0;
                                loadData();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        tui_jian_act_xlv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After the initial load of page 0, the first pull-up requests
                                // page 1. If that request fails, onFailure brings page back to 0.
                                page++;
                                loadData();
                            }
                        }, 1000);

                    }
                });
        // 设置上拉下拉显示的数据
        // 上拉加载
        tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setPullLabel(
                "上拉加载...");
        // getLoadingLayoutProxy(false, true) addresses the bottom pull-up layout, and (true,
        // false) below addresses the top pull-down layout.
        tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                "正在加载...");
        tui_jian_act_xlv.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "松开加载更多...");
        // 下拉刷新
        tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setPullLabel(
                "下拉刷新...");
        tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                "正在刷新...");
        tui_jian_act_xlv.getLoadingLayoutProxy(true, false).setReleaseLabel(
                "松开刷新...");
        // The activity itself handles row taps through onItemClick.
        tui_jian_act_xlv.setOnItemClickListener(this);
    }

    private void loadData() {
        utils = new ProgressDialogUtils(this, "加载中。。。");
        RequestParams params = new RequestParams();
        // The page goes out as a decimal string, and the name parameter is constant, so every page
        // comes from the same category.
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("name", "电影院");
        HttpUtils http = new HttpUtils();
        http.send(
                HttpRequest.HttpMethod.POST,
                "http://shop-server.example/mobile/index.php?m=default&c=appinterface1&a=sortshopquery",
                params, new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Toast.makeText(CinemaAct.this, "访问超时", Toast.LENGTH_SHORT).show();
                        // The page is rolled back only above 0. For example, a failed request for
                        // page 2 leaves page at 1, so the next pull-up asks for page 2 again,
                        // while a failed page 0 stays at 0.
                        if (page > 0) page--;
                        tui_jian_act_xlv.onRefreshComplete();

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        JSONArray array;
                        try {
                            array = new JSONArray(arg0.result);
                            // An empty array adds no rows and only shows the no-data toast. page
                            // keeps its current value.
                            if (array.length() == 0) {
                                ToastUtils.toastShortNoData(CinemaAct.this);
                            } else {
                                // This is called with the current page and the fresh array before
                                // any row is appended.
                                PanDuanIsRefreshFunction
                                        .isRefreshFunction(page, array,
                                                tui_jian_act_xlv);
                                // Each getString throws if its key is missing. That jumps to the
                                // catch, so rows appended earlier in the same array stay in the
                                // list and the rest are skipped.
                                for (int i = 0; i < array.length(); i++) {
                                    HashMap<String, String> hs = new HashMap<String, String>();
                                    JSONObject jo = array.getJSONObject(i);
                                    String name = jo.getString("Shop_name");
                                    // 购买商品ID，
                                    String id = jo.getString("Shop_id");
                                    String info = jo.getString("shop_intro");
                                    String image = jo.getString("shop_logourl");
                                    String images = jo.getString("images");
                                    String shop_desc = jo.getString("Shop_desc");// 描述
                                    String sort_order = jo
                                            .getString("sort_order");
                                    String gh_rebate = jo
                                            .getString("gh_rebate");
                                    // 购买商品电话
                                    String telephone = jo
                                            .getString("Telephone");
                                    // 购买商品地址经度
                                    String shop_longitude = jo
                                            .getString("shop_longitude");
                                    // 购买商品地址纬度
                                    String shop_latitude = jo
                                            .getString("shop_latitude");
                                    // 购买商品通告地址
                                    String shop_address = jo
                                            .getString("Shop_address");
                                    // 购买商品类型
                                    String business_id = jo
                                            .getString("business_id");
                                    String shop_image = jo
                                            .getString("shop_image");
                                    // 购买商品折扣活动
                                    String shop_activity = jo
                                            .getString("shop_activity");
                                    // 购买商品满减活动
                                    String activity_Desc = jo
                                            .getString("activity_Desc");
                                    // 购买商品评论数量
                                    String count = jo.getString("comment");
                                    // 购买商品百分比
                                    String baifenbi = jo.getString("baifenbi");
                                    hs.put("activity_Desc", activity_Desc);
                                    hs.put("shop_activity", shop_activity);
                                    hs.put("shop_image", shop_image);
                                    // The JSON key "comment" is stored under "count". The other
                                    // keys keep their names apart from case, for example
                                    // "Shop_name" is stored as "name" and "Telephone" as
                                    // "telephone".
                                    hs.put("count", count);
                                    hs.put("baifenbi", baifenbi);

                                    hs.put("business_id", business_id);
                                    hs.put("image", image);
                                    hs.put("id", id);
                                    hs.put("name", name);
                                    hs.put("info", info);
                                    hs.put("images", images);
                                    hs.put("shop_desc", shop_desc);
                                    hs.put("sort_order", sort_order);
                                    hs.put("gh_rebate", gh_rebate);
                                    hs.put("telephone", telephone);
                                    hs.put("shop_longitude", shop_longitude);
                                    hs.put("shop_latitude", shop_latitude);
                                    hs.put("shop_address", shop_address);
                                    listData.add(hs);
                                    // The adapter is notified after each appended row rather than
                                    // once after the loop.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // The refresh indicator is completed on both the data and the empty
                            // path, and again in the catch, so a malformed reply does not leave it
                            // spinning.
                            tui_jian_act_xlv.onRefreshComplete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tui_jian_act_xlv.onRefreshComplete();
                        }
                    }
                });
    }

    // ListView的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 列表带下拉头，位置减一
        int po = position - 1;
        // 购买商品名称
        String name = listData.get(po).get("name");
        // 购买商品ID，
        String shopId = listData.get(po).get("id");
        // The lookups use po, so tapping the first shop row, which arrives as position 1, reads
        // listData index 0.
        String info = listData.get(po).get("info");
        String image = listData.get(po).get("image");
        String images = listData.get(po).get("images");
        String shop_desc = listData.get(po).get("shop_desc");// 描述
        String sort_order = listData.get(po).get("sort_order");
        String gh_rebate = listData.get(po).get("gh_rebate");
        // 购买商品电话
        String telephone = listData.get(po).get("telephone");
        // 购买商品地址经度
        String shop_longitude = listData.get(po).get("shop_longitude");
        // 购买商品地址纬度
        String shop_latitude = listData.get(po).get("shop_latitude");
        // 购买商品通告地址
        String shop_address = listData.get(po).get("shop_address");
        // 购买商品类型
        String business_id = listData.get(po).get("business_id");
        String shop_image = listData.get(po).get("shop_image");
        // 购买商品折扣活动
        String shop_activity = listData.get(po).get("shop_activity");
        // 购买商品满减活动
        String activity_Desc = listData.get(po).get("activity_Desc");
        // 购买商品评论数量
        String count = listData.get(po).get("count");
        // 购买商品百分比
        String baifenbi = listData.get(po).get("baifenbi");
        // The extras use the same keys as the row map, so the detail screen reads them with the
        // names stored in loadData.
        Intent intent = new Intent();
        intent.putExtra("activity_Desc", activity_Desc);
        intent.putExtra("shop_activity", shop_activity);
        intent.putExtra("shop_image", shop_image);
        intent.putExtra("count", count);
        intent.putExtra("baifenbi", baifenbi);
        intent.putExtra("business_id", business_id);
        intent.putExtra("image", image);
        intent.putExtra("id", shopId);
        intent.putExtra("name", name);
        intent.putExtra("info", info);
        intent.putExtra("images", images);
        intent.putExtra("shop_desc", shop_desc);
        intent.putExtra("sort_order", sort_order);
        intent.putExtra("gh_rebate", gh_rebate);
        intent.putExtra("telephone", telephone);
        intent.putExtra("shop_longitude", shop_longitude);
        intent.putExtra("shop_latitude", shop_latitude);
        intent.putExtra("shop_address", shop_address);
        // The detail screen is started as a new activity, and this list stays on the back stack
        // with its rows and page intact.
        intent.setClass(this, MLCShopDescAct.class);
        startActivity(intent);
    }

}
