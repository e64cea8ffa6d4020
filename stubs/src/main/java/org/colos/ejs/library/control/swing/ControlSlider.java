/*
 * Stand-in for the simulation runtime, which no registry serves: a slider bound to a double variable.
 * Moving it writes the variable back and runs its "dragaction".
 * It is transparent, so the background of the panel that holds it shows.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();

  public ControlSlider() {
    slider.setOpaque(false);
    slider.addChangeListener(event -> {
      if (updating) return;
      slider.value = slider.getDoubleValue();
      set("variable", slider.value);
      fire("dragaction");
    });
  }

  @Override
  public Object getObject() {
    return slider;
  }

  @Override
  protected void apply(String name, Object value) {
    switch (name) {
      case "variable": slider.value = toDouble(value); break;
      case "minimum": slider.minimum = toDouble(value); break;
      case "maximum": slider.maximum = toDouble(value); break;
      case "format": slider.format = new DecimalFormat((String) value); break;
      default:
        super.apply(name, value);
        return;
    }
    slider.showValue();
  }
}
