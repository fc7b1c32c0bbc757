package com.gx.flyingsquirrel.layouts;

import com.core.Debug;
import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.TextStyle;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.UIButton;

/**
 * Popups are centered
 */
public class PopUp extends Container{

	public UIButton buttonYes;
	public UIButton buttonNo;
	
	private Text upText;
	private Text descriptionText;
	
	private Layer layerButton;
	
	private float percentWidth;
	private float percentHeight;
	
	private Layer bg;
	boolean backGround = true;
	int bgColor;
	
	
	float transparency;
	private float percentUpTitle;
	
	// a popup with a title, a description and two buttons (yes / no)
	public PopUp
	(
		String upTxt,
		String description,
		TextStyle upTxtStyle,
		TextStyle descriptionStyle,
		String button1Text,
		String button2Text,
		float percentWidth, // percent in decimals, how many of the screen does it occupy horizontally
		float percentHeight,// percent in decimals, how many of the screen does it occupy vertically
		float percentUpTitle, //percent in decimals, up title relative to the popup's height
		float percentDownButtons, //percent in decimals, down buttons relative to the popup's height
		int YES_DISPATCH,
		int NO_DISPATCH,
		int bg,
		int bgColor,
		int buttonGfxOn,
		int buttonGfxOff,
		float transparency
	){
		this.percentHeight = percentHeight;
		this.percentWidth = percentWidth;
		this.transparency = transparency;
		this.percentUpTitle = percentUpTitle;
		
		//creamos los botones
		this.layerButton = LayerManager.get(buttonGfxOff);
		
		// Both buttons share one y: the popup top plus (1 - percentDownButtons) of its height.
		// With height 480, percentHeight 0.5 and percentDownButtons 0.2 this is 120 + 192 = 312.
		int yesX,yesY;
		UIButton aux;
		// Yes is centered in the left half of the popup. With width 800, percentWidth 0.5 and
		// button width 100: (400/2 - 100)/2 + 800*0.5/2 = 50 + 200 = 250.
		aux = new UIButton
		(
			button1Text, 
			yesX = 
			(int) ///////// center of the left box
			(
				(
					(
						Engine.getVirtualWidth()*percentWidth/2 - //width of the popup divided by 2
						this.layerButton.getWidth() // minus width of the button
					)/2 + // divided by 2 to center it
					Engine.getVirtualWidth()*(1-percentWidth)/2 //add the amount of offscreen pixel it leaves outside the popup width
			
				)), 
			yesY = (int)
			(
				Engine.getVirtualHeight()*(1-percentHeight)/2 + //where's the up of the percent box
				Engine.getVirtualHeight()*percentHeight*(1-percentDownButtons)
			),
			YES_DISPATCH,
			buttonGfxOff,
			buttonGfxOn
			
		);
		aux.setFocusimag(341);
		Debug.log(yesX, "Popup, yes x:");
		Debug.log(yesY, "Popup, yes y:");
		this.buttonYes = aux;
		
		int noX,noY;
		// No mirrors yes in the right half. With the same numbers: 200 + 200 + 50 = 450.
		aux = new UIButton
		(
			button2Text, 
			noX = (int)
			(
				Engine.getVirtualWidth()*percentWidth/2 + //half the popup width
				Engine.getVirtualWidth()*(1-percentWidth)/2 +
				(
					(Engine.getVirtualWidth()*percentWidth/2 - //width of the popup divided by 2
					this.layerButton.getWidth())/2 // minus width of the button divided by 2 to center it
				)
			), 
			noY =(int)
			(
				Engine.getVirtualHeight()*(1-percentHeight)/2 +
				Engine.getVirtualHeight()*percentHeight*(1-percentDownButtons)
			),
			NO_DISPATCH,
			buttonGfxOff,
			buttonGfxOn
		);
		Debug.log(noX, "Popup, no x:");
		Debug.log(noY, "Popup, no y:");
		aux.setFocusimag(341);
		this.buttonNo = aux;
		
		this.addChild(this.buttonYes);
		this.addChild(this.buttonNo);
		
		this.upText = Text.create(upTxt);
		this.descriptionText = Text.create(description);
		
		this.upText.setStyle(upTxtStyle);
		this.descriptionText.setStyle(descriptionStyle);
	
		this.descriptionText.setClipWidth((int)(Engine.getVirtualWidth()*percentWidth));
		this.descriptionText.setMaxLines(10);
		this.descriptionText.setWordWrap(true);
		// With bg == -1 a plain rectangle in bgColor is drawn and no layer is loaded, so this.bg
		// stays null. bgColor is stored only in this case.
		if(bg == -1){
			this.backGround = false;
			this.bgColor = bgColor;
		}
		else this.bg = LayerManager.get(bg);
	}
	
	/**
	 * One listener receives touch-downs from both buttons.
	 */
	public void setListener(UIButton.OnDispatchTouchDownListener listener){
		this.buttonYes.setTouchDownListener(listener);
		this.buttonNo.setTouchDownListener(listener);
	}
	
	@Override
	public void onRender(){
		// The background is drawn first, then the texts, then super.onRender draws the buttons on
		// top. transparency applies to the layer and the texts but not to the plain rectangle.
		if(this.backGround)this.bg.drawXYWHB(
			(int)(Engine.getVirtualWidth()*(1-this.percentWidth)/2),
			(int)(Engine.getVirtualHeight()*(1-this.percentHeight)/2),
			(int)(Engine.getVirtualWidth()*this.percentWidth),
			(int)(Engine.getVirtualHeight()*this.percentHeight),
			this.transparency
		);
		else Engine.getRenderer().drawRect(
			(int)(Engine.getVirtualWidth()*(1-this.percentWidth)/2),
			(int)(Engine.getVirtualHeight()*(1-this.percentHeight)/2),
			(int)(Engine.getVirtualWidth()*this.percentWidth),
			(int)(Engine.getVirtualHeight()*this.percentHeight),
			this.bgColor
		);
		
		// Title y is the popup top, plus half the text height, plus percentUpTitle of the popup
		// height.
		this.upText.drawXYAZB
		(
			Engine.getVirtualWidth()/2,
			(int)
			(
				Engine.getVirtualHeight()*(1-this.percentHeight)/2 + //where's the up of the percent box
				this.upText.getHeight()/2 + //half the text's height because i'm centering in a certain position
				Engine.getVirtualHeight()*this.percentHeight*this.percentUpTitle // percentage of the box's height
			),
			0,
			1,
			this.transparency
		);
		
		// The description is centered on screen and wraps to at most 10 lines.
		this.descriptionText.drawXYAZB
		(
			Engine.getVirtualWidth()/2,
			Engine.getVirtualHeight()/2
			,0,1,
			this.transparency
		);
		super.onRender();
	}
	
	/**
	 * show and hide always change both flags together.
	 */
	public void show(){
		this.setEnabled(true);
		this.setVisible(true);
	}
	
	public void hide(){
		this.setEnabled(false);
		this.setVisible(false);
	}
	
	/**
	 * bg is null when the constructor got -1, hence the check.
	 */
	public void onLeave(){
		if(this.bg != null)this.bg.free();
		if(this.upText != null){
		if(this.upText.getLayer() != null){
				this.upText.getLayer().free();
			}
		}
		if(this.descriptionText != null){
			if(this.descriptionText.getLayer() != null){
				this.descriptionText.getLayer().free();
			}
		}
		this.layerButton.free();
		this.buttonYes.deAllocate();
		this.buttonNo.deAllocate();
	}

	public Layer getLayerButton() {
		return layerButton;
	}
	
}
