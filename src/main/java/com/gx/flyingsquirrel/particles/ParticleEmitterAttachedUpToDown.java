/*
 * An emitter whose spawn point drifts vertically by 3 units per action tick, reversing once its
 * offset leaves the range 0 to height.
 */
package com.gx.flyingsquirrel.particles;

public class ParticleEmitterAttachedUpToDown extends ParticleEmitter {

	private float height;
	
	public ParticleEmitterAttachedUpToDown(float X, float Y, float height, float Yadd) {
		super(X, Y + Yadd);
		this.height = height;
		actualYFrom0 = Yadd;
	}

	float actualYFrom0 = 0;
	int direction = 1;
	int step = 3;
	
	public void onActionProc() {
		// The offset is stepped before the bounds test, so it can overshoot by up to one step
		// before direction flips.
		actualYFrom0 += direction * step;
		if (actualYFrom0 > height || actualYFrom0 < 0)
			direction *= -1;
		
		Y += direction * step;
	}

	public void setCoord(float X, float Y) {

		this.X = X;
		
		// Re-anchors while keeping the current vertical offset.
		this.Y = Y + actualYFrom0;
	}
	
}
