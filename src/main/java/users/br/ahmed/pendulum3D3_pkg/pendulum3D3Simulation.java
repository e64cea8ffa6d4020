package users.br.ahmed.pendulum3D3_pkg;

import org.colos.ejs.library.Simulation;

public class pendulum3D3Simulation extends Simulation {
  // The model must know its simulation before the view is built, because the view's
  // properties call model methods that ask whether the simulation is playing.
  public pendulum3D3Simulation(pendulum3D3 _model) {
    setModel(_model);
    _model._simulation = this;
    setView(new pendulum3D3View(this, null, null));
    // The model's fields get their start values here, not in its constructor.
    reset();
  }
}
