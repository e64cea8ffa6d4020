/*
 * Stand-in for the 3D drawing library, which no registry serves: a filled rectangle centred at (x,y,z),
 * sizeX along "firstDirection" and sizeY along "secondDirection".
 */
package org.colos.ejs.library.control.display3d;

import java.awt.Graphics2D;
import java.awt.geom.Path2D;

import org.opensourcephysics.display3d.core.ElementPlane;

public class ControlElement3DPlane extends ControlElement3D implements ElementPlane {
  private double[] first = {1, 0, 0}, second = {0, 1, 0};

  @Override
  protected void apply(String name, Object value) {
    if ("firstDirection".equals(name)) first = (double[]) value;
    else if ("secondDirection".equals(name)) second = (double[]) value;
    else super.apply(name, value);
  }

  @Override
  void draw(Graphics2D g, ControlDrawingPanel3D panel) {
    Path2D quad = new Path2D.Double();
    int[][] signs = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
    for (int[] sign : signs) {
      double[] corner = new double[3];
      for (int i = 0; i < 3; i++) {
        corner[i] = coordinates[i] + (sign[0] * coordinates[3] * first[i] + sign[1] * coordinates[4] * second[i]) / 2;
      }
      double[] point = panel.project(corner);
      if (quad.getCurrentPoint() == null) quad.moveTo(point[0], point[1]);
      else quad.lineTo(point[0], point[1]);
    }
    quad.closePath();
    g.setColor(fillColor);
    g.fill(quad);
  }
}
