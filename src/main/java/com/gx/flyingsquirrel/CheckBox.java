/*
 * Toggle button whose background switches between the subclass's getOn and getOff layers.
 * Touch-down flips the state and touch-up does nothing, so each press toggles exactly once. getOff
 * is called from the constructor to size the control, before any subclass fields are initialized.
 */
package com.gx.flyingsquirrel;

import com.elrinix.Layer;
import com.elrinix.ui.Button;

public abstract class CheckBox extends Button
{
	public boolean active;
	
	@Override
	public void onTouchDown(int x, int y)
	{
		active();
	}

	@Override
	public void onTouchUp(int x, int y)
	{			
	}
		
	public CheckBox()
	{
		active = false;
		setBackground(getOff());
		Layer l = getBackground();
		setWidth(l.getWidth());
		setHeight(l.getHeight());			
	}
	
	public void active()
	{
		active = !active;
		setBackground(active ? getOn() : getOff());
	}
	
	public void setActive(boolean value)
	{
		active = value;
		setBackground(active ? getOn() : getOff());
	}	
	
	public void deAllocate()
	{
		getOn().free();
		getOff().free();
		if (background != null)
		{
			background.free();
		}
	}
	
	protected abstract Layer getOff();	
	protected abstract Layer getOn();
}
