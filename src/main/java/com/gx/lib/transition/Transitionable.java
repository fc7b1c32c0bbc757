/*
 * The callback a Transition drives: per-frame progress, then one notification at the end.
 */
package com.gx.lib.transition;

public interface Transitionable
{
	public void transition(float alpha);

	public void onShow();

	public void onHide();
}
