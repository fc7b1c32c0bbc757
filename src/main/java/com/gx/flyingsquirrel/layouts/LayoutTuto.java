/*
 * Runs a six-page tutorial screen. onEnter builds the caption styles and texts, loads the
 * background and first page layers, and adds the skip, next and "show next time" controls; the
 * other methods assume it has already run. onRenderProc and onRender draw the current page using
 * the shared page index, which nextTuto and previousTuto change while swapping the page image and
 * the arrow buttons. onLeave frees what onEnter loaded.
 */
package com.gx.flyingsquirrel.layouts;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.node.Container;
import com.elrinix.styles.TextStyleStroked;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.CheckBox;
import com.gx.flyingsquirrel.ManagerProgress;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.UIButtonBump;

public class LayoutTuto extends Container{
	
	public UIButtonBump skip;

	
	public Layer backGround;
	public Layer backGround0;
	public Layer actualTuto;
	
	private Text pageNumberText;
	public UIButton nextTuto;
	public UIButton previousTuto;
	private Text tuto3TextCollect;
	private Text tuto3TextAvoid;
	private Text tutoGlide;
	private Text tutoFly;
	private Text tutoJump;
	
	private TextStyleStroked lblStyleGreen;
	private TextStyleStroked lblStyleOrange;
	private TextStyleStroked lblStyleRed;
	
	private Text showNextTimeText;
	
	/**
	 * One-based index of the page on screen; nextTuto and previousTuto only move it within 1 to 6,
	 * and onRender picks the caption from it.
	 */
	int actual = 1;
	
	CheckBox showNextTimeCB;
	
	public LayoutTuto(){
	}
	
	public void onEnter(){
		
		// Reset on every entry so a revisited screen opens on page 1, matching the page 1 layer
		// loaded below and the absence of the previous button.
		this.actual = 1;
		this.lblStyleGreen = new TextStyleStroked();
		this.lblStyleGreen.setStrokeWidth(Engine.scalei(1));
		this.lblStyleGreen.setStrokeColor(Color.rgb(0,0,0));
		this.lblStyleGreen.setSize(Engine.scalei(30));
		this.lblStyleGreen.setColor(Color.rgb(24,178,0));
		this.lblStyleGreen.setTypeface(Engine.getParameters().getDefaultTypeface());
		this.lblStyleOrange = new TextStyleStroked();
		this.lblStyleOrange.setStrokeWidth(Engine.scalei(1));
		this.lblStyleOrange.setStrokeColor(Color.rgb(0,0,0));
		this.lblStyleOrange.setSize(Engine.scalei(30));
		this.lblStyleOrange.setColor(Color.rgb(255, 141, 40));
		this.lblStyleOrange.setTypeface(Engine.getParameters().getDefaultTypeface());
		this.lblStyleRed = new TextStyleStroked();
		this.lblStyleRed.setStrokeWidth(Engine.scalei(1));
		this.lblStyleRed.setStrokeColor(Color.rgb(0, 0, 0));
		this.lblStyleRed.setSize(Engine.scalei(30));
		this.lblStyleRed.setColor(Color.rgb(233,57,22));
		this.lblStyleRed.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		
		TextStyleStroked lblStyleUIText = new TextStyleStroked();
		lblStyleUIText.setStrokeWidth(Engine.scalei(1));
		lblStyleUIText.setStrokeColor(Color.rgb(0, 0, 0));
		lblStyleUIText.setSize(Engine.scalei(25));
		lblStyleUIText.setColor(Color.rgb(255,255,255));
		lblStyleUIText.setTypeface(Engine.getParameters().getDefaultTypeface());
		
		
		this.showNextTimeText = Text.create(Engine.getResString(R.string.showNextTime));
		this.showNextTimeText.setStyle(lblStyleUIText);
		
		this.tuto3TextCollect = Text.create(Engine.getResString(R.string.tuto3collect));
		this.tuto3TextCollect.setStyle(this.lblStyleGreen);
		
		this.tuto3TextAvoid = Text.create(Engine.getResString(R.string.tuto3avoid));
		this.tuto3TextAvoid.setStyle(this.lblStyleRed);
		
		this.tutoJump = Text.create(Engine.getResString(R.string.tutojump));
		this.tutoJump.setStyle(this.lblStyleOrange);
		
		
		
		this.backGround = LayerManager.get(271);
		this.backGround0= LayerManager.get(43);
		// Page 1 image; layer id 277 is the same id that nextTuto and previousTuto assign to page
		// 1.
		this.actualTuto = LayerManager.get(277);
		
		this.tutoGlide = Text.create(Engine.getResString(R.string.tutoglide));
		this.tutoGlide.setStyle(lblStyleOrange);
		
		this.tutoFly = Text.create(Engine.getResString(R.string.tutofly));
		this.tutoFly.setStyle(this.lblStyleOrange);
		
		// The previous button is built here but not added as a child, so it stays hidden until
		// nextTuto reaches page 2.
		this.nextTuto = new UIButton("", Engine.scalei(424), Engine.scalei(120), 4444, 275, 275, 275);
		
		this.previousTuto = new UIButton("", Engine.scalei(20), Engine.scalei(120), 4443, 272, 272, 272);
		
		this.skip = new UIButtonBump(
				"",
				Engine.getVirtualWidth() - Engine.scalei(70),
				Engine.getVirtualHeight() - Engine.scalei(70),
				4445,
				332,
				182,
				0.8f, 1f, 0.01f
				);
		
		// Only skip and next are shown at first, because page 1 has no earlier page.
		this.addChild(this.skip);
		this.addChild(this.nextTuto);
		
		// Shows "1/6" on entry; the page total of 6 is also written into nextTuto and
		// previousTuto, so they must change together.
		this.pageNumberText = Text.create(actual + "/" + 6);
		
		this.pageNumberText.setStyle(lblStyleUIText);
		
		this.showNextTimeCB = new CheckBox (){
			@Override
			protected Layer getOn() {
				return LayerManager.get(292);
			}

			@Override
			protected Layer getOff() {
				return LayerManager.get(291);
			}

			@Override
			public void onTouchUp(int x, int y) {
				// Flips the stored flag, then sets the box from that flag rather than from its own
				// state, and saves progress before the base handling runs.
				App.showTuto = !App.showTuto;
				this.setActive(App.showTuto);
				
				ManagerProgress.save();
				super.onTouchUp(x, y);
			}

			// Left empty so nothing happens on press; the toggle happens only on release in
			// onTouchUp.
			@Override
			public void onTouchDown(int x, int y) {
				
			}
		};
		this.showNextTimeCB.setX(Engine.scalei(20));
		this.showNextTimeCB.setY(Engine.getVirtualHeight() - Engine.scalei(52f));
		// Starts the box in the saved state of the flag.
		this.showNextTimeCB.setActive(App.showTuto);
		this.addChild(this.showNextTimeCB);
		
	}
	
