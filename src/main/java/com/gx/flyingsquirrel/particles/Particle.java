/*
 * A pooled, camera-relative sprite particle that travels in a straight line and expires after a
 * timed lifetime. The layerIndex constructor fetches the drawing layer; activate stamps the start
 * and last-step times; each action tick checks the lifetime and then moves; each render tick
 * copies the play-scene camera offset, culls against the virtual screen and draws. The no-argument
 * constructor leaves layer null, so init must run before rendering.
 */
package com.gx.flyingsquirrel.particles;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.node.Node;
import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

public class Particle extends Node {
	public String name;
	public float X;
	public float Y;
	public int width;
	public int height;
	public float duration;
	public float angle;
	public float speed;
	public float updateRate = 50;
	protected boolean activated;
	long timeStart;
	long lastTimeUpdate;
	float cameraAddX;
	float cameraAddY;
	protected boolean purged;
	protected Layer layer;
	protected int layerIndex;
	public Particle () {
		
	}
	public Particle (int layerIndex) {
		this.layerIndex = layerIndex;
		init();
	}
	
	public boolean isPurged() {
		return purged;
	}
	public void setPurged(boolean purged) {
		this.purged = purged;
	}
	public boolean isActivated() {
		return activated;
	}
	/**
	 * Resets both clocks so lifetime and step timing count from now.
	 */
	public void activate() {
		activated = true;
		setEnabled(true);
		setVisible(true);
		timeStart = Timer.currentTimeMillis();
		lastTimeUpdate = timeStart;
	}
	
	public void deactivate() {
		activated = false;
		setEnabled(false);
		setVisible(false);
	}
	
	public void init() {
		layer = LayerManager.get(layerIndex);
	}
	
	public void onActionProc() {
		// duration is in milliseconds since activate; the move below still runs on the tick that
		// deactivates.
		if( Timer.currentTimeMillis() - timeStart > duration) {
			deactivate();
		}
		moveParticles();
	}
	
	public void moveWithCamera(float x, float y) {
		cameraAddX = x;
		cameraAddY = y;
	}
	
	public void onRenderProc() {
		moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
		if (inOnScreen()) {
			layer.drawXYWH((int)(X + cameraAddX), (int)(Y + cameraAddY), width, height);
		}
	}
	
	/**
	 * Moves speed units along angle, in radians, at most once per updateRate milliseconds; with
	 * angle pi/2 and speed 3, Y grows by 3 per step.
	 */
	protected void moveParticles() {

		if (!(Timer.currentTimeMillis() - lastTimeUpdate < updateRate)) {
			lastTimeUpdate = Timer.currentTimeMillis();
			float addX = (float)Math.cos(angle) * speed;
			float addY = (float)Math.sin(angle) * speed;

			X += addX;
			Y += addY;
		}
	}
	
	/**
	 * False only when the sprite lies wholly outside the virtual screen; with height 10 and Y plus
	 * camera offset at -10 it is still drawn.
	 */
	public boolean inOnScreen() {
		if( X + cameraAddX > Engine.getVirtualWidth() || X + width + cameraAddX < 0 || Y + cameraAddY > Engine.getVirtualHeight() || Y + cameraAddY < -height )
			return false;
		return true;
	}
}
