/*
 * Builds one shop tile that draws a background, a scaled item picture, its gold or cash price and
 * a bought or lock marker, and that reports taps to the shop layout. The constructor loads all
 * layers and text objects and sizes the button from the background and the position's zoom. Each
 * frame, onActionProc pulses the selection highlight and advances any slide started by
 * moveToPosition, and onRender draws with the X, Y and zoom it leaves behind. The descriptive text
 * exists only between createDescriptionText and freeDescriptionText or unload, and unloadBase
 * frees the background and marker layers separately from unload.
 */
package com.gx.flyingsquirrel.layouts;

import android.graphics.Color;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.Text;
import com.elrinix.styles.TextStyleStroked;
import com.elrinix.ui.Button;
import com.elrinix.utils.MathUtils;
import com.gx.flyingsquirrel.App;
import com.gx.flyingsquirrel.R;
import com.gx.flyingsquirrel.ShopItems;
import com.gx.flyingsquirrel.UIButton;
import com.gx.flyingsquirrel.scenes.SceneShop;
import com.gx.textStyles.StyleGoodJobWhite2;

public class ShopMenuItem extends Button implements UIButton.OnDispatchTouchDownListener {
    /**
     * When set, the lock marker is drawn even for a bought item, and the bought marker is hidden.
     */
    public boolean locked = false;
protected int _id;
    boolean showUnderDollars = false;
	/**
	 * Pulse range and speed of the selection highlight: actualZoom moves by step each frame in the
	 * sign of direction.
	 */
	float minZoom = 0.7f, maxZoom = 1.0f, step = 0.01f, direction = 1.0f;

	float actualZoom = minZoom;
	boolean selected = false;
	/**
	 * True while no slide is running; starts true, so nothing animates until moveToPosition is
	 * called.
	 */
	boolean moved = true;
	long timeStart;
	float delay;
	LayoutShop.Position to, from;
	protected Layer layerButtonOff;
	protected Layer layerButtonOn;
	Layer backGround;
	Layer layer;
	Text dollarsText, nameUnderDollarsText, priceText, nameText;
	TextStyleStroked stroke;

	Layer money, have, lock;
	Layer selectedLayer;
	Text descriptionText;

	int itemListNumber;
	int id;
	int priceGold;
	ShopItems.Kind type;

	float zoom;
	public UIButton btnSelect;

	String name, description, price;

	int X, Y;
	float baseHeight, baseWidth;
	LayoutShop.Position actualPosition;
    public boolean bought;
    float dollars;

    public ShopMenuItem(String name, boolean bought, int priceGold, int id, String price, int backGround, int layer, LayoutShop.Position actualPosition, String description, int itemListNumber, float dollars, ShopItems.Kind type) {
        this.type = type;
        this.dollars = dollars;
		this.name = name;
        this.price = price;
		this.id = id;
		this.priceGold = priceGold;
		this.itemListNumber = itemListNumber;
		this.actualPosition = actualPosition;
		this.bought = bought;

		this.X = actualPosition.X1;
		this.Y = actualPosition.Y1;
		this.zoom = actualPosition.zoom;

		this.description = description;
		stroke = new TextStyleStroked();
		stroke.setStrokeWidth(Engine.scalei(0));
		stroke.setStrokeColor(Color.rgb(255, 255, 255));
		stroke.setSize(Engine.scalei(17));
		// Languages in this list get a smaller price font, 13 instead of 17 scaled units.
		if (Engine.getLanguage().equals("de") || Engine.getLanguage().equals("it") || Engine.getLanguage().equals("ja")|| Engine.getLanguage().equals("zh")|| Engine.getLanguage().equals("hi")) {
			stroke.setSize(Engine.scalei(13));
		}
		else
			stroke
			.setSize(Engine.scalei(17));
		stroke.setColor(Color.rgb(255, 255, 255));
		stroke.setTypeface(Engine.getParameters().getDefaultTypeface());

		this.setAlignVertical(0);
		this.setAlignHorizontal(0);

		this.setTextSize(Engine.scalei(28));
		this.setTextColor(Color.rgb(255, 180, 0));

		this.backGround = LayerManager.get(backGround);
		this.layer = LayerManager.get(layer);
        lock = LayerManager.get(320);
		money = LayerManager.get(74);
		have = LayerManager.get(293);
		selectedLayer = LayerManager.get(190);

        nameText = Text.create();
        nameText.setText(name);
        nameText.setStyle(new StyleGoodJobWhite2());
        nameText.setClipWidth(Engine.scalei(420));
        nameText.setClipHeight(Engine.scalei(300));
        nameText.setMaxLines(10);
        nameText.setWordWrap(true);

        priceText = Text.create();
        priceText.setText(price);
        priceText.setStyle(stroke);

        // Items with a cash price get the extra price text and the short quantity label shown
        // under it.
        if (this.dollars != 0){
            dollarsText = Text.create();
            dollarsText.setText("\uffe5" + String.valueOf(dollars));
            dollarsText.setStyle(App.style);

            showUnderDollars = true;

            // Only the leading word of the description (the piece count) is shown under the price
            String onlyPiecesNumber;
            int pos = description.indexOf(" ");

            // For a description such as "10 coins", pos is 2 and the label becomes "10"; with no
            // space the whole description is kept.
            if (pos != -1){
                onlyPiecesNumber = description.substring(0, pos);
            }
            else
            {
                onlyPiecesNumber = description;
            }
            nameUnderDollarsText = Text.create();
            nameUnderDollarsText.setText((onlyPiecesNumber));
            nameUnderDollarsText.setStyle(new StyleGoodJobWhite2());
            nameUnderDollarsText.setClipWidth(Engine.scalei(420));
            nameUnderDollarsText.setClipHeight(Engine.scalei(300));
            nameUnderDollarsText.setMaxLines(10);
            nameUnderDollarsText.setWordWrap(true);
        }
		this.setX(X);
		this.setY(Y);
		this.setText("");
		// The button's hit area is the background size scaled by the start position's zoom;
		// baseWidth and baseHeight keep the unscaled size.
		this.setWidth(this.backGround.getWidth() * zoom);
		this.setHeight(this.backGround.getHeight() * zoom);

		this.baseHeight = this.backGround.getHeight();
		this.baseWidth = this.backGround.getWidth();

		this.setTextStyle(stroke);

		// The select button sits directly below the tile, at Y plus the scaled background height.
		btnSelect = new UIButton(Engine.getResString(R.string.select), X,
				(int) (Y + this.backGround.getHeight() * zoom), 308, 174, 174);

	}

