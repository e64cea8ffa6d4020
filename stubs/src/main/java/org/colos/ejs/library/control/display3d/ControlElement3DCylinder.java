/*
 * Stand-in for the 3D drawing library, which no registry serves: a cylinder centred at (x,y,z), drawn as a
 * thick line of width sizeX and length sizeZ along its axis, turned by a "transformation" quaternion
 * {q0, q1, q2, q3}.
 */
package org.colos.ejs.library.control.display3d;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import org.opensourcephysics.display3d.core.ElementCylinder;

public class ControlElement3DCylinder extends ControlElement3D implements ElementCylinder {
  private double[] q = {1, 0, 0, 0};

  @Override
  protected void apply(String name, Object value) {
    if ("transformation".equals(name)) q = (double[]) value;
    else super.apply(name, value);
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel3D panel) {
    double half = coordinates[5] / 2;
    double[] axis = {2 * (q[1] * q[3] + q[0] * q[2]), 2 * (q[2] * q[3] - q[0] * q[1]), 1 - 2 * (q[1] * q[1] + q[2] * q[2])};
    double[] from = new double[3], to = new double[3];
    for (int i = 0; i < 3; i++) {
      from[i] = coordinates[i] - half * axis[i];
      to[i] = coordinates[i] + half * axis[i];
    }
    g.setColor(fillColor);
    g.setStroke(new BasicStroke((float) (coordinates[3] * panel.scale())));
    panel.line(g, from, to);
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    panel.line(g, from, to);
  }
}
