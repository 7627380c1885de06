/*
 * Draws its image clipped to the largest circle centred in the view, then can stroke a border ring
 * over the edge. Border width and color come from XML attributes, and a width of 0 means no ring.
 */
package com.evtalia.app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evtalia.app.activity.R;

/**
 * 圆形图片，可带边框
 */
public class CircleImageView extends ImageView {
	private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
		border.setStyle(Paint.Style.STROKE);
		border.setStrokeWidth(a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0));
		border.setColor(a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK));
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		float radius = Math.min(x, y);
		clip.reset();
		clip.addCircle(x, y, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
		if (border.getStrokeWidth() > 0) {
			// The ring is drawn half a stroke inside the radius so the whole stroke stays within
			// the clip circle. A 100 by 80 view has radius 40, so a 4 px border is drawn at radius
			// 38 and reaches out to 40.
			canvas.drawCircle(x, y, radius - border.getStrokeWidth() / 2, border);
		}
	}
}
