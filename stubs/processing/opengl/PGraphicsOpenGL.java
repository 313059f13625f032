/*
 * Stand-in for Processing's OpenGL renderer, which no registry serves. It draws with Processing's
 * own software 3D renderer; there is no OpenGL context here, so gl and glu stay null.
 */
package processing.opengl;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import processing.core.PGraphics3D;

public class PGraphicsOpenGL extends PGraphics3D
{
	public GL gl;

	public GLU glu;

	/** Would hand out the GL context with the sketch's matrices; there is none to hand out. */
	public void beginGL()
	{
	}

	public void endGL()
	{
	}

}
