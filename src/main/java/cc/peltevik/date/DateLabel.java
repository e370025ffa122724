/*
 * Draws one day cell of a month grid: the day number as text, with half-transparent overlays for
 * hover and the current value, a red ring for today and a red cross for a selected date. Styles
 * for days inside and outside the shown month are stored per label but applied only inside
 * setCurrentMonthValue, so a style setter shows no effect until that method runs again. The flags
 * set through the setters are read only in paintComponent.
 */
package cc.peltevik.date;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.border.Border;

public class DateLabel extends JLabel {
	
	DateLabel() {
		initDayLabel();
	}
	
	/**
	 * Today is judged against DateModel.TODAY, which is fixed once when that interface is
	 * initialised; a null argument throws.
	 */
	public void  setValue(Calendar labelValue) {
		if (labelValue == null)
			throw new RuntimeException("Null Calendar");
		isToday = DateModel.TODAY.get(Calendar.YEAR) == (labelValue.get(Calendar.YEAR)) &&
		(DateModel.TODAY.get(Calendar.MONTH) == labelValue.get(Calendar.MONTH)) &&
		(DateModel.TODAY.get(Calendar.DAY_OF_MONTH)) == (labelValue.get(Calendar.DAY_OF_MONTH)) ;
		setText(String.valueOf(labelValue.get(Calendar.DATE)));
	}

