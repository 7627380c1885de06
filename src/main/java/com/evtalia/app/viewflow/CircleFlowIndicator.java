/*
 * Draws one dot per page of the attached ViewFlow, then draws the active dot on top at the current
 * page position. The ViewFlow pushes state in through onScrolled and onSwitched, which store the
 * scroll offset or page index and request a redraw. setViewFlow also requests layout, because the
 * dot count sets the measured width.
 */
package com.evtalia.app.viewflow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtalia.app.activity.R;

/**
 * 广告栏下面的圆点：ViewFlow 有几页就画几个圆点，当前页的圆点用 activeColor 画。
 * snap 为 true 时圆点在翻页完成后才跳过去，否则跟着手指移动。
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private static final int STYLE_FILL = 1;

	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;
	private final boolean centered;
	private final boolean snap;
	private ViewFlow viewFlow;
	private int currentPosition;
	private int currentScroll;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		float density = getResources().getDisplayMetrics().density;
		// With the default radius of 4 dp on a density-2 screen, the radius is 8 px and the
		// default spacing is 16 px.
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * density);
		spacing = a.getDimension(R.styleable.CircleFlowIndicator_spacing, 2 * radius);
		centered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		snap = a.getBoolean(R.styleable.CircleFlowIndicator_snap, false);
		initPaint(mPaintInactive, a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF),
				a.getInt(R.styleable.CircleFlowIndicator_inactiveType, 0));
		initPaint(mPaintActive, a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF),
				a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL));
		a.recycle();
	}

	private static void initPaint(Paint paint, int color, int type) {
		paint.setColor(color);
		paint.setStyle(type == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
	}

	private int count() {
		return viewFlow == null ? 0 : viewFlow.getViewsCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = count();
		// Returning on zero also covers a missing ViewFlow, because count returns 0 then; below
		// this point viewFlow is non-null.
		if (count == 0) {
			return;
		}
		float step = 2 * radius + spacing;
		float left = getPaddingLeft() + radius;
		if (centered) {
			// Centering shifts the dots by half the free space. With radius 8 and spacing 16, each
			// step is 32, so three dots span 3 × 32 − 16 = 80 px, and in a 200 px view without
			// padding left moves by 60.
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * step - spacing)) / 2;
		}
		float top = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, top, radius, mPaintInactive);
		}
		// 当前页，无限循环时取余
		float page = currentPosition;
		if (!snap && viewFlow.getWidth() > 0) {
			// Without snap, the dot follows the scroll: a scroll of 1.5 view widths gives page
			// 1.5, so the dot is drawn halfway between the second and third positions.
			page = (float) currentScroll / viewFlow.getWidth();
		}
		// The remainder keeps a looping flow's page within the dots, so page 4 with three dots
		// draws on the second dot.
		page = page % count;
		canvas.drawCircle(left + page * step, top, radius, mPaintActive);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = count();
		// Width covers the dots plus one pixel: three dots of radius 8 with spacing 16 need 48 +
		// 32 + 1 = 81 px before padding.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(count - 1, 0) * spacing + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		requestLayout();
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		currentScroll = h;
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		currentPosition = position;
		invalidate();
	}
}
