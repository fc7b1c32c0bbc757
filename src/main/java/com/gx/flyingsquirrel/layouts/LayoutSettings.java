/*
 * Settings screen with sound and tutorial toggles and an about button. onEnter builds the logo,
 * background, labels and two anonymous CheckBox subclasses; each box's touch-up handler flips a
 * global App flag, saves it through ManagerProgress.save and updates the box's own on/off state.
 * Both boxes start from the current flag values. onRender draws the three labels after the
 * children, and onLeave frees their layers along with the logo, background and buttons.
 */
package com.gx.flyingsquirrel.layouts;

import static com.elrinix.Engine.getResString;
import static com.elrinix.Engine.scalei;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Background;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.CheckBox;
import com.gx.flyingsquirrel.ManagerProgress;
import com.gx.flyingsquirrel.Mus;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.Sfx;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.bounding.PositionableLayer;

public class LayoutSettings extends Container {

	
	private Text lblSettings;
	private Text lblSound;
	private Text lblTuto;
	private TextStyleStroked lblStyle;
	public UIButton btnAbout;
	private PositionableLayer logo;	
	CheckBox cbSound;
	CheckBox cbTuto;
	Background bg;

	boolean quitBack = false;

	public void onEnter() {
		logo = new PositionableLayer(scalei(5),scalei(50),321,1f);		

		bg = Background.createFromK(35);
		addChild(bg);
		addChild(logo);
		
		
		lblSettings = Text.create(getResString(R.string.res_settings));
		lblSettings.setStyle(App.styleTitle);

		lblStyle = new TextStyleStroked();
		lblStyle.setStrokeWidth(scalei(1));
		lblStyle.setStrokeColor(Color.rgb(0, 0, 0));
		lblStyle.setSize(scalei(30));
		lblStyle.setColor(Color.rgb(255, 255, 255));
		lblStyle.setTypeface(Engine.getParameters().getDefaultTypeface());

		lblSound = Text.create(getResString(R.string.sound));
		lblTuto = Text.create(getResString(R.string.tutorial));
		lblSound.setStyle(lblStyle);
		lblTuto.setStyle(lblStyle);
		

		// Both boxes use the same on and off layers, 292 and 291.
		cbSound = new CheckBox() {
			@Override
			protected Layer getOn() {
				return LayerManager.get(292);
			}
			@Override
			protected Layer getOff() {
				return LayerManager.get(291);
			}
			
			// Touch-down does nothing, so the whole toggle happens on touch-up.
			@Override
			public void onTouchDown(int x, int y) {
			}

			@Override
			public void onTouchUp(int x, int y) {
		
				// One flag gates both sound effects and music, and menu music is resumed or paused
				// to match it.
				App.sound = !App.sound;
				Engine.setSFXEnabled(App.sound);
				Engine.setMusicEnabled(App.sound);
				
				if (App.sound)
					Mus.resume(Mus.MUS_MENU);
				
				if (!App.sound)
					Mus.pause(Mus.MUS_MENU);
	
				// The setting is saved before the box state changes; the "on" click sound plays in
				// both directions, after effects have already been switched to the new value.
				ManagerProgress.save();
				setActive(App.sound);
				Sfx.play(App.SOUND_BUTTON_ON);
				super.onTouchUp(x, y);
			}
			
		};
		cbSound.setX(scalei(410));
		cbSound.setY(scalei(90f));
		
		

		cbTuto = new CheckBox() {
			@Override
			protected Layer getOn() {
				return LayerManager.get(292);
			}
			@Override
			protected Layer getOff() {
				return LayerManager.get(291);
			}
			
			@Override
			public void onTouchDown(int x, int y) {
			}

			@Override
			public void onTouchUp(int x, int y) {		
				// Unlike the sound box, this box plays a different click sound for each state.
				App.showTuto = !App.showTuto;
				ManagerProgress.save();
				setActive(App.showTuto);
				if(App.showTuto)
					Sfx.play(App.SOUND_BUTTON_ON);
				if (!App.showTuto) {
					Sfx.play(App.SOUND_BUTTON_OFF);
				}
				super.onTouchUp(x, y);
			}
			
		};
		cbTuto.setX(scalei(410));
		cbTuto.setY(scalei(140));
		
		
		addChild(cbTuto);
		addChild(cbSound);
				
		btnAbout =  new UIButton(getResString(R.string.res_about), 
				Engine.getVirtualWidth()/2 -scalei(101.111111111f), Engine.getVirtualHeight()-scalei(80), 70, 297, 297);
	
		addChild(btnAbout);
		
		// The starting state is set straight from the saved flags, without running the touch
		// handlers, so nothing is saved and no sound plays.
		cbSound.setActive(App.sound);
		cbTuto.setActive(App.showTuto);
		
	}

	@Override
	public void onRender() {
		super.onRender();
		
		// The labels are drawn after super.onRender, at fixed scaled positions left of the boxes
		// at x 410.
		lblSound.drawXY(scalei(250), scalei(100f));
		lblTuto.drawXY(scalei(250), scalei(150f));
		lblSettings.drawXY(scalei(150), 0);
	}

	public void onLeave() {

		// Frees the layers of every element onEnter created, including the three labels that
		// onRender draws; the logo's layer is reached through its layer field.
		logo.layer.free();
		bg.getLayer().free();
		lblSettings.getLayer().free();
		lblSound.getLayer().free();
		lblTuto.getLayer().free();
		btnAbout.deAllocate();
		cbSound.deAllocate();
		cbTuto.deAllocate();
	}
}