	@Override
	public void onRenderProc(){
		super.onRenderProc();
		
		// All three layers are centred on the virtual screen, with the current page image drawn
		// after both backgrounds.
		this.backGround0.drawXYAZ(Engine.getVirtualWidth()/2, Engine.getVirtualHeight()/2,0,1);
		this.backGround.drawXYAZ(Engine.getVirtualWidth()/2, Engine.getVirtualHeight()/2,0,2);
		this.actualTuto.drawXYAZ(Engine.getVirtualWidth()/2, Engine.getVirtualHeight()/2,0,1);
		this.showNextTimeText.drawXY(Engine.scalei(60), Engine.getVirtualHeight() - Engine.scalei(45f));
	}
	@Override
	public void onRender() {
		super.onRender();
		// Draws the page counter at the top left, then the caption for the current page at its own
		// measured size. Most pages draw one caption at x 200; page 3 draws the avoid and collect
		// captions at x 280 and x 100.
		this.pageNumberText.drawXY(Engine.scalei(22), Engine.scalei(36));
		
		if(actual == 1)this.tuto3TextCollect.drawXYWHB(Engine.scalei(200),Engine.scalei(85),(int)this.tuto3TextCollect.getWidth(),(int)this.tuto3TextCollect.getHeight());
		if(actual == 2)this.tutoJump.drawXYWHB(Engine.scalei(200),Engine.scalei(85),(int)this.tutoJump.getWidth(),(int)this.tutoJump.getHeight());
		if(actual == 3){
			this.tuto3TextAvoid.drawXYWHB(Engine.scalei(280), Engine.scalei(85),(int)this.tuto3TextAvoid.getWidth(),(int)this.tuto3TextAvoid.getHeight());
			this.tuto3TextCollect.drawXYWHB(Engine.scalei(100),Engine.scalei(85),(int)this.tuto3TextCollect.getWidth(),(int)this.tuto3TextCollect.getHeight());
			
		}
		if(actual == 4)this.tuto3TextAvoid.drawXYWHB(Engine.scalei(200), Engine.scalei(85),(int)this.tuto3TextAvoid.getWidth(),(int)this.tuto3TextAvoid.getHeight());
		if(actual == 5)this.tutoGlide.drawXYWHB(Engine.scalei(200), Engine.scalei(85),(int)this.tutoGlide.getWidth(),(int)this.tutoGlide.getHeight());
		if(actual == 6)this.tutoFly.drawXYWHB(Engine.scalei(200), Engine.scalei(85),(int)this.tutoFly.getWidth(),(int)this.tutoFly.getHeight());
		
			

	}
	
