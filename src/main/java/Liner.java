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
		setScope( "Liner" );
	}

	public void parse()
	{
	}

	/**
	 * Draws the curve from startAnchor to endAnchor, pulled by startControl and endControl; all four
	 * must be set before drawing.
	 */
	public void draw( ToxiclibsSupport gfx )
	{
		parent.bezier(
			startAnchor.x, startAnchor.y, startAnchor.z,
			startControl.x, startControl.y, startControl.z,
			endControl.x, endControl.y, endControl.z,
			endAnchor.x, endAnchor.y, endAnchor.z
		);
	}

}
