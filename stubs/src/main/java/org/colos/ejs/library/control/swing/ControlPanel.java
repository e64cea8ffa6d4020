/*
 * Stand-in for the simulation runtime, which no registry serves: a panel that holds other controls.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final JPanel panel = new JPanel();

  @Override
  public Object getObject() {
    return panel;
  }

  @Override
  protected void apply(String name, Object value) {
    if ("layout".equals(name)) {
      panel.setLayout(toLayout(panel, value));
    } else if ("borderType".equals(name)) {
      int type = "LOWERED_ETCHED".equals(value) ? EtchedBorder.LOWERED : EtchedBorder.RAISED;
      panel.setBorder(BorderFactory.createEtchedBorder(type));
    } else {
      super.apply(name, value);
    }
  }
}
