/*
 * Shows a month and a year as two spinners, each drawn by a label editor that copies its text from
 * the spinner's model on every change. Month names come from a date format's symbols through
 * setMonthNames, and the year is a plain number kept at zero or above. After setDateModel, each
 * change in the date model is pushed into both spinners, and getMonth and getYear read the
 * selection back. setMonthNames must run before the first date change, because that sync looks a
 * month up by index in the name list.
 */
package cc.peltevik.date;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MonthYearPanel extends JPanel implements ChangeListener {

  MonthYearPanel() {
    initComponent();
  } 

  private void initComponent() {
    setLayout(new GridLayout());
    yearModel = new SpinnerNumberModel();
    spinnerYear = new JSpinner(yearModel);
    yearEditor = new YearEditor(this);
    monthModel = new SpinnerListModel();
    // spinnerMonth already exists here because its field initializer runs before the constructor
    // body, so only its model is replaced.
    spinnerMonth.setModel(monthModel);
    monthEditor = new MonthEditor(this);

    spinnerYear.addChangeListener(yearEditor);
    spinnerYear.setEditor(yearEditor);

    spinnerMonth.addChangeListener(monthEditor);
    spinnerMonth.setEditor(monthEditor);

    // Stepping the year down stops at 0, and no maximum is set.
    yearModel.setMinimum(new Integer(0));
    
    add(spinnerMonth);
    add(spinnerYear);
    spinnerYear.setOpaque(true);
    spinnerMonth.setOpaque(true);
    spinnerYear.setBackground(Color.WHITE);
    spinnerMonth.setBackground(Color.WHITE);
  }
  public void setMonthNames(SimpleDateFormat dateFormat, int type) {
    if (dateFormat == null) {
      throw new NullPointerException("Null Date Format");
    }

    String[] name;
    if (type == SHORT_MONTH_NAME) {
      name = dateFormat.getDateFormatSymbols().getShortMonths();
    } else {
      name = dateFormat.getDateFormatSymbols().getMonths();
    }

    // the month name arrays end with an extra (13th) entry, which is skipped
    ArrayList list = new ArrayList();
    // With the usual 13-entry array this copies indexes 0 to 11, so list positions line up with
    // Calendar.MONTH values.
    for (int i = 0; i < name.length - 1; i++) {
      list.add(name[i]);
    }
      monthModel.setList(list);
  }

  public JSpinner getYearSpinner() {
    return spinnerYear;
  }

  public JSpinner getMonthSpinner() {
    return spinnerMonth;
  }

  public void setDateModel(DateModel dateModel) {
    // The previous model is detached first so it no longer drives this panel; a null argument then
    // throws at addChangeListener.
    if (this.dateModel != null) {
      this.dateModel.removeChangeListener(this);
    }
    this.dateModel = dateModel;
    this.dateModel.addChangeListener(this);
  }

  /**
   * Rebuilds both spinner values from the model's calendar, or from the current time when it holds
   * none; a MONTH of 2 selects the list entry at index 2, the third name.
   */
  public void stateChanged(ChangeEvent e) {
    Calendar calendar = dateModel.getValue();
    if (calendar==null){
    	calendar = Calendar.getInstance();
    }
    yearModel.setValue(new Integer(calendar.get(Calendar.YEAR)));
    int index = calendar.get(Calendar.MONTH);
    monthModel.setValue(monthModel.getList().get(index));
  }

  public int getMonth() {
    // Maps the chosen name back to its position, so the result matches Calendar.MONTH; a value
    // missing from the list gives -1, and duplicate names resolve to the first match.
    return monthModel.getList().indexOf(monthModel.getValue());
  }

  public int getYear() {
    return yearModel.getNumber().intValue();
  }

  public SpinnerNumberModel getYearModel() {
    return yearModel;
  }

  public SpinnerListModel getMonthModel() {
    return monthModel;
  }

  public JLabel getYearEditor() {
    return yearEditor;
  }

  public JLabel getMonthEditor() {
    return monthEditor;
  }

  private SpinnerNumberModel yearModel;
  private JSpinner spinnerYear;
  private SpinnerListModel monthModel;
  private YearEditor yearEditor;
  private MonthEditor monthEditor;
  private JSpinner spinnerMonth = new JSpinner();
  private DateModel dateModel;



  public static final int SHORT_MONTH_NAME = 0;
  public static final int LONG_MONTH_NAME = 1;


  private static class MonthEditor extends JLabel implements ChangeListener {
    private final MonthYearPanel monthYearPanel;
    MonthEditor(MonthYearPanel monthYearPanel){
      this.monthYearPanel = monthYearPanel;
      setFont(new Font("Arial", Font.PLAIN,12));
    }

    public void stateChanged(ChangeEvent e) {
      // Reads the panel's month model rather than the event, so the label shows whichever name the
      // model now holds.
      setText(monthYearPanel.monthModel.getValue().toString());
    }

    public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      super.paintComponent(g);
    }
  }





  private static class YearEditor extends JLabel implements ChangeListener {
    private final MonthYearPanel monthYearPanel;
    YearEditor(MonthYearPanel monthYearPanel) {
      this.monthYearPanel = monthYearPanel;
      setHorizontalAlignment(RIGHT);
      setFont(new Font("Arial",Font.PLAIN,12));
      setBorder(null);
      setOpaque(false);
    }

    public void stateChanged(ChangeEvent e) {
      setText(monthYearPanel.yearModel.getValue().toString());
    }
    public void paintComponent(Graphics g) {
      Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      super.paintComponent(g);
    }
  }
}
