/*
 * Stand-in for the 3D drawing library, which no registry serves: a line from (x,y,z) by (sizeX,sizeY,sizeZ).
 */
package org.colos.ejs.library.control.display3d;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import org.opensourcephysics.display3d.core.ElementSegment;

public class ControlElement3DSegment extends ControlElement3D implements ElementSegment {
  @Override
  void draw(Graphics2D g, ControlDrawingPanel3D panel) {
    g.setColor(lineColor);
    g.setStroke(new BasicStroke(lineWidth));
    panel.line(g, coordinates, end());
  }
}
