/*
 * Lines up trees and firs along x from 0 to just past 3000, each standing on a ground line at
 * scaled y 295, and recycles each one that leaves the screen by moving it past the last. The
 * constructor and addNewTree share the spacing rule: about 80% of gaps are short (38–55 scaled)
 * and the rest long (150–225), which groups the trees into clusters. trees is kept in x order, and
 * each tree is added once as a child, then only hidden or shown.
 */
package com.gx.flyingsquirrel.background;

import com.elrinix.Engine;
import com.elrinix.node.Container;
import com.gx.flyingsquirrel.background.BackGroundManager.TIMESHIFT;
import com.gx.flyingsquirrel.scenes.ScenePlay;

import java.util.Vector;

public class TreesManager extends Container {

	//Vector qui contient les trees.
	Vector<Tree> trees = new Vector<Tree>();
	final float MIN_DISTANCE_X1=Engine.scalef(38),
				MAX_DISTANCE_X1=Engine.scalef(55),
				MIN_DISTANCE_X2=Engine.scalef(150),
				MAX_DISTANCE_X2=Engine.scalef(225),
				MIN_HEIGHT=Engine.scalef(155),
				MAX_HEIGHT=Engine.scalef(155);
	
	public TreesManager() {
		super();
        int newX=0;
        while (newX<3000){
        	boolean oneOrTwo;
        	if (Math.random()>0.2){
        		oneOrTwo = true;
        	}else{
        		oneOrTwo = false;
        	}
        	
        	if (oneOrTwo)
        		newX += (MIN_DISTANCE_X1+Math.random()*(MAX_DISTANCE_X1-MIN_DISTANCE_X1));
        	else
        		newX += (MIN_DISTANCE_X2+Math.random()*(MAX_DISTANCE_X2-MIN_DISTANCE_X2));
            // MIN_HEIGHT equals MAX_HEIGHT, so newY is always scaled 155; the ground placement
            // below replaces it.
            int newY=(int) (MIN_HEIGHT+Math.random()*(MAX_HEIGHT-MIN_HEIGHT));
            
            Tree newTree;
            if (Math.random()>0.5){
            	newTree = new Tree(newX, newY, ScenePlay.actualTime);
            	// Subtracting the height puts the bottom at scaled 295, whatever random size the
            	// constructor chose.
            	newTree.setY(Engine.scalef(295)-newTree.getHeight());
            }else{
            	newTree = new Fir(newX, newY, ScenePlay.actualTime);
            	newTree.setY(Engine.scalef(295)-newTree.getHeight());
            }
            

            trees.add(newTree);
            addChild(newTree);
        }
	}
	
	/*Fonction qui replace un arbre recyclé après le dernier du vecteur. */
	private void addNewTree(Tree tree){
	    
        // The recycled tree is already removed, so this reads the tree that is now last; the
        // vector must not be empty.
        int newX=(int) trees.lastElement().getX();
        boolean oneOrTwo;
    	if (Math.random()>0.2){
    		oneOrTwo = true;
    	}else{
    		oneOrTwo = false;
    	}
    	
    	if (oneOrTwo)
    		newX += (MIN_DISTANCE_X1+Math.random()*(MAX_DISTANCE_X1-MIN_DISTANCE_X1));
    	else
    		newX += (MIN_DISTANCE_X2+Math.random()*(MAX_DISTANCE_X2-MIN_DISTANCE_X2));
        tree.setX(newX);
        tree.setY(Engine.scalef(295)-tree.getHeight());

        trees.add(tree);
        tree.setVisible(true);
	}
	
	public void onActionProc(){
		purge();
	}
	
	/*Fonction qui recycle tous les trees qui sont sortis de l'écran. */
	private void purge(){
		int i;
        for (i=0; i<trees.size();++i){	
            if (trees.get(i).isOut()){
            	Tree node=trees.get(i);
            	trees.remove(node);
            	--i;
            	node.setVisible(false);
            	addNewTree(node);
 
            }
        }
	}
	
	public void switchTo(TIMESHIFT heure, float delay){
    	for (Tree m: trees){
    		m.switchTo(heure, delay);
    	}
    }
	
	public void deAllocate(){
		for (Tree s: trees){
			s.deAllocate();
		}
	}
}
