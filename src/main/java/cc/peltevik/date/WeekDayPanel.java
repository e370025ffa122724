/*
 * Shows weekday names in one row of a seven-column grid, rebuilt from a date format's symbols by
 * setWeekDayNames. The colour, font and border setters forward to every label currently held, so
 * they reach only labels built before the call. A later setWeekDayNames makes fresh labels that
 * carry WeekDayLabel's own styling, so styling should follow it.
 */
package cc.peltevik.date;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class WeekDayPanel extends JComponent {
  WeekDayPanel() {
    initComponent();
  }
  private void initComponent() {
    panelMain = new JPanel();
    panelMain.setLayout(new GridLayout(0, 7));

    setLayout(new BorderLayout());
    add(panelMain);
  }

  public void setWeekDayNames(SimpleDateFormat dateFormat, int weekDayType) {
    if (dateFormat == null) {
      throw new NullPointerException("Null Date Format");
    }

    String[] name;
    if (weekDayType == SHORT_WEEKDAY_NAME) {
      name = dateFormat.getDateFormatSymbols().getShortWeekdays();
    } else {
      name = dateFormat.getDateFormatSymbols().getWeekdays();
    }

    // Both the list and the grid are emptied, so repeated calls replace the names instead of
    // appending another row.
    weekDayLabels.clear();
    panelMain.removeAll();
    
    // start with the locale's first day of the week, then wrap around to the rest
    WeekDayLabel label;
	// The first day comes from the default locale's calendar, not from the format passed in.
	Calendar c = Calendar.getInstance();
    // Weekday arrays are indexed by the Calendar day constants 1 to 7, with slot 0 unused. With
    // Monday first (2) this loop adds 2 to 7 and the next adds 1, giving Monday through Sunday.
    for (int i=c.getFirstDayOfWeek(); i < name.length; i++){
    	label = new WeekDayLabel(name[i]);
	    panelMain.add(label);
    	weekDayLabels.add(label);
    	label.setOpaque(true);
    }
    for (int i=1; i < c.getFirstDayOfWeek(); i++){
    	label = new WeekDayLabel(name[i]);
    	panelMain.add(label);
    	weekDayLabels.add(label);
    	label.setOpaque(true);
    }
  }

  public void setBackground(Color c) {
    super.setBackground(c);
    Iterator it = getWeekDayLabels().iterator();
    while(it.hasNext()) {
      JLabel label = (JLabel) it.next();
      label.setBackground(c);
    }
  }

  public void setForeground(Color c) {
    super.setForeground(c);
    Iterator it = getWeekDayLabels().iterator();
    while(it.hasNext()) {
      JLabel label = (JLabel) it.next();
      label.setForeground(c);
    }
  }

  public void setBorder(Border b) {
    super.setBorder(b);
    Iterator it = getWeekDayLabels().iterator();
    while(it.hasNext()) {
      JLabel label = (JLabel) it.next();
      label.setBorder(b);
    }
  }

  public void setFont(Font f) {
    super.setFont(f);
    Iterator it = getWeekDayLabels().iterator();
    while(it.hasNext()) {
      JLabel label = (JLabel) it.next();
      label.setFont(f);
    }
  }

  public ArrayList getWeekDayLabels() {
    // Returns the panel's own list, so changes to it alter which labels the setters reach.
    return weekDayLabels;
  }

  private JPanel panelMain;
  private ArrayList weekDayLabels = new ArrayList();

  public static final int SHORT_WEEKDAY_NAME = 0;
  public static final int LONG_WEEKDAY_NAME = 1;
}
