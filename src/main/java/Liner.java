import processing.core.PApplet;

import toxi.geom.Ray3D;
import toxi.geom.Vec3D;
import toxi.processing.ToxiclibsSupport;

public class Liner extends BoilerPlate {

	PApplet parent;

	public int seed;

	public float seedNormal;

	public Ray3D startAnchor;

	public Vec3D startControl;

	public Ray3D endAnchor;

	public Vec3D endControl;

	Liner( PApplet applet )
	{
		parent = applet;
		setScope( "Fan" );
	}

	public void parse()
	{
	}

	/**
	 * Every control point is startAnchor, so the curve collapses to that single point; startAnchor
	 * must be set before drawing.
	 */
	public void draw( ToxiclibsSupport gfx )
	{
		parent.bezier(
			startAnchor.x, startAnchor.y, startAnchor.z,
			startAnchor.x, startAnchor.y, startAnchor.z,
			startAnchor.x, startAnchor.y, startAnchor.z,
			startAnchor.x, startAnchor.y, startAnchor.z
		);
	}

}
