/*
 * Stand-in for the PeasyCam library, which no registry serves: an orbit camera around a point,
 * moved by the mouse (left drag turns, right drag moves nearer or farther), with a HUD in screen
 * pixels.
 */
package peasy;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import processing.core.PApplet;

public class PeasyCam
{
	PApplet parent;

	double distance;

	double centerX, centerY, centerZ;

	/** Sideways turn around the look-at point, in radians. */
	double yaw;

	/** Up and down tilt, in radians. */
	double pitch;

	boolean isActive = true;

	int lastX, lastY;

	public PeasyCam( PApplet applet, double distance )
	{
		parent = applet;
		this.distance = distance;
		parent.registerPre( this );
		parent.registerMouseEvent( this );
	}

	/** Moves at once: the animation time is not used. */
	public void lookAt( double x, double y, double z, long animationTimeMillis )
	{
		centerX = x;
		centerY = y;
		centerZ = z;
	}

	public void setActive( boolean active )
	{
		isActive = active;
	}

	/** Called by the sketch before each frame: sets its camera. */
	public void pre()
	{
		double cosPitch = Math.cos( pitch );
		double sinPitch = Math.sin( pitch );
		parent.camera(
			(float) ( centerX + distance * cosPitch * Math.sin( yaw ) ),
			(float) ( centerY - distance * sinPitch ),
			(float) ( centerZ + distance * cosPitch * Math.cos( yaw ) ),
			(float) centerX, (float) centerY, (float) centerZ,
			(float) ( sinPitch * Math.sin( yaw ) ), (float) cosPitch, (float) ( sinPitch * Math.cos( yaw ) ) );
	}

	public void mouseEvent( MouseEvent event )
	{
		int dx = event.getX() - lastX;
		int dy = event.getY() - lastY;
		lastX = event.getX();
		lastY = event.getY();
		if( event.getID() != MouseEvent.MOUSE_DRAGGED || !isActive )
			return;
		// Any other drag, middle button included, turns here; PeasyCam pans on a middle drag.
		if( ( event.getModifiersEx() & InputEvent.BUTTON3_DOWN_MASK ) != 0 )
		{
			distance *= Math.exp( dy * 0.01 );
		}
		else
		{
			yaw -= dx * 0.01;
			pitch += dy * 0.01;
		}
	}

	/** What is drawn until endHUD() is in screen pixels, on top of the 3D scene. */
	public void beginHUD()
	{
		parent.hint( PApplet.DISABLE_DEPTH_TEST );
		parent.camera();
	}

	public void endHUD()
	{
		parent.hint( PApplet.ENABLE_DEPTH_TEST );
		pre();
	}

}
