/*
 * Hosts the app's bottom navigation. onCreate adds five tabs, each backed by an activity intent,
 * and four radio buttons switch between them through onCheckedChanged. The charge tab opens only
 * when the "huang" preferences show a logged-in user with a bound card. The person button shows
 * MLCPersonAct or the login screen depending on isLogin. Back must be pressed twice within two
 * seconds to finish the activity.
 */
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

    private RadioButton indexBt;
    private RadioButton sortBt;
    private RadioButton moreBt;
    private RadioButton personBt;
    private Intent sortIntent;
    private Intent moreIntent;
    private Intent personIntent;// 个人中心intent
    private Intent indexIntent;
    private Intent login;
    private TabHost tabHost;
    private SharedPreferences sp;
    private long mExitTime = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Push registration starts on every creation of this activity, before any tab is built.
        PushManager.startWork(this, 0, "YOUR_BAIDU_PUSH_API_KEY");	//百度推送
        sortIntent = new Intent(this, ShangChengAct.class);
        sp = getSharedPreferences("huang", Context.MODE_PRIVATE);
        sp.getBoolean("isLogin", false);
        personIntent = new Intent(this, MLCPersonAct.class);
        login = new Intent(this,LoginAct.class);
        // The charge tab passes isIndex "1", whereas the recharge row in MLCPersonAct opens the
        // same ChargeAct with "0".
        moreIntent=new Intent();
        moreIntent.putExtra("isIndex","1");
        moreIntent.setClass(this, ChargeAct.class);
        indexIntent = new Intent(this, IndexAct.class);
        indexBt = (RadioButton) findViewById(R.id.index);
        sortBt = (RadioButton) findViewById(R.id.sort);
        moreBt = (RadioButton) findViewById(R.id.more);
        personBt = (RadioButton)findViewById(R.id.person);
        tabHost = getTabHost();
        tabHost.addTab(tabHost
                .newTabSpec("index")
                .setIndicator("index")
                .setContent(indexIntent));

        tabHost.addTab(tabHost.newTabSpec("sort").setIndicator("sort")
                .setContent(sortIntent));
        tabHost.addTab(tabHost.newTabSpec("more").setIndicator("more")
                .setContent(moreIntent));
        tabHost.addTab(tabHost.newTabSpec("person").setIndicator("person")
                .setContent(personIntent));
        // The login tab has no radio button of its own and is reached only through the person
        // button while isLogin is false.
        tabHost.addTab(tabHost.newTabSpec("login").setIndicator("login")
                .setContent(login));
        indexBt.setOnCheckedChangeListener(this);
        moreBt.setOnCheckedChangeListener(this);
        personBt.setOnCheckedChangeListener(this);
        sortBt.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked transition acts. The button that loses its check when another is picked
        // raises an unchecked event, which is ignored here.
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
                        // Unchecking the refused button calls this listener again with isChecked
                        // false, which the outer test ignores, and the visible tab stays as it
                        // was.
                        buttonView.setChecked(false);
                    } else if (getSharedPreferences("huang", Context.MODE_PRIVATE).getString("bind_card", "00").equals("00")) {
                        Toast.makeText(this, "呃…请先绑卡哦", Toast.LENGTH_SHORT).show();
                        buttonView.setChecked(false);
                    } else {
                        tabHost.setCurrentTabByTag("more");
                    }
                    break;
                case R.id.person:
                    // isLogin is read on every tap rather than cached, so logging in on the login
                    // tab takes effect the next time this button is checked.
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
        // Back events other than key-up are consumed here and never passed on. Every other event,
        // including the back key's release, goes to the default dispatch.
        boolean flag = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            // mExitTime starts at 0, so the first press always prompts. Example: presses at 10000
            // ms and 11500 ms finish the activity, while presses at 10000 ms and 12500 ms each
            // prompt and reset the timer.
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
