/*
 * Stand-in for the 3D drawing library, which no registry serves: a disc of diameter sizeX at (x,y,z).
 */
package org.colos.ejs.library.control.display3d;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import org.opensourcephysics.display3d.core.ElementCircle;

public class ControlElement3DCircle extends ControlElement3D implements ElementCircle {
  @Override
  void draw(Graphics2D g, ControlDrawingPanel3D panel) {
    double[] center = panel.project(coordinates);
    double diameter = coordinates[3] * panel.scale();
    Ellipse2D disc = new Ellipse2D.Double(center[0] - diameter / 2, center[1] - diameter / 2, diameter, diameter);
    g.setColor(fillColor);
    g.fill(disc);
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    g.draw(disc);
  }
}
