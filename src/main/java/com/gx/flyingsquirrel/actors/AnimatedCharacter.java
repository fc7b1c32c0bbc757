/*
 * Animates a bounded object by stepping through the frames of its current Sequence on a timer. It
 * draws the sprite mapped to the current frame, shifted by the camera and by that frame's offset.
 * onActionProc drives an optional blink that hides the sprite on alternate DELAY_BLINK periods.
 */
package com.gx.flyingsquirrel.actors;

import com.elrinix.Layer;
import com.gx.flyingsquirrel.bounding.BoundedObject;
import com.gx.flyingsquirrel.bounding.PositionableLayer;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.HashMap;

public class AnimatedCharacter extends BoundedObject {

    /**
     * Keyed by frame number, the values stored in Sequence.layers, not by frame index.
     */
    protected HashMap<Integer, PositionableLayer> sprites = new HashMap<Integer, PositionableLayer>();
    protected long lastTimeAnim;
    public HashMap<Integer, Sequence> sequences = new HashMap<Integer, Sequence>();

    public int actualSequence = 0;
    public int actualFrame = 0;
    protected int actualFrameNumber = 0;

    public boolean blink = false;
    float delayBlink;
    float DELAY_BLINK = 50;
    long timeStartBlink;
    long lastTimeBlink;
    boolean blinking = true;
    boolean addon;

    public void deAllocate() {
	for (PositionableLayer p : sprites.values())
	    p.layer.free();
    }

    public AnimatedCharacter(float X, float Y, boolean addon) {
	super(X, Y);
	this.addon = addon;
    }

    public void putAnim(int name, Sequence seq) {
	sequences.put(name, seq);
    }

    /**
     * Does nothing if the sequence is already playing, so it can be called every tick without
     * restarting. The number must already be a key in sequences.
     */
    public void playSequence(int number) {
	if (actualSequence != number) {
	    actualSequence = number;
	    actualFrame = 0;
	    actualFrameNumber = sequences.get(actualSequence).layers[0];
	}
    }

    @Override
    public void onRenderProc() {
	moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
	// Advances one frame once more than rate ms have passed; with a length of 3, the index runs 0,
	// 1, 2, then back to 0.
	if (Timer.currentTimeMillis() - lastTimeAnim > sequences.get(actualSequence).rate) {
	    lastTimeAnim = Timer.currentTimeMillis();

	    actualFrame++;

	    if (actualFrame > sequences.get(actualSequence).length - 1) {
		actualFrameNumber = sequences.get(actualSequence).layers[0];
		actualFrame = 0;
	    } else {
		actualFrameNumber = sequences.get(actualSequence).layers[actualFrame];
	    }
	}
	if (inOnScreen() && blinking)
	    sprites.get(actualFrameNumber).layer.drawXY((int) (X
		    + sequences.get(actualSequence).relAdd[actualFrame].getX() + cameraAddX),
		    (int) (Y + sequences.get(actualSequence).relAdd[actualFrame].getY() + cameraAddY));
    }

    public void blink(float time) {
	blink = true;
	timeStartBlink = Timer.currentTimeMillis();
	delayBlink = time;
	DELAY_BLINK = 50;
    }

    @Override
    public void onActionProc() {
	super.onActionProc();
	// blinking flips every DELAY_BLINK ms and gates drawing. When the blink time passes it is
	// forced back to true, so the sprite is left visible.
	if (blink) {
	    if (Timer.currentTimeMillis() - lastTimeBlink > DELAY_BLINK) {
		blinking = !blinking;
		lastTimeBlink = Timer.currentTimeMillis();
	    }
	    if (Timer.currentTimeMillis() - timeStartBlink > delayBlink) {
		blink = false;
		blinking = true;
	    }
	}
    }

}
