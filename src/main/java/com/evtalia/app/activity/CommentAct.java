/*
 * Hosts four comment lists as child activities in tabs and switches between them with radio
 * buttons. Each child gets the shop_id from the launching intent. The add button opens the
 * add-comment screen only when the "isLogin" flag in the "huang" preferences is true.
 */
package com.evtalia.app.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.evtalia.app.utils.ProgressDialogUtils;

/**
 * The class extends TabActivity so that each tab's content can be a separate activity started from
 * an Intent, and it implements the listener so that one method serves all four radio buttons.
 */
public class CommentAct extends TabActivity implements CompoundButton.OnCheckedChangeListener {

    private TabHost tabHost;

    private RadioButton all;

    private RadioButton bad;

    private RadioButton good;

    private RadioButton middle;

    private Button comment_add;

    /**
     * The launching intent is kept as a field so that addComment can forward the same shop_id
     * later.
     */
    private Intent get;

    private ImageButton comment_act_return_imgbtn;

    private ProgressDialogUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_act);
        get = getIntent();
        Intent all_intent = new Intent();
        // Every child intent copies the same shop_id, so all four tabs show comments for one shop.
        all_intent.putExtra("shop_id", get.getStringExtra("shop_id"));
        all_intent.setClass(this, AllCommentAct.class);
        Intent good_intent = new Intent();
        good_intent.putExtra("shop_id", get.getStringExtra("shop_id"));
        good_intent.setClass(this, GoodCommentAct.class);
        Intent middle_intent = new Intent();
        middle_intent.putExtra("shop_id", get.getStringExtra("shop_id"));
        middle_intent.setClass(this, MiddleCommentAct.class);
        Intent bad_intent = new Intent();
        bad_intent.putExtra("shop_id", get.getStringExtra("shop_id"));
        bad_intent.setClass(this, BadCommentAct.class);

        all = (RadioButton) findViewById(R.id.all);
        bad = (RadioButton) findViewById(R.id.bad);
        good = (RadioButton) findViewById(R.id.good);
        middle = (RadioButton) findViewById(R.id.middle);
        tabHost = getTabHost();
        // The tags "all", "good", "middle" and "bad" must match the strings used in
        // onCheckedChanged, because tabs are selected by tag there.
        TabHost.TabSpec all_tab = tabHost.newTabSpec("all").setIndicator("all")
                .setContent(all_intent);
        tabHost.addTab(all_tab);
        TabHost.TabSpec good_tab = tabHost.newTabSpec("good").setIndicator("good")
                .setContent(good_intent);
        tabHost.addTab(good_tab);
        TabHost.TabSpec middle_tab = tabHost.newTabSpec("middle")
                .setIndicator("middle").setContent(middle_intent);
        tabHost.addTab(middle_tab);
        TabHost.TabSpec bad_tab = tabHost.newTabSpec("bad").setIndicator("bad")
                .setContent(bad_intent);
        tabHost.addTab(bad_tab);

        // The four buttons share this listener, and the view id tells them apart.
        all.setOnCheckedChangeListener(this);
        bad.setOnCheckedChangeListener(this);
        good.setOnCheckedChangeListener(this);
        middle.setOnCheckedChangeListener(this);
        comment_add = (Button) findViewById(R.id.comment_act_add);
        comment_act_return_imgbtn = (ImageButton) findViewById(R.id.comment_act_return_imgbtn);

        comment_act_return_imgbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        comment_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                addComment();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a button also calls this listener with false, so acting only on true switches
        // the tab once per selection.
        if (isChecked) {
            switch (buttonView.getId()) {
            case R.id.all:
                tabHost.setCurrentTabByTag("all");
                break;
            case R.id.good:
                tabHost.setCurrentTabByTag("good");
                break;
            case R.id.middle:
                tabHost.setCurrentTabByTag("middle");
                break;
            case R.id.bad:
                tabHost.setCurrentTabByTag("bad");
                break;
            default:
                break;
            }
        }
    }

    /**
     * 检查是否登录，已登录则进入添加评论界面
     */
    private void addComment() {
        SharedPreferences sp = getSharedPreferences("huang",
                Context.MODE_PRIVATE);
        // When the flag is absent it defaults to false, so a user who never logged in gets the
        // toast.
        boolean isLogin = sp.getBoolean("isLogin", false);
        if (!isLogin) {
            Toast.makeText(CommentAct.this, "亲，你还没有登录哟-_-  。", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // shop_id is passed on from the launching intent, so the new comment is tied to the
            // same shop as the tabs.
            intent.putExtra("shop_id", get.getStringExtra("shop_id"));
            intent.setClass(CommentAct.this, AddCommentAct.class);
            startActivity(intent);
        }
    }
}
