/*
 * AirJet is a rectangular air column: its bounding box covers the whole width by height area, and
 * two child particle systems send bubbles and thin boxes straight up from its bottom edge. Each
 * particle's lifetime is derived from height and speed so that it crosses the column before
 * expiring. reset lets an instance be reused at a new position and size: it rebuilds the box,
 * moves both emitters and recomputes the lifetimes, while the particle pools built in the
 * constructor are kept. needCheck limits collision checks to jets near the left part of the
 * screen, and onRenderProc only keeps the camera offset current for it.
 */
package com.gx.flyingsquirrel.actors.plateforms;

import com.elrinix.Engine;
import com.gx.flyingsquirrel.bounding.BoundedObject;
import com.gx.flyingsquirrel.bounding.BoundingBox;
import com.gx.flyingsquirrel.bounding.BoundingShape;
import com.gx.flyingsquirrel.particles.AlphaParticle;
import com.gx.flyingsquirrel.particles.ParticleEmitterLeftToRight;
import com.gx.flyingsquirrel.particles.ParticleSystem;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.util.Vector;

public class AirJet extends BoundedObject{
	ParticleSystem particleSystemBubbles;
	ParticleEmitterLeftToRight particleEmitterBubbles;
	ParticleSystem particleSystemBoxes;
	ParticleEmitterLeftToRight particleEmitterBoxes;


	public AirJet(float X,float Y,int width,int height) {
		super(X,Y);
		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		// The box starts at local offset 0,0 and spans the full jet, so anywhere inside the column
		// counts as a hit.
		bbox.add(new BoundingBox(0,0,width,height));
		bb.put(0,bbox);
		actualBB=0;

		this.width=width;
		this.height=height;

		particleSystemBubbles=new ParticleSystem();
		particleSystemBubbles.rate=200;
		particleSystemBubbles.emitDuration=999999;
		// minAngle and maxAngle are both -π/2, so every particle travels straight up with no
		// spread.
		particleSystemBubbles.maxAngle=(float)(-Math.PI/2);
		particleSystemBubbles.minAngle=(float)(-Math.PI/2);
		particleSystemBubbles.minSize=20;
		particleSystemBubbles.maxSize=35;
		particleSystemBubbles.maxSpeed=Engine.scalef(5);
		particleSystemBubbles.minSpeed=Engine.scalef(5);
		particleSystemBubbles.particleUpdateRate=50.0f;
		// The lifetime works out to height·particleUpdateRate/maxSpeed; for example, height 400
		// and speed 5 give 5·(1000/50)=100, then 400·1000/100=4000.
		particleSystemBubbles.maxDuration=(int)(height*1000/(particleSystemBubbles.maxSpeed*(1000.0f/(particleSystemBubbles.particleUpdateRate))));
		particleSystemBubbles.minDuration=(int)(height*1000/(particleSystemBubbles.maxSpeed*(1000.0f/(particleSystemBubbles.particleUpdateRate))));
		// This preallocates a fixed pool of 20 bubble particles for the system to recycle.
		for (int i=0;i<20;i++)
		{
			particleSystemBubbles.addParticle(new AlphaParticle(107,0,1,100));
		}
		// The emitter line starts at X on the bottom edge (Y+height) and spans width, so particles
		// rise through the whole column.
		particleEmitterBubbles=new ParticleEmitterLeftToRight(X,height+Y,width,0);
		particleSystemBubbles.setParticleEmitter(particleEmitterBubbles);
		addChild(particleSystemBubbles);

		particleSystemBoxes=new ParticleSystem();
		particleSystemBoxes.rate=200;
		particleSystemBoxes.emitDuration=999999;
		particleSystemBoxes.maxAngle=(float)(-Math.PI/2);
		particleSystemBoxes.minAngle=(float)(-Math.PI/2);
		particleSystemBoxes.minHeight=Engine.scalei(20);
		particleSystemBoxes.maxHeight=Engine.scalei(30);
		particleSystemBoxes.minWidth=1;
		particleSystemBoxes.maxWidth=Engine.scalei(5);
		particleSystemBoxes.maxSpeed=Engine.scalef(5);
		particleSystemBoxes.minSpeed=Engine.scalef(5);
		particleSystemBoxes.particleUpdateRate=50.0f;
		// These use the bubble system's maxSpeed and particleUpdateRate, which match the values
		// just set on the box system, so both systems get the same lifetime.
		particleSystemBoxes.maxDuration=(int)(height*1000/(particleSystemBubbles.maxSpeed*(1000.0f/(particleSystemBubbles.particleUpdateRate))));
		particleSystemBoxes.minDuration=(int)(height*1000/(particleSystemBubbles.maxSpeed*(1000.0f/(particleSystemBubbles.particleUpdateRate))));
		for (int i=0;i<35;i++)
		{
			particleSystemBoxes.addParticle(new AlphaParticle(104,0,1,100));
		}
		// Same bottom edge and span as the bubble emitter, but with width/2 as the fourth argument
		// instead of 0.
		particleEmitterBoxes=new ParticleEmitterLeftToRight(X,height+Y,width,width/2);
		particleSystemBoxes.setParticleEmitter(particleEmitterBoxes);
		addChild(particleSystemBoxes);
	}


	public void reset(float X,float Y,int width,int height)
	{
		this.X=X;
		this.Y=Y;
		this.width=width;
		this.height=height;

		Vector<BoundingShape> bbox=new Vector<BoundingShape>();
		bbox.add(new BoundingBox(0,0,width,height));
		bb.put(0,bbox);

		// Emitters are moved with the same bottom-edge placement as in the constructor; the order
		// matters because height must already hold the new value.
		particleEmitterBubbles.reset(X,height+Y,width,0);
		particleEmitterBoxes.reset(X,height+Y,width,width/2);

		// Lifetimes are recomputed because they depend on the new height.
		particleSystemBubbles.maxDuration=(int)(height*1000/(particleSystemBubbles.maxSpeed*(1000.0f/(particleSystemBubbles.particleUpdateRate))));
		particleSystemBubbles.minDuration=(int)(height*1000/(particleSystemBubbles.maxSpeed*(1000.0f/(particleSystemBubbles.particleUpdateRate))));
		particleSystemBoxes.maxDuration=(int)(height*1000/(particleSystemBubbles.maxSpeed*(1000.0f/(particleSystemBubbles.particleUpdateRate))));
		particleSystemBoxes.minDuration=(int)(height*1000/(particleSystemBubbles.maxSpeed*(1000.0f/(particleSystemBubbles.particleUpdateRate))));

	}
	@Override
	public boolean needCheck() {
		// Checks stop once the jet's left edge is past two thirds of the virtual width; for
		// example, with width 900, an on-screen X above 600 is skipped.
		if ((X+cameraAddX)>(Engine.getVirtualWidth()*2)/3) return false;

		// Checks also stop once the right edge has scrolled off the left of the screen.
		if ((X+width+cameraAddX)<0) return false;

		return true;
	}


	public void  onRenderProc()
	{
		// This only refreshes cameraAddX and cameraAddY, which needCheck reads; the particle
		// children are added as children rather than drawn here.
		moveWithCamera(ScenePlay.cameraX, ScenePlay.cameraY);
	}

	public void decreaseParticleNumber()
	{
		// Both systems go from the constructor's rate of 200 to 500.
		particleSystemBoxes.rate=500;
		particleSystemBubbles.rate=500;
	}

	public void deAllocate() {
		particleSystemBubbles.deAllocate();
		particleSystemBoxes.deAllocate();
	}

}
