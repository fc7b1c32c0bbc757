/*
 * An emitter whose spawn point drifts horizontally by 3 units per action tick, reversing once its
 * offset leaves the range 0 to width.
 */
package com.gx.flyingsquirrel.particles;

public class ParticleEmitterLeftToRight extends ParticleEmitter {

	private float width;

	float actualXFrom0 = 0;
	
	public ParticleEmitterLeftToRight(float X, float Y, float width, float Xadd) {
		super(X + Xadd, Y);
		this.width = width;
		
		actualXFrom0 = Xadd;
	}

	int direction = 1;
	int step = 3;
	
	/**
	 * Re-anchors and resizes the sweep; direction is kept.
	 */
	public void reset(float X, float Y, float width, float Xadd) {
		this.X = X + Xadd;
		this.Y = Y;
		this.width = width;

		actualXFrom0 = Xadd;
	
	}

	@Override
	public void onActionProc() {
		super.onActionProc();
		// The offset is stepped before the bounds test, so it may overshoot width by one step.
		actualXFrom0 += direction * step;
		if (actualXFrom0 > width || actualXFrom0 < 0)
			direction *= -1;
		
		X += direction * step;
	}
	
}
