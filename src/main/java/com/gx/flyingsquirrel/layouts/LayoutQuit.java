/*
 * Quit confirmation screen. onEnter adds the background and two horizontally centered yes and no
 * buttons and creates the title label; onRender draws the title centered at the top edge; onLeave
 * frees the background and label layers and deallocates both buttons.
 */
package com.gx.flyingsquirrel.layouts;

import static com.elrinix.Engine.getResString;
import static com.elrinix.Engine.scalei;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.node.Background;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.UIButton;

public class LayoutQuit extends Container {

	private Text lblQuit;
	private TextStyleStroked lblStyle;
	public UIButton btnMoreGames, btnNo, btnYes;
	Background bg;
	
	boolean quitBack = false;

	public void onEnter() {
		bg = Background.createFromK(35);
		addChild(bg);

		lblQuit = Text.create(getResString(R.string.doyouwannaquit));
		lblQuit.setStyle(App.styleTitle);

		lblStyle = new TextStyleStroked();
		lblStyle.setStrokeWidth(scalei(1));
		lblStyle.setStrokeColor(Color.rgb(0, 0, 0));
		lblStyle.setSize(scalei(30));
		lblStyle.setColor(Color.rgb(255, 255, 255));
		lblStyle.setTypeface(Engine.getParameters().getDefaultTypeface());

		btnYes = new UIButton(getResString(R.string.res_yes), scalei(250),
				Engine.getVirtualHeight() - scalei(210), 999, 297,
				297);
		// Replaces the constructor's x with one that centers the button by its measured width; for
		// example, a 200-wide button on an 800-wide screen gets x 300.
		btnYes.setX((Engine.getVirtualWidth() - btnYes.getWidth()) / 2);

		btnNo = new UIButton(getResString(R.string.res_no), scalei(250),
				Engine.getVirtualHeight() - scalei(150), 998, 297,
				297);
		btnNo.setX((Engine.getVirtualWidth() - btnNo.getWidth()) / 2);

		addChild(btnYes);
		addChild(btnNo);

	}

	@Override
	public void onRender() {
		super.onRender();

		// The title is centered at y 0 by subtracting half its width from the screen middle.
		lblQuit.drawXY((int) (Engine.getVirtualWidth() / 2 - lblQuit
				.getWidth() / 2f), 0);
	}

	public void onLeave() {

		bg.getLayer().free();

		// The label's layer is checked for null before it is freed.
		if (lblQuit.getLayer() != null) {
			lblQuit.getLayer().free();
		}

		btnYes.deAllocate();
		btnNo.deAllocate();
	}
}