	/**
	 * Must be called before drawText can show a description; its layer is released by
	 * freeDescriptionText or unload.
	 */
	public void createDescriptionText() {
		descriptionText = Text.create();

		descriptionText.setText(description);
		descriptionText.setStyle(stroke);
		descriptionText.setClipWidth(Engine.scalei(200));
		descriptionText.setClipHeight(Engine.scalei(300));
		descriptionText.setInterline(Engine.scalef(3));
		descriptionText.setMaxLines(10);
		descriptionText.setWordWrap(true);

	}

	public void freeDescriptionText() {
		if (descriptionText != null && descriptionText.getLayer() != null)
			descriptionText.getLayer().free();
	}

	@Override
    public void onDispatchTouchDown(int id) {
	}

	@Override
	public void onTouchUp(int tx, int ty) {
		((SceneShop) App.sceneShop).layout.select(this);
	}

	@Override
	public void onRender() {
		// Every piece below is positioned relative to the same center point, with offsets
		// multiplied by zoom so the layout shrinks with the tile.
		backGround.drawXYAZ((int) (this.X + this.width * zoom / 2),
				(int) (this.Y + this.height * zoom / 2), 0, zoom);

		layer.drawXYAZ((int) (this.X + this.width * zoom / 2),
				(int) (this.Y + this.height * zoom / 2), 0, moved ? getLayerZoom()
						: getLayerZoom());

		// A gold price of zero hides both the price text and the coin icon.
		if (priceGold != 0) {
			priceText.drawXYAZ((int) (this.X + this.width * zoom / 2 + (Engine.scalei(10) * zoom)),
					(int) (this.Y + this.height * zoom / 2 - (Engine.scalei(68) * zoom)), 0, (zoom) * 1.8f);

			money.drawXYAZ((int) (this.X + this.width * zoom / 2 - (Engine.scalei(50) * zoom)),
					(int) (this.Y + this.height * zoom / 2 - (Engine.scalei(68) * zoom)), 0, (zoom) * 0.6f);

		}

		if (this.dollars != 0) {
			dollarsText.drawXYAZ((int) (this.X + this.width * zoom / 2 + zoom * 0),
					(int) (this.Y + this.height * zoom / 2 - (Engine.scalef(10) * zoom)), 0, (zoom) * 1.75f);
		}
		// The highlight is scaled by the pulsing actualZoom, so it breathes while the item is
		// selected.
		if (this.selected)
			selectedLayer.drawXYAZC((int) (this.X + this.width * zoom / 2),
					(int) (this.Y + this.height * zoom / 2), 0, (zoom) * 1.05f,
					actualZoom, actualZoom, 1.0f, 1.0f);


        if (showUnderDollars){
            nameUnderDollarsText.drawXYAZ((int) (X + width * zoom / 2), (int) (Y + height * zoom / 2 + Engine.scalei(45) * zoom), 0, zoom * 1.5f);
        }



		// At most one marker is drawn: bought and not locked shows the bought marker; otherwise
		// the lock appears when gold is short or locked is set. A bought item the player can now
		// afford, with locked false, shows the bought marker; an unbought affordable one shows
		// neither.
		if (this.bought && !locked){
			have.drawXYAZ((int) (this.X + this.width * zoom / 2 + Engine.scalei(70)
                    * zoom), (int) (this.Y + this.height * zoom / 2 + (Engine.scalei(55) * zoom)),
                    0, zoom * 1.5f);
        } else if (App.actualGold < this.priceGold || locked){
			lock.drawXYAZ((int) (this.X + this.width * zoom / 2 + Engine.scalei(70)
                    * zoom), (int) (this.Y + this.height * zoom / 2 + (Engine.scalei(55) * zoom)),
                    0, zoom * 1.5f);
        }
		super.onRender();
	}

