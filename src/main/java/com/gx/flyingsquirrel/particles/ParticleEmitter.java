/*
 * A spawn point that places each emitted particle at its X and Y and records the play-scene camera
 * offset when it emits.
 */
package com.gx.flyingsquirrel.particles;

import com.elrinix.node.Node;
import com.gx.flyingsquirrel.scenes.ScenePlay;

public class ParticleEmitter extends Node {

	public float X, Y;
	
	float cameraAddX;
	float cameraAddY;
	
	public ParticleEmitter(float X, float Y) {
		this.X = X;
		this.Y = Y;
	}
	
	/**
	 * The particle takes the emitter's coordinates as is; the camera offset is added at particle
	 * render time.
	 */
	public void emit( Particle p ) {
		moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
		p.X = X;
		p.Y = Y;
	}
	
	public void setCoord(float X, float Y) {
		this.X = X;
		this.Y = Y;
	}
	
	public void moveWithCamera(float x, float y) {
		cameraAddX = x;
		cameraAddY = y;
	}
	
}
