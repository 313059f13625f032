/*
 * Stand-in for toxiclibs' ToxiclibsSupport, which no registry serves: draws vectors and rays
 * through the sketch, in its current stroke.
 */
package toxi.processing;

import processing.core.PApplet;

import toxi.geom.Ray3D;
import toxi.geom.Vec3D;

public class ToxiclibsSupport
{
	PApplet parent;

	public ToxiclibsSupport( PApplet applet )
	{
		parent = applet;
	}

	public void line( Vec3D a, Vec3D b )
	{
		// This goes through the sketch's line(), so overrides see it; toxiclibs draws on the
		// sketch's PGraphics.
		parent.line( a.x, a.y, a.z, b.x, b.y, b.z );
	}

	public void point( Vec3D v )
	{
		parent.point( v.x, v.y, v.z );
	}

	/** Draws from the ray's origin length units along its direction. */
	public void ray( Ray3D r, float length )
	{
		line( r, r.add( r.getDirection().scaleSelf( length ) ) );
	}

}
