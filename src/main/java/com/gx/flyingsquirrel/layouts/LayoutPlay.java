/*
 * Empty in-game container; show and hide switch its enabled and visible state together.
 */
package com.gx.flyingsquirrel.layouts;

import com.elrinix.node.Container;

public class LayoutPlay extends Container {
	

	public LayoutPlay() {
		super();
		onEnter();
	}

	public void onEnter() {

	}

	public void hide() {
		setEnabled(false);
		setVisible(false);

	}

	public void show() {
		setEnabled(true);
		setVisible(true);

	}
	
}
