package com.elrinix.node;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A node with children. It does its own part first, then its children's, in order; a hidden or
 * disabled child is skipped, so one that overrides onRender or onAction stays out too. The
 * child list may change during a pass and from other threads.
 */
public class Container extends Node
{
	protected final List<Node> children = new CopyOnWriteArrayList<Node>();

	public void addChild(Node n)
	{
		n.parent = this;
		children.add(n);
	}

	public void removeChild(Node n)
	{
		if (children.remove(n)) n.parent = null;
	}

	public void removeAllChildren()
	{
		for (Node n : children)
			n.parent = null;
		children.clear();
	}

	@Override
	public void onAction()
	{
		if (enabled)
		{
			onActionProc();
			for (Node n : children)
				if (n.enabled) n.onAction();
		}
	}

	@Override
	public void onRender()
	{
		if (visible)
		{
			onRenderProc();
			renderChildren();
		}
	}

	/** A hidden child is skipped whole, its own onRender overrides included. */
	protected void renderChildren()
	{
		for (Node n : children)
			if (n.visible) n.onRender();
	}

	// Touch defaults for containers that listen to only some touches; none is claimed.

	public boolean onProcessTouchDown(int x, int y)
	{
		return false;
	}

	public boolean onProcessTouchMove(int x, int y)
	{
		return false;
	}

	public boolean onProcessTouchUp(int x, int y)
	{
		return false;
	}

	public boolean onProcessTouchFocus(int x, int y)
	{
		return false;
	}
}
