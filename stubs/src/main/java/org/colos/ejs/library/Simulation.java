/*
 * Stand-in for the simulation runtime, which no registry serves: holds a model and its view and, while
 * playing, steps the model and updates the view at a fixed frame rate.
 */
package org.colos.ejs.library;

import javax.swing.Timer;

public class Simulation {
  private static final int FRAME_DELAY_MS = 40;
  private Model model;
  private View view;
  private final Timer timer = new Timer(FRAME_DELAY_MS, event -> {
    model._step();
    update();
  });

  public void setModel(Model model) {
    this.model = model;
  }

  public Model getModel() {
    return model;
  }

  public void setView(View view) {
    this.view = view;
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !isPlaying();
  }

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  /** Pauses, puts the model back to its start and resets the view. */
  public void reset() {
    pause();
    model._resetModel();
    view.reset();
  }

  public void update() {
    view.update();
  }

  public void updateAfterModelAction() {
    update();
  }

  /** Reads the named variable back from the view into the model. */
  public void apply(String name) {
    view.read(name);
  }

  /** There are no translations: the default text is always the text. */
  public String translateString(String key, String defaultText) {
    return defaultText;
  }
}
