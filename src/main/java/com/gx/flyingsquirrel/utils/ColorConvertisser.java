/*
 * Converts hue, lightness and saturation to RGB: chroma c is placed by 60-degree hue sector, then
 * m = l - c/2 lifts all three channels.
 */
package com.gx.flyingsquirrel.utils;

import android.graphics.Color;

public class ColorConvertisser {
	/**
	 * Example h=120, l=0.5, s=1: c=1, h_=2, x=0, the third branch gives (0,1,0), m=0, so
	 * rgb(0,255,0). A hue of 360 or more matches no branch and yields gray m.
	 */
	public static int color(int h, float l, float s){

		float c = (1 - Math.abs(2.0f*l-1.0f))*s;
		float h_ = h/60.0f;
		float x = c * (1 - Math.abs(h_%2 - 1));
		float r1=0, g1=0, b1=0;
		if(h_ < 1){
			r1=c; g1=x; b1=0;
		}
		else if(h_ < 2){
			r1=x; g1=c; b1=0;
		}
		else if(h_ < 3){
			r1=0; g1=c; b1=x;
		}
		else if(h_ < 4){
			r1=0; g1=x; b1=c;
		}
		else if(h_ < 5){
			r1=x; g1=0; b1=c;
		}
		else if(h_ < 6){
			r1=c; g1=0; b1=x;
		}
		float m = l - 0.5f*c;
		float r = r1+m;
		float g = g1+m;
		float b = b1+m;
		
		return Color.rgb((int)(255*r), (int)(255*g), (int)(255*b));
	}
	
	/**
	 * Same conversion from doubles, returning channels as floats in 0..1 rather than a packed int.
	 */
	public static float[] colorToRGB(double h, double l, double s){
		float colors[] = new float[3];
		float c = (float) ((1 - Math.abs(2.0f*(float)l-1.0f))*s);
		float h_ = (float)h/60.0f;
		float x = c * (1 - Math.abs(h_%2 - 1));
		float r1=0, g1=0, b1=0;
		if(h_ < 1){
			r1=c; g1=x; b1=0;
		}
		else if(h_ < 2){
			r1=x; g1=c; b1=0;
		}
		else if(h_ < 3){
			r1=0; g1=c; b1=x;
		}
		else if(h_ < 4){
			r1=0; g1=x; b1=c;
		}
		else if(h_ < 5){
			r1=x; g1=0; b1=c;
		}
		else if(h_ < 6){
			r1=c; g1=0; b1=x;
		}
		float m = (float) (l - 0.5f*c);
		float r = r1+m;
		float g = g1+m;
		float b = b1+m;
		
		colors[0]=r;
		colors[1]=g;
		colors[2]=b;
		
		return colors;
	}
}