	private void initDayLabel() {
		addMouseListener(labelMouseAdapter);
		setHorizontalAlignment(JLabel.CENTER);
		setOpaque(true);
	}
	
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The composite is set after super.paintComponent, so background and text draw opaque
		// while every overlay below blends at half strength.
		super.paintComponent(g);
		g2.setComposite(c);
		if (mouseEntered) {
			g2.setColor(highLightColor);
			if (selectionDrawType == OVAL) {
				// For a 30 by 20 label the oval is 24 by 17 at (2, 1), leaving a margin on each
				// side.
				g2.fillOval(2, 1, getWidth() - 6, getHeight() - 3);
			} else {
				g2.fillRect(1, 1, getWidth()-1, getHeight()-1);
			}
		}
		if (isToday) {
			g2.setColor(Color.RED);
			g2.drawOval(2, 1, getWidth() - 6, getHeight() - 3);
		}
		if (isSelectedValue) {
			g2.setColor(Color.RED);
			g2.drawLine(1, 1, getWidth()-1, getHeight()-1);
			g2.drawLine(1, getHeight()-1, getWidth()-1, 1);
		}
		if (isCurrentValue) {
			g2.setColor(highLightColor);
			if (selectionDrawType == OVAL) {
				g2.fillOval(2, 1, getWidth() - 6, getHeight() - 3);
			} else {
				g2.fillRect(1, 1, getWidth()-1, getHeight()-1);
			}
		}
		// Clearing here means the hover fill shows only in the paint that follows mouseEntered;
		// any later repaint drops it even while the pointer stays over the cell.
		mouseEntered=false;
	}

	/**
	 * Background and border change only when the stored one is non-null, so a null keeps whatever
	 * was set last; foreground and font are applied as stored.
	 */
	public void setCurrentMonthValue(boolean value) {
		isCurrentMonthValue = value;
		if (isCurrentMonthValue) {
			setForeground(currentMonthForeground);
			if (currentMonthBackground != null)
				setBackground(currentMonthBackground);
			if (currentMonthBorder != null)
				setBorder(currentMonthBorder);
			setFont(currentMonthFont);
		} else {
			setForeground(previousNextMonthForeground);
			if (previousNextMonthBackground != null) 
				setBackground(previousNextMonthBackground);
			if (previousNextMonthBorder != null)
				setBorder(previousNextMonthBorder);
			setFont(previousNextMonthFont);
		}
	}

	public boolean isCurrentMonthValue() {
		return isCurrentMonthValue;
	}
	
	public void setSelectedValue(boolean value){
		isSelectedValue = value;
	}

	public boolean isSelectedValue() {
		return this.isSelectedValue;
	}
	
	public boolean isCurrentValue() {
		return isCurrentValue;
	}
	
	public void setCurrentValue(boolean value){
		isCurrentValue = value;
	}
	
	public void setCurrentMonthForeground(Color c) {
		this.currentMonthForeground = c;
	}

	public Color getCurrentMonthForeground() {
		return currentMonthForeground;
	}

	public void setCurrentMonthBackground(Color c) {
		this.currentMonthBackground = c;
	}

	public Color getCurrentMonthBackground() {
		return currentMonthBackground;
	}

	public void setCurrentMonthFont(Font f) {
		this.currentMonthFont = f;
	}

	public Font getCurrentMonthFont() {
		return currentMonthFont;
	}

	public void setCurrentMonthBorder(Border b) {
		this.currentMonthBorder = b;
	}

	public Border getCurrentMonthBorder() {
		return currentMonthBorder;
	}

	public void setPreviousNextMonthForeground(Color c) {
		this.previousNextMonthForeground = c;
	}

	public Color getPreviousNextMonthForeground() {
		return previousNextMonthForeground;
	}

	public void setPreviousNextMonthBackground(Color c) {
		this.previousNextMonthBackground = c;
	}

	public Color getPreviousNextMonthBackground() {
		return previousNextMonthBackground;
	}

	public void setPreviousNextMonthFont(Font f) {
		previousNextMonthFont = f;
	}

	public Font getPreviousNextMonthFont() {
		return previousNextMonthFont;
	}

	public void setPreviousNextMonthBorder(Border b) {
		previousNextMonthBorder = b;
	}

	public Border getPreviousNextMonthBorder() {
		return previousNextMonthBorder;
	}
	
	/**
	 * Takes RECT or OVAL; any value other than OVAL draws rectangles.
	 */
	public void setDateSelectionShape(int type) {
		selectionDrawType = type;
	}
	
	public void setHightLightColor(Color color) {
		highLightColor = color;
	}
	
	/**
	 * Holds its label explicitly and only sets the hover flag and repaints.
	 */
	private static class LabelMouseAdapter extends MouseAdapter {
		
		private LabelMouseAdapter(DateLabel dateLabel) {
			this.dateLabel = dateLabel;
		}
		
		public void mouseEntered(MouseEvent event) {
			dateLabel.mouseEntered = true;
			dateLabel.repaint();
		}
		public void mouseExited(MouseEvent event) {
			dateLabel.mouseEntered = false;
			dateLabel.repaint();
		}
		
		private final DateLabel dateLabel;
	}

	private boolean mouseEntered = false;
	private boolean isCurrentMonthValue = true;
	private boolean isSelectedValue = false;
	private boolean isCurrentValue = false;
	/**
	 * Initialised before the constructor body, so initDayLabel registers a non-null adapter.
	 */
	private LabelMouseAdapter labelMouseAdapter = new DateLabel.LabelMouseAdapter(this);
	/**
	 * Stays false until setValue runs.
	 */
	private boolean isToday;
	private Color currentMonthForeground = Color.BLACK;
	private Color currentMonthBackground = Color.WHITE;
	private Border currentMonthBorder;
	private Font currentMonthFont = new Font("Arial", Font.PLAIN, 11);
	private Color previousNextMonthForeground = Color.GRAY;
	private Color previousNextMonthBackground = Color.WHITE;
	private Border previousNextMonthBorder;
	private Font previousNextMonthFont = new Font("Arial", Font.ITALIC, 11);
	
	public static final int RECT = 0;
	public static final int OVAL = 1;
	private int selectionDrawType = OVAL;
	private Color highLightColor = Color.DARK_GRAY;
	public static final float ALPHA = (float) 0.5;
	private float alpha = ALPHA;
	/**
	 * SRC_OVER at ALPHA 0.5 lays each overlay half over what is already painted.
	 */
	private Composite c = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);

}