	public void onLeave(){
		// Text layers are freed only when present. previousTuto is deallocated here even if it was
		// never added as a child.
		this.backGround.free();
		this.actualTuto.free();
		this.backGround0.free();

		if(this.pageNumberText.getLayer() != null){
			this.pageNumberText.getLayer().free();
		}
		
		this.nextTuto.deAllocate();
		this.previousTuto.deAllocate();
		this.skip.deAllocate();

		if(this.tuto3TextAvoid.getLayer() != null){
			this.tuto3TextAvoid.getLayer().free();
		}
		if(this.tuto3TextCollect.getLayer() != null){
			this.tuto3TextCollect.getLayer().free();
		}
		if(this.tutoJump.getLayer() != null){
			this.tutoJump.getLayer().free();
		}
		if(this.tutoGlide.getLayer() != null){
			this.tutoGlide.getLayer().free();
		}
		if(this.tutoFly.getLayer() != null){
			this.tutoFly.getLayer().free();
		}
		
		if(this.showNextTimeText != null){
			if(this.showNextTimeText.getLayer() != null){
				this.showNextTimeText.getLayer().free();
			}

		}
		this.showNextTimeCB.deAllocate();

	}
	
	/////////////////////////////////////////////
	public void nextTuto(){
		// The guard stops at page 6. The current page image is freed before the index moves, so
		// only one page image is held at a time.
		if(actual != 6){
			this.actualTuto.free();
			this.actual += 1;
			this.pageNumberText.setText(actual + "/" + 6);
			
			// The previous button appears when leaving page 1. For example, moving from 5 to 6
			// sets the counter to "6/6", removes next and loads layer 278.
			if(this.actual == 2){
				this.addChild(this.previousTuto);
			}
			if(this.actual == 6)this.removeChild(this.nextTuto);
			
			// Page-to-layer mapping; it must stay the same as the mapping in previousTuto so both
			// directions show the same image for a page.
			if(this.actual == 1)this.actualTuto = LayerManager.get(277);
			if(this.actual == 2)this.actualTuto = LayerManager.get(280);
			if(this.actual == 3)this.actualTuto = LayerManager.get(282);
			if(this.actual == 4)this.actualTuto = LayerManager.get(276);
			if(this.actual == 5)this.actualTuto = LayerManager.get(279);
			if(this.actual == 6)this.actualTuto = LayerManager.get(278);
		}
	}
	/////////////////////////////////////////////
	public void previousTuto(){
		// Mirrors nextTuto: going from 2 to 1 removes the previous button, and going from 6 to 5
		// adds next back, because only those steps cross an end page.
		if(actual != 1){
			this.actualTuto.free();
			this.actual -= 1;
			
			if(this.actual == 1)this.removeChild(this.previousTuto);
			if(this.actual == 5)this.addChild(this.nextTuto);
			
			this.pageNumberText.setText(actual + "/" + 6);
			
			// Same page-to-layer mapping as in nextTuto.
			if(this.actual == 1)this.actualTuto = LayerManager.get(277);
			if(this.actual == 2)this.actualTuto = LayerManager.get(280);
			if(this.actual == 3)this.actualTuto = LayerManager.get(282);
			if(this.actual == 4)this.actualTuto = LayerManager.get(276);
			if(this.actual == 5)this.actualTuto = LayerManager.get(279);
			if(this.actual == 6)this.actualTuto = LayerManager.get(278);
		}
	}
	


}