	// Scales the item image so its longer side fits inside the background with a margin
	private float getLayerZoom() {
		boolean isWider = layer.getWidth() > layer.getHeight();
		return isWider ? (backGround.getWidth() - Engine.scalei(20)) * zoom
				/ layer.getWidth() : (backGround.getHeight() - Engine.scalei(20))
				* zoom / layer.getHeight();
	}

	/**
	 * Uses nameText's width, so it relies on the constructor having built nameText.
	 */
	public void drawText() {
		if (nameText != null)
			nameText.drawXY(Engine.scalei(5), Engine.scalei(0));
		if (descriptionText != null) {
            // The description starts after the name text, but never left of 130 scaled units: a
            // 50-wide name puts it at 130, a 200-wide name at 205.
            descriptionText.drawXY((int) (Engine.scalei(5) + nameText.getWidth() > Engine.scalei(130) ?
                    Engine.scalei(5) + nameText.getWidth() :
                    Engine.scalei(130)),

                    (descriptionText.getHeight() > 20 ? Engine.scalei(3)
                            : Engine.scalei(13)));
        }
	}

    /**
     * Only records the slide; onActionProc moves the item over the following frames, delay
     * milliseconds in all.
     */
    public void moveToPosition(LayoutShop.Position from, LayoutShop.Position to, int delay) {
		this.delay = delay;
		timeStart = System.currentTimeMillis();
		moved = false;
		this.to = to;
		this.from = from;
	}

	@Override
	public void onActionProc() {
		super.onActionProc();

		// The direction flips only after a bound is passed, so the value overshoots by up to one
		// step (for example about 1.01) before turning back.
		actualZoom += direction * step;

		if (actualZoom > maxZoom || actualZoom < minZoom)
			direction *= -1;

		if (!moved) {
			// delay is a float, so this is a fraction and not integer division: 100 ms into a 400
			// ms slide gives 0.25.
			float percent = (System.currentTimeMillis() - timeStart) / delay;
			// Past the end the item snaps exactly onto the target and adopts it as its current
			// position, clearing any rounding left by the lerp.
			if (percent > 1) {
				moved = true;
				actualPosition = to;
				this.X = actualPosition.X1;
				this.Y = actualPosition.Y1;
				zoom = actualPosition.zoom;
			} else {
				X = (int) MathUtils.lerpDecelerate(this.from.X1, this.to.X1,
						percent);
				Y = (int) MathUtils.lerpDecelerate(this.from.Y1, this.to.Y1,
						percent);
				zoom = MathUtils.lerpDecelerate(this.from.zoom, this.to.zoom,
						percent);
			}
		}
	}

	/**
	 * Frees the layers belonging to this item's texts and picture; the background and marker
	 * layers stay until unloadBase.
	 */
	public void unload() {
		if (descriptionText != null && descriptionText.getLayer() != null)
			descriptionText.getLayer().free();
		if (nameText != null && nameText.getLayer() != null)
			nameText.getLayer().free();
		if (priceText != null && priceText.getLayer() != null)
			priceText.getLayer().free();
			layer.free();

		if (dollarsText != null && dollarsText.getLayer() != null)
			dollarsText.getLayer().free();
        if (nameUnderDollarsText != null && nameUnderDollarsText.getLayer() != null)
            nameUnderDollarsText.getLayer().free();
	}

	/**
	 * Frees the background and the lock, coin, bought and highlight layers, which unload leaves
	 * alone.
	 */
	public void unloadBase() {
		lock.free();
		money.free();
		have.free();
		selectedLayer.free();
		backGround.free();
	}

	/**
	 * Only sets the flag that onRender reads to draw the highlight.
	 */
	public void selected(boolean newSelected) {
		this.selected = newSelected;
	}
}
