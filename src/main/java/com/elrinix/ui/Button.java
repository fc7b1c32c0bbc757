package com.elrinix.ui;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;

/**
 * A control with a background and a text. While pressed it is drawn moved by the bevel.
 */
public class Button extends Control
{
	protected Text text;
	protected int bevelX;
	protected int bevelY;

	public Button()
	{
		text = Text.create();
	}

	public void setText(String value)
	{
		text.setText(value);
	}

	/** Sets the size on the text's current style. */
	public void setTextSize(int value)
	{
		text.getStyle().setSize(value);
	}

	/** Sets the colour on the text's current style. */
	public void setTextColor(int value)
	{
		text.getStyle().setColor(value);
	}

	public void setTextStyle(TextStyle value)
	{
		text.setStyle(value);
	}

	public void setBevelX(int value)
	{
		bevelX = value;
	}

	public void setBevelY(int value)
	{
		bevelY = value;
	}

	/**
	 * Background first, then the text's box placed by the alignment: 1 start, 2 end, anything
	 * else centre. drawXY takes the box's top-left corner.
	 */
	@Override
	public void onRenderProc()
	{
		if (pressed)
		{
			Engine.getRenderer().translate(bevelX, bevelY);
		}

		super.onRenderProc();

		if (!text.isEmpty())
		{
			int nx = 0;
			if (alignHorizontal == 1) nx += 0;
			else if (alignHorizontal == 2) nx += width - text.getWidth();
			else nx += (int) ((width - text.getWidth()) / 2f);

			int ny = 0;
			if (alignVertical == 1) ny += 0;
			else if (alignVertical == 2) ny += height - text.getHeight();
			else ny += (int) ((height - text.getHeight()) / 2f);

			text.drawXY(nx, ny);
		}
	}
}
