/*
 * Base UI control that adds touch handling, a position, size, rotation, scale, pivot and an
 * optional background to a Container. The engine sends it touches through ITouchable once
 * onActionProc has registered it. A touch-down that hits the control sets pressed, and pressed
 * then gates the move and up events that reach the overridable onTouch hooks. Rendering applies
 * the transform around the pivot, and hit applies the same transform to the control's corners, so
 * touches match what is drawn.
 */
package com.elrinix.ui;

import com.core.Debug;
import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Renderer;
import com.elrinix.Sound;
import com.elrinix.SoundManager;
import com.elrinix.interfaces.IAlignable;
import com.elrinix.interfaces.IMoveable;
import com.elrinix.interfaces.IRotable;
import com.elrinix.interfaces.IScalable;
import com.elrinix.interfaces.ISizeable;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.math.Area;
import com.elrinix.math.Point;
import com.elrinix.node.Container;

public class Control extends Container implements ITouchable, IRotable, IScalable, IMoveable, ISizeable, IAlignable
{
	protected String trackerTag;
	/**
	 * True from a touch-down that hit the control until the next touch-up. Moves and ups are
	 * forwarded only while it is set.
	 */
	protected boolean pressed;
	protected Sound	sound;
	
	protected Layer background;
	protected int alignHorizontal;
	protected int alignVertical;
		
	// Transform
	protected Area area = new Area();
	protected float angle;
	
	protected float x;
	protected float y;
	
	protected float width;
	protected float height;
	
	protected float centerX;
	protected float centerY;
	
	protected float pivotX;
	protected float pivotY;
	
	protected float scaleX;
	protected float scaleY;
	
	/**
	 * Set by setPivotX and setPivotY. While false, the pivot follows the center whenever the size
	 * changes.
	 */
	protected boolean customPivotX;
	protected boolean customPivotY;		
	
	/**
	 * Holds the point last tested by hit. It is reused across calls, as area is for the corners.
	 */
	protected Point lastHitPoint = new Point(); 
		
	public Control()
	{
		angle = 0;
		scaleX = 1;
		scaleY = 1;
		
		// Each control starts with the engine's default button sound. setSound(null) silences it,
		// because touch-down checks for null.
		sound = SoundManager.get(Engine.getParameters().getDefaultButtonSound());
	}
	
	public Sound getSound() 
	{
		return sound;
	}

	public void setSound(Sound value) 
	{
		sound = value;
	}

	public int getAlignHorizontal()
	{
		return alignHorizontal;
	}

	public int getAlignVertical()
	{
		return alignVertical;
	}

	public void setAlignHorizontal(int value)
	{
		alignHorizontal = value;
	}

	public void setAlignVertical(int value)
	{
		alignVertical = value;
	}
	
	public boolean onProcessTouchDown(int x, int y)
	{
		Debug.log("control.onProcessTouchDown(II)Z entered...");
		// pressed is recomputed on every down, so a down outside the control clears any earlier
		// press.
		if (hit(x, y))
        {
			pressed = true;
            if (sound != null)
            {
            	sound.play();
            }
            onTouchDown(x, y);
        }
        else
        {
        	pressed = false;
        }
        return pressed;
	}

	public boolean onProcessTouchMove(int x, int y)
	{
		if (pressed)
		{
			onTouchMove(x, y);
		}
		return pressed;
	}

	/**
	 * Always returns false, so focus is never reported as handled. The hook is told whether the
	 * point hits.
	 */
	public boolean onProcessTouchFocus(int x, int y)
	{
		boolean hit = hit(x, y);
		Debug.log(hit, "Control.Touchfocs, hit:");
		if (hit)
		{
			onTouchFocus(x, y, true);
		}
		else
		{
			onTouchFocus(x, y, false);
		}
		return false;
	}

	public boolean onProcessTouchUp(int x, int y)
	{
		// Consumes the up only when the matching down hit this control. pressed is cleared after
		// onTouchUp runs.
		if (pressed)
		{
			onTouchUp(x, y);
            pressed = false;
            return true;
        }
        return false;
	}
	
	public void onTouchDown(int x, int y)
	{
		
	}

