/*
 * Stand-in for the simulation runtime, which no registry serves: a slider over a range of doubles that
 * shows its value in its title with the given format.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

public class JSliderDouble extends JSlider {
  private static final int STEPS = 1000;
  double minimum = 0, maximum = 1, value;
  DecimalFormat format;

  JSliderDouble() {
    super(0, STEPS, 0);
  }

  double getDoubleValue() {
    return minimum + (maximum - minimum) * getValue() / STEPS;
  }

  /** Moves the knob to value and shows it in the title. */
  void showValue() {
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * STEPS));
    if (format == null) return;
    TitledBorder title = new TitledBorder(format.format(value));
    title.setTitleColor(getForeground());
    setBorder(title);
  }
}
