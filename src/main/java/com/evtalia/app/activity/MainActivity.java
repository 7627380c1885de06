package com.evtalia.app.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;

public class MainActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {

    private RadioButton findBt;
    private RadioButton addressBt;
    private RadioButton meBt;
    private RadioButton takeBt;
    private Intent findIntent;
    private Intent addressIntent;
    private Intent meIntent;// 个人中心intent
    private Intent takeIntent;
    private Intent login;
    private TabHost tabHost;
    private SharedPreferences sp;
    private long mExitTime = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PushManager.startWork(this, 0, "YOUR_BAIDU_PUSH_API_KEY");	//百度推送
        findIntent = new Intent(this, ShangChengAct.class);
        sp = getSharedPreferences("huang", Context.MODE_PRIVATE);
        sp.getBoolean("isLogin", false);
        meIntent = new Intent(this, MLCPersonAct.class);
        login = new Intent(this,LoginAct.class);
        addressIntent=new Intent();
        addressIntent.putExtra("isIndex","1");
        addressIntent.setClass(this, ChargeAct.class);
        takeIntent = new Intent(this, IndexAct.class);
        findBt = (RadioButton) findViewById(R.id.index);
        addressBt = (RadioButton) findViewById(R.id.sort);
        meBt = (RadioButton) findViewById(R.id.more);
        takeBt = (RadioButton)findViewById(R.id.person);
        tabHost = getTabHost();
        tabHost.addTab(tabHost
                .newTabSpec("index")
                .setIndicator("index")
                .setContent(takeIntent));

        tabHost.addTab(tabHost.newTabSpec("sort").setIndicator("sort")
                .setContent(findIntent));
        tabHost.addTab(tabHost.newTabSpec("more").setIndicator("more")
                .setContent(addressIntent));
        tabHost.addTab(tabHost.newTabSpec("person").setIndicator("person")
                .setContent(meIntent));
        tabHost.addTab(tabHost.newTabSpec("login").setIndicator("login")
                .setContent(login));
        findBt.setOnCheckedChangeListener(this);
        meBt.setOnCheckedChangeListener(this);
        takeBt.setOnCheckedChangeListener(this);
        addressBt.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.index:
                    tabHost.setCurrentTabByTag("index");
                    break;
                case R.id.sort:
                    tabHost.setCurrentTabByTag("sort");
                    break;
                case R.id.more:
                    if (!getSharedPreferences("huang", Context.MODE_PRIVATE).getBoolean("isLogin", false)) {
                        Toast.makeText(this, "呃…请先登录哦", Toast.LENGTH_SHORT).show();
                        buttonView.setChecked(false);
                    } else if (getSharedPreferences("huang", Context.MODE_PRIVATE).getString("bind_card", "00").equals("00")) {
                        Toast.makeText(this, "呃…请先绑卡哦", Toast.LENGTH_SHORT).show();
                        buttonView.setChecked(false);
                    } else {
                        tabHost.setCurrentTabByTag("more");
                    }
                    break;
                case R.id.person:
                    if (sp.getBoolean("isLogin", false)) {
                        tabHost.setCurrentTabByTag("person");
                    } else {
                        tabHost.setCurrentTabByTag("login");
                    }

                    break;
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                mExitTime = System.currentTimeMillis();

            } else {
                finish();
                flag = true;
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }
}
