/*
 * A pooled particle spawner: particles holds idle particles and activeParticles holds emitted
 * ones. Each action tick, once rate milliseconds have passed and emitting is on, expired particles
 * go back to the pool, then one idle particle is randomized, placed by the emitter and activated.
 * Particles must be added with addParticle and an emitter set with setParticleEmitter before the
 * first qualifying tick, since emitting dereferences the emitter.
 */
package com.gx.flyingsquirrel.particles;

import com.elrinix.node.Container;
import com.gx.flyingsquirrel.utils.Timer;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Vector;

public class ParticleSystem extends Container {
	public enum MOVEMENT_TYPE {
		RANDOM, LEFT_TO_RIGHT
	}

	public int minSize;
	public int maxSize;
	/**
	 * A value of -1 for minWidth or minHeight selects square particles sized from minSize and
	 * maxSize.
	 */
	public int minHeight = -1;
	public int maxHeight = -1;
	public int minWidth = -1;
	public int maxWidth = -1;

	public int rate;
	public int minDuration;
	public int maxDuration;
	public float emitDuration;
	public float maxAngle;
	public float minAngle;
	public float maxSpeed;
	public float minSpeed;
	public int maxParticles;
	public float particleUpdateRate;
	protected boolean emitting = true;
	/**
	 * Starts at 0, so the first tick with a clock reading of at least rate emits.
	 */
	long lastEmitTime;
	private ParticleEmitter particleEmitter;

	Queue<Particle> particles = new LinkedList<Particle>();
	Vector<Particle> activeParticles = new Vector<Particle>();
	

	public ParticleEmitter getParticleEmitter() {
		return particleEmitter;
	}

	public void setParticleEmitter(ParticleEmitter particleEmitter) {
		this.particleEmitter = particleEmitter;
		addChild(particleEmitter);
	}

	public void addParticle( Particle p ) {
		particles.add(p);
		addChild(p);
	}
	
	public void startEmmitting() {
		emitting = true;
	}

	public void stopEmmitting() {
		emitting = false;
	}

	public void onActionProc() {
		super.onActionProc();

		// At most one particle leaves the pool per tick; an empty pool skips emitting but the
		// timer still resets.
		if( Timer.currentTimeMillis() - lastEmitTime >= rate && emitting) {
			purge() ;
			lastEmitTime = Timer.currentTimeMillis();
			
			if( !particles.isEmpty() ) {
				Particle p = particles.poll();
				
				if (p != null) {
					prepareParticle(p);
					particleEmitter.emit(p);
					activeParticles.add(p);
					p.activate();
				}
			}
		}
	}

	private void purge() {
		// i is decremented after each removal because the Vector shifts later elements down one
		// slot.
		for( int i = 0; i < activeParticles.size(); i++ ) {
			Particle p = activeParticles.get(i);
			// The purged flag marks particles already returned to the pool, so none is queued
			// twice.
			if( !p.isActivated() && !p.isPurged()) {
				p.setPurged(true);
				activeParticles.remove(p);
				particles.add(p);
				i--;
			}
		}
	}

	/**
	 * Clears the particle, then draws each property uniformly from min up to but not including
	 * max; minDuration 500, maxDuration 1500 and a random value of 0.25 give 750 ms.
	 */
	private void prepareParticle( Particle p ) {
		p.activated = false;
		
		p.angle = 0;
		p.duration = 0;
		p.height = 0;
		p.speed = 0;
		p.timeStart = 0;
		p.width = 0;
		p.X = 0;
		p.Y = 0;
		
		p.setPurged(false);
		p.duration = (float)(minDuration + ( Math.random() * ( maxDuration - minDuration ) ));
		
		// Width and height are drawn independently only when both minimums are set; otherwise one
		// size is used for both.
		if( minWidth != -1 && minHeight != -1 ) {
			p.width = (int)(minWidth + ( Math.random() * ( maxWidth - minWidth ) ));
			p.height = (int)(minHeight + ( Math.random() * ( maxHeight - minHeight ) ));
		}
		else
			p.height = p.width = (int)(minSize + ( Math.random() * ( maxSize - minSize ) ));
		
		p.angle = (float)(minAngle + ( Math.random() * ( maxAngle - minAngle ) ));
		
		p.speed = (float)(minSpeed + ( Math.random() * ( maxSpeed - minSpeed ) ));
		p.updateRate = this.particleUpdateRate;
	}
	
	
	/**
	 * Frees the layer of every particle, pooled or active.
	 */
	public void deAllocate() {
		for( Particle p : activeParticles)
			p.layer.free();
		for( Particle p : particles)
			p.layer.free();
	}
}
