package com.gx.flyingsquirrel.actors;

import com.elrinix.math.Point;

/**
 * One animation: layers[i] drawn at offset relAdd[i]. Raven passes length 1 with one-element
 * arrays.
 */
public class Sequence {

	int name; //animation's name (=id)
	public int[] layers;
	public float rate; //persistence ms
	public int length; //number of pictures
	public Point[] relAdd; //relative position of each picture from the point X,Y of the actor
	
	public Sequence(int name,int[] layers,Point[] relAdd,int length,float rate){
		this.name=name;
		this.layers=layers;
		this.rate=rate;
		this.length=length;
		this.relAdd=relAdd;
	}
	
}
