/*
 * Stand-in for the simulation runtime, which no registry serves: what a Simulation calls on its view.
 */
package org.colos.ejs.library;

public interface View {
  void update();

  void reset();

  /** Copies the named view variable back into the model. */
  void read(String name);
}
