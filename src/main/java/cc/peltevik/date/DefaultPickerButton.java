/*
 * Paints a raised bevel button with a black filled triangle pointing down, scaled to the button's
 * size.
 */
package cc.peltevik.date;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.border.BevelBorder;

public class DefaultPickerButton extends PickerButton {

    public DefaultPickerButton() {
	initDefaultPickerButton();
    }

    private void initDefaultPickerButton() {
	this.setBorder(new BevelBorder(BevelBorder.RAISED));
    }

    @Override
    public void paintComponent(Graphics g) {
	super.paintComponent(g);
	Graphics2D g2 = (Graphics2D) g;
	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	// The triangle spans the middle third of the width and sits near the vertical centre. For a 30
	// by 20 button: gridx 10, gridy 10-5+1=6, x points 9, 15, 21 and y points 6, 13, 6, so the tip
	// at (15,13) points down.
	int gridx = getWidth() / 3;
	int gridy = getHeight() / 2 - gridx / 2 + 1;
	int[] xPoints = { gridx - 1, gridx + gridx / 2, 2 * gridx + 1 };
	int[] yPoints = { gridy, gridy + gridx / 2 + 2, gridy };
	int nPoints = 3;

	g2.setColor(Color.BLACK);
	g2.fillPolygon(xPoints, yPoints, nPoints);
    }
}
