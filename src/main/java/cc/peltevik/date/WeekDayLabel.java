/*
 * A centered white label for one weekday name, antialiased when painted, with short names padded
 * by leading spaces.
 */
package cc.peltevik.date;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class WeekDayLabel extends JLabel{
	
	WeekDayLabel(String value){
		
		// pad names of up to three characters with leading spaces
		if((3 - value.length()) == 0){
			// "Mon" becomes " Mon" and one-letter names get three spaces; names that are empty or
			// longer than three are left as they are.
			value = " " + value;
		}else if((3 - value.length()) == 1){
			value = "  " + value;
		}else if((3 - value.length()) == 2){
			value = "   " + value;
		}
		setText(value);
		setHorizontalAlignment(CENTER);
		setFont(new Font("Arial", Font.PLAIN, 11));
		setForeground(Color.WHITE);
	}
	
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintComponent(g);
	}
	
}
