package com.evtalia.app.viewflow;

/**
 * Indicator for a ViewFlow. It receives the ViewFlow it belongs to and is
 * notified about the scroll position.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Sets the ViewFlow this indicator belongs to.
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * Notifies the indicator about the current scroll position of the ViewFlow.
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);
}
