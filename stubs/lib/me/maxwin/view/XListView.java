/*
 * Replacement for XListView (not served): a ListView with one header row at position 0 and a load-more footer.
 * The header takes no room until the list is pulled down from the top; a pull far enough calls onRefresh and the
 * header stays until stopRefresh. A click on the footer calls onLoadMore.
 */
package me.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import me.maxwin.R;

public class XListView extends ListView {
	private static final int PULL_DISTANCE = 100;
	private final TextView header;
	private final TextView footer;
	private IXListViewListener listener;
	private boolean footerAdded;
	private float downY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context, R.string.xlistview_header_hint_normal);
		header.setVisibility(View.GONE);
		FrameLayout headerRow = new FrameLayout(context);
		headerRow.addView(header);
		addHeaderView(headerRow, null, false);
		footer = row(context, R.string.xlistview_footer_hint_normal);
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					footer.setText(R.string.xlistview_header_hint_loading);
					listener.onLoadMore();
				}
			}
		});
	}

	private static TextView row(Context context, int text) {
		TextView row = new TextView(context);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, 20, 0, 20);
		row.setText(text);
		return row;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			addFooterView(footer, null, false);
			footerAdded = true;
		}
		super.setAdapter(adapter);
	}

	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		header.setText(R.string.xlistview_header_hint_normal);
		header.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		footer.setText(R.string.xlistview_footer_hint_normal);
	}

	/**
	 * Unlike XListView, the header just appears on a downward drag at the top, without growing
	 * with the pull, and a pull up at the bottom never calls onLoadMore; only a click on the
	 * footer does.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() > downY) {
				header.setVisibility(View.VISIBLE);
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getRawY() - downY > PULL_DISTANCE
					&& listener != null) {
				header.setText(R.string.xlistview_header_hint_loading);
				listener.onRefresh();
			} else {
				header.setVisibility(View.GONE);
			}
			downY = -1;
		}
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
