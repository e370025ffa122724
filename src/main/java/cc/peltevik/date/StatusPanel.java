/*
 * Paints today's date in short format, after an outlined oval, with a preferred height that
 * follows the font size. The date string is formatted once, when the panel is created.
 */
package cc.peltevik.date;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.text.DateFormat;

import javax.swing.JComponent;

public class StatusPanel extends JComponent {
  public void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    super.paintComponent(g2);
    if (isOvalVisible){
    	g2.setColor(ovalColor);
    	// The oval's size comes from the current height: at 13 pixels high it is 16 wide and 8
    	// tall.
    	g2.drawOval(1, 2, getHeight() + 3, getHeight() - 5);
    }
    g2.setColor(todayLabelColor);
    g2.setFont(todayLabelFont);
    // The text starts a seventh of the width in, with its baseline 3 pixels above the bottom.
    g2.drawString(" " + todayString, (getWidth()/7), (getHeight() - 3));
  }
 
  public Dimension getPreferredSize() {
    return dimension; 
  }
  

  public void setFont(Font font) {
    super.setFont(font);
    todayLabelFont = font;
    // Width stays 15 and height is font size plus 2, so an 11-point font gives 13.
    dimension = new Dimension(15, font.getSize() + 2);
  }

  public void setForeground(Color todayLabelColor) {
    super.setForeground(todayLabelColor);
    this.todayLabelColor = todayLabelColor;
  }

  public void setBackground(Color background) {
    super.setBackground(background);
  }

  private String todayString = DateFormat.getDateInstance(DateFormat.SHORT).format(DateModel.TODAY.getTime());
  private Color ovalColor = Color.RED;
  private Color todayLabelColor = Color.WHITE;
  private Font todayLabelFont = new Font("Dialog", Font.PLAIN, 11);
  /**
   * todayLabelFont must be declared above this field, because field initializers run in order.
   */
  private Dimension dimension = new Dimension(15, todayLabelFont.getSize() + 2);
  private boolean isOvalVisible = true;
  
  StatusPanel(){
  }
}
