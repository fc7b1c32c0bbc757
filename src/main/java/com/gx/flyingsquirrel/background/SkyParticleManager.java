/*
 * Scatters sky particles at random heights from x=0 to just past 2000, then recycles each particle
 * that leaves the screen by moving it past the last one. The strip therefore reuses the same
 * particles indefinitely. particles is kept in x order, which addNewSkyParticle relies on. Each
 * particle becomes a child of this container once and is afterwards only hidden or shown.
 */
package com.gx.flyingsquirrel.background;

import com.elrinix.Engine;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;

import java.util.Vector;

public class SkyParticleManager extends Container {

	//Vector qui contient les particules du ciel.
	Vector<SkyParticle> particles = new Vector<SkyParticle>();
	final float MIN_DISTANCE_X=Engine.scalef(25),
				MAX_DISTANCE_X=Engine.scalef(75),
				MIN_HEIGHT=0,
				MAX_HEIGHT=Engine.scalef(155);
	
	public SkyParticleManager() {
		super();
		
        int newX=0;
        while (newX<2000){
            // The compound += casts back to int, so the scaled random gap is truncated.
            newX += (MIN_DISTANCE_X+Math.random()*(MAX_DISTANCE_X-MIN_DISTANCE_X));
            int newY=(int) (MIN_HEIGHT+Math.random()*(MAX_HEIGHT-MIN_HEIGHT));
            SkyParticle newSkyParticle;
            
            
            // About 33% get type 101, about 44% (0.67 × 0.66) get 102, and the remaining 22% get
            // 103.
            if (Math.random()<0.33f){
            	newSkyParticle = new SkyParticle(newX, newY, 101);
            }else{
            	if (Math.random()<0.66f){
                	newSkyParticle = new SkyParticle(newX, newY, 102);
                }else{
                	newSkyParticle = new SkyParticle(newX, newY, 103);
                }
            }

            particles.add(newSkyParticle);
            addChild(newSkyParticle);
        }
	}
	
	/*Fonction qui replace une particule recyclée après la dernière du vecteur. */
	private void addNewSkyParticle(SkyParticle particle){
	    
        // The recycled particle has already been removed, so this reads another particle; the
        // vector must not be empty here.
        int newX=(int) particles.lastElement().getX();
        newX+=(int) (MIN_DISTANCE_X+Math.random()*(MAX_DISTANCE_X-MIN_DISTANCE_X));
        int newY=(int) (MIN_HEIGHT+Math.random()*(MAX_HEIGHT-MIN_HEIGHT));
        particle.setX(newX);
        particle.setY(newY);

        particles.add(particle);
        particle.setVisible(true);
	}
	
	public void onActionProc(){
		purge();
	}
	
	/*Fonction qui recycle toutes les particules qui sont sorties de l'écran. */
	private void purge(){
		int i;
        for (i=0; i<particles.size();++i){	
            if (particles.get(i).isOut()){
            	SkyParticle node=particles.get(i);
            	particles.remove(node);
            	// Stepping back re-examines the particle that slid into slot i. The recycled one
            	// is appended and checked again at the end of the same pass.
            	--i;
            	node.setVisible(false);
            	addNewSkyParticle(node);
 
            }
        }
	}
	
	public void switchTo(TIMESHIFT heure, float delay){
    	for (SkyParticle m: particles){
    		m.switchTo(heure, delay);
    	}
    }
	
	public void deAllocate(){
		for (SkyParticle s: particles){
			s.layer.free();
		}
	}
}
