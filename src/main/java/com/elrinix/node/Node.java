package com.elrinix.node;

/**
 * Base of the scene graph. A node acts only while enabled and draws only while visible; the
 * *Proc methods do the node's own work.
 */
public class Node
{
	protected boolean enabled = true;
	protected boolean visible = true;
	protected Node parent;

	public void onAction()
	{
		if (enabled) onActionProc();
	}

	public void onRender()
	{
		if (visible) onRenderProc();
	}

	public void onActionProc()
	{
	}

	public void onRenderProc()
	{
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public void setVisible(boolean value)
	{
		visible = value;
	}

	public Node getParent()
	{
		return parent;
	}
}
