/*
 * A particle that stores an alpha range and cycle duration, with alpha starting at minAlpha. It
 * moves and draws like Particle: a straight step along angle at most once per updateRate
 * milliseconds, drawn through its layer offset by the play-scene camera.
 */
package com.gx.flyingsquirrel.particles;

import com.gx.flyingsquirrel.scenes.ScenePlay;
import com.gx.flyingsquirrel.utils.Timer;

public class AlphaParticle extends Particle {
	protected float alpha;

	protected float oneCycleDuration;

	protected float maxAlpha;

	protected float minAlpha;
	
	public AlphaParticle (int layerIndex, float minAlpha, float maxAlpha, float oneCycleDuration) {
		super(layerIndex);
		this.maxAlpha = maxAlpha;
		this.minAlpha = minAlpha;
		this.oneCycleDuration = oneCycleDuration;
		alpha = minAlpha;
	}
	float actualYFrom0 = 0;
	int direction = 1;
	float step = 0.01f;
	
	@Override
	protected void moveParticles() {
		// Steps only when at least updateRate milliseconds have passed since the last step; angle
		// 0 and speed 4 add 4 to X per step.
		if (!(Timer.currentTimeMillis() - lastTimeUpdate < updateRate)) {
			lastTimeUpdate = Timer.currentTimeMillis();
			float addX = (float)Math.cos(angle) * speed;
			float addY = (float)Math.sin(angle) * speed;

			X += addX;
			Y += addY;
		}
	}
	
	@Override
	public void onRenderProc() {
		// The camera offset is refreshed before the visibility test so culling uses the current
		// view.
		moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
		if (inOnScreen()) {
			layer.drawXYWH((int)(X + cameraAddX), (int)(Y + cameraAddY), width, height);
		}
	}
	
}
