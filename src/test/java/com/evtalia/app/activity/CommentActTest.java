package com.evtalia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.evtalia.app.AppTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class CommentActTest extends AppTest {

	@Test
	public void eachTabListsOnlyItsRankEachCommentOnce() throws Exception {
		CommentAct comments = start(new Intent(RuntimeEnvironment.getApplication(), CommentAct.class).putExtra("shop_id", "1"));
		// 1号商铺12条评论：好评（4、5星）6条，中评（3星）2条，差评（1、2星）4条；一页10条
		int[] radios = { R.id.all, R.id.good, R.id.middle, R.id.bad };
		int[] counts = { 10, 6, 2, 4 };
		String[] stars = { "12345", "45", "3", "12" };
		for (int i = 0; i < radios.length; i++) {
			((RadioButton) comments.findViewById(radios[i])).setChecked(true);
			Activity tab = tab(comments);
			List<String> ranks = settled(tab);
			assertEquals(counts[i], ranks.size());
			for (String rank : ranks) {
				assertTrue(rank + " in " + stars[i], stars[i].contains(rank));
			}
		}
	}

	@Test
	public void addNeedsLoginAndTheTabReloadsOnceOnReturn() throws Exception {
		CommentAct comments = start(new Intent(RuntimeEnvironment.getApplication(), CommentAct.class).putExtra("shop_id", "1"));
		comments.findViewById(R.id.comment_act_add).performClick();
		assertEquals("亲，你还没有登录哟-_-  。", toast());
		loggedIn("13800000001", "123456", "6200000000000000001");
		comments.findViewById(R.id.comment_act_add).performClick();
		Intent add = shadowOf(comments).getNextStartedActivity();
		assertEquals(AddCommentAct.class.getName(), add.getComponent().getClassName());
		assertEquals("1", add.getStringExtra("shop_id"));

		((RadioButton) comments.findViewById(R.id.middle)).setChecked(true);
		Intent middle = shadowOf(shadowOf(comments.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		ActivityController<MiddleCommentAct> tab = Robolectric.buildActivity(MiddleCommentAct.class, middle).setup();
		assertEquals(2, settled(tab.get()).size());
		tab.pause().stop();
		// 添加评论界面存下的一条三星评论
		server.table("comments").add(new JSONObject().put("comment_id", "99").put("id_value", "1").put("user_name", "13800000001")
				.put("ct1", "还可以吧还可以").put("at1", "2026-12-01 10:00").put("comment_rank", "3").put("ct2", "00").put("at2", "00"));
		tab.restart().start().resume();
		assertEquals(3, settled(tab.get()).size());
	}

	/** The star ranks of the rows once every reply has arrived. */
	@SuppressWarnings("unchecked")
	private static List<String> settled(Activity tab) throws Exception {
		ListView xlv = (ListView) tab.findViewById(R.id.comment_xlv);
		waitFor(() -> xlv.getAdapter().getCount() > 2);
		Thread.sleep(500);
		waitFor(() -> true);
		List<String> ranks = new ArrayList<String>();
		for (int i = 1; i < xlv.getAdapter().getCount() - 1; i++) {
			ranks.add(((HashMap<String, String>) xlv.getAdapter().getItem(i)).get("plrank"));
		}
		return ranks;
	}

	@Test
	public void aTabReturnedToAfterLoadMoreListsItsFirstPageAgain() throws Exception {
		Intent all = new Intent(RuntimeEnvironment.getApplication(), AllCommentAct.class).putExtra("shop_id", "1");
		ActivityController<AllCommentAct> tab = Robolectric.buildActivity(AllCommentAct.class, all).setup();
		assertEquals(10, settled(tab.get()).size());
		SortActTest.loadMore((ListView) tab.get().findViewById(R.id.comment_xlv));
		assertEquals(12, settled(tab.get()).size());
		tab.pause().stop();
		tab.restart().start().resume();
		assertEquals(10, settled(tab.get()).size());
	}
}
