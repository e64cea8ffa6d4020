/*
 * Stand-in for the simulation runtime, which no registry serves: what a Simulation calls on its model.
 */
package org.colos.ejs.library;

public interface Model {
  /** Puts every variable of the model back to its start value. */
  void _resetModel();

  /** Advances the model by one step of its own time increment. */
  void _step();
}