	public void onTouchFocus(int x, int y, boolean focused)
	{
		
	}

	public void onTouchMove(int x, int y)
	{
		
	}

	public void onTouchUp(int x, int y)
	{
		
	}

	public boolean isPressed()
	{
		return pressed;
	}		
		
	public float getAngle()
	{
		return angle;
	}

	public void setAngle(float value)
	{
		angle = value;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public void setX(float value)
	{
		x = value;
	}

	public void setY(float value)
	{
		y = value;
	}
	
	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public void setWidth(float value)
	{
		width = value;
		// Example: width 80 gives centerX 40, and pivotX becomes 40 unless a custom pivot was set.
		centerX = width / 2f;
		if (!customPivotX)
		{
			pivotX = centerX;
		}
	}

	public void setHeight(float value)
	{
		height = value;
		centerY = height / 2f;
		if (!customPivotY)
		{
			pivotY = centerY;
		}
	}

	public Layer getBackground()
	{
		return background;
	}
	
	public void setBackground(Layer value)
	{
		background = value;
	}
	
	public String getTrackerTag()
	{
		return trackerTag;
	}
		
	public void setTrackerTag(String value)
	{
		trackerTag = value;
	}
	
	public void track()
	{
		Engine.track(trackerTag);
	}		
	
	@Override
	public void onActionProc()
	{
		// Registers before the Container's own processing. No touch events arrive until this has
		// run.
		Engine.addTouchListener(this);
		super.onActionProc();
	}
	
	public boolean hit(int x, int y)
	{
		boolean result;
		// With a transform, the corners (0,0), (width,0), (width,height) and (0,height) are moved
		// so the pivot is the origin, then scaled, rotated and moved to x+pivotX, y+pivotY. This
		// mirrors onRender, and the point is then tested against the resulting quad.
		if (hasTransform())
        {
			lastHitPoint.set(x, y);
            area.getP1().set(0, 0);
            area.getP2().set(width, 0);
            area.getP3().set(width, height);
            area.getP4().set(0, height);
            area.translate(-pivotX, -pivotY);
            area.scale(scaleX, scaleY);
            area.rotate(angle);
            area.translate(this.x + pivotX, this.y + pivotY);
            result = area.PtInArea(lastHitPoint);
        }
        else
        {        	
        	// Half-open bounds: with x=10 and width 20, touch x from 10 through 29 hits and 30
        	// does not.
        	result = (x >= this.x) && (x < this.x + width) && (y >= this.y) && (y < this.y + height);
        }
		return result;
	}

	@Override
	public void onRenderProc()
	{
		// The background is drawn before super.onRenderProc runs.
		if (background != null)
		{
			background.draw();
		}				
		super.onRenderProc();
	}
	
	@Override
	public void onRender()
	{
		Renderer renderer = Engine.getRenderer();
		// save and restore keep this control's transform out of whatever renders afterwards.
		// Translating to the pivot, rotating, scaling and translating back makes rotation and
		// scale act about the pivot.
		renderer.save();
		renderer.translate(this.x + pivotX, this.y + pivotY);
		renderer.rotate(angle);
		renderer.scale(scaleX, scaleY);
		renderer.translate(-pivotX, -pivotY);
		super.onRender();
		renderer.restore();
	}
	
	public boolean hasTransform()
	{
		// Exact comparisons: any angle other than 0 or any scale other than 1 switches hit to the
		// polygon test.
		return (angle != 0) || (scaleX != 1) || (scaleY != 1); 
	}
	
	public float getPivotX()
	{
		return pivotX;
	}

	public float getPivotY()
	{
		return pivotY;
	}

	public void setPivotX(float value)
	{
		// Marks the pivot as custom, so later setWidth calls no longer move it.
		pivotX = value;
		customPivotX = true;
	}

	public void setPivotY(float value)
	{
		pivotY = value;
		customPivotY = true;
	}

	public float getScaleX()
	{
		return scaleX;
	}

	public float getScaleY()
	{
		return scaleY;
	}

	public void setScaleX(float value)
	{
		scaleX = value;
	}

	public void setScaleY(float value)
	{
		scaleY = value;
	}		
}
