/*
 * Stand-in for the simulation runtime, which no registry serves: a check box bound to a boolean
 * variable. A click writes the variable back and runs its "action".
 * It is transparent, so the background of the panel that holds it shows.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() {
    checkBox.setOpaque(false);
    checkBox.addActionListener(event -> {
      set("variable", checkBox.isSelected());
      fire("action");
    });
  }

  @Override
  public Object getObject() {
    return checkBox;
  }

  @Override
  protected void apply(String name, Object value) {
    if ("variable".equals(name)) checkBox.setSelected(toBoolean(value));
    else if ("text".equals(name)) checkBox.setText((String) value);
    else super.apply(name, value);
  }
}
