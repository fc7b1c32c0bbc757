/*
 * A particle that moves like Particle: a straight step of speed units along angle, in radians,
 * taken at most once per updateRate milliseconds.
 */
package com.gx.flyingsquirrel.particles;

import com.gx.flyingsquirrel.utils.Timer;

public class SinusoidaleParticle extends Particle {
	
	public SinusoidaleParticle (int layerIndex) {
		super(layerIndex);
	}

	@Override
	protected void moveParticles() {
		// Skips the step until updateRate milliseconds have passed since the last one.
		if (!(Timer.currentTimeMillis() - lastTimeUpdate < updateRate)) {
			lastTimeUpdate = Timer.currentTimeMillis();
			final float addX = (float)Math.cos(angle) * speed;
			final float addY = (float)Math.sin(angle) * speed;

			X += addX;
			Y += addY;
		}
	}
	
}
