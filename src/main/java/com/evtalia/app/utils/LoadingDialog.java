/*
 * Shows a dialog whose image swings back and forth. A RotateAnimation turns it from 0 to -90
 * degrees about its centre over 800 ms and then plays in reverse. A Timer fires every 1600 ms to
 * restart the animation. The timer thread posts an empty message to a Handler, which starts the
 * animation on the thread that created the dialog. onCreate builds the animation and starts the
 * timer; onStop cancels the timer.
 */
package com.evtalia.app.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.evtalia.app.activity.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog extends Dialog {
	protected static final String TAG = "LoadingDialog";
	private Context context;
	private ImageView img_front;
	/**
	 * This is one half-swing. With one REVERSE repeat, a full swing lasts 1600 ms.
	 */
	private static final int DURATION = 800;

	private Timer animationTimer;
	private RotateAnimation animationL2R;
	private Animation animation;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			img_front.setAnimation(animationL2R);
			animationL2R.start();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		img_front = (ImageView) findViewById(R.id.img_front);
		animationTimer = new Timer();

		animationL2R = new RotateAnimation(0, -90, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animationL2R.setDuration(DURATION);
		// The view keeps the final angle between runs. With REVERSE, that angle is 0 degrees.
		animationL2R.setFillAfter(true);
		animationL2R.setRepeatCount(1);
		animationL2R.setRepeatMode(Animation.REVERSE);

		// A delay of 0 starts the first swing at once. The period of 1600 equals 2 × DURATION, so
		// each run starts just as the last one returns.
		animationTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}, 0, 1600);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the timer thread, so no further messages are sent to the handler once the dialog
		// stops.
		animationTimer.cancel();
	}
}
