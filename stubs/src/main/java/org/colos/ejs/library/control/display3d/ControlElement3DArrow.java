/*
 * Stand-in for the 3D drawing library, which no registry serves: an arrow, drawn as its segment.
 */
package org.colos.ejs.library.control.display3d;

import org.opensourcephysics.display3d.core.ElementArrow;

public class ControlElement3DArrow extends ControlElement3DSegment implements ElementArrow {
}
