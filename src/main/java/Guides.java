/*
 * Draws orientation aids through the sketch. In 3D these are colored axes with marker boxes, plus
 * reference rings and faint cubes around the origin. In 2D they are two rings at the screen
 * center. Both draw methods set noFill and stroke weight 1 before drawing.
 */
import processing.core.PApplet;

public class Guides extends BoilerPlate {

	PApplet parent;

	int RED;

	int GREEN;

	int BLUE;

	int WHITE;

	int TRANSLUCENT_RED;

	int TRANSLUCENT_GREEN;

	int TRANSLUCENT_BLUE;

	int TRANSLUCENT_WHITE;

	int FAINT_WHITE;

	/**
	 * Colors are built through the sketch so they follow its color mode. The "TRANSLUCENT_" colors
	 * have alpha 51 of 255 (20%), and FAINT_WHITE has alpha 15.
	 */
	Guides( PApplet applet )
	{
		parent = applet;
		RED = parent.color( 255, 0, 0, 255 );
		GREEN = parent.color( 0, 255, 0, 255 );
		BLUE = parent.color( 0, 0, 255, 255 );
		WHITE = parent.color( 255, 255, 255, 255 );
		TRANSLUCENT_RED = parent.color( 255, 0, 0, 51 );
		TRANSLUCENT_GREEN = parent.color( 0, 255, 0, 51 );
		TRANSLUCENT_BLUE = parent.color( 0, 0, 255, 51 );
		TRANSLUCENT_WHITE = parent.color( 255, 255, 255, 51 );
		FAINT_WHITE = parent.color( 255, 255, 255, 15 );
		setScope( "Guides" );
	}

	public void draw3DAxes( float radius )
	{
		parent.noFill();
		parent.strokeWeight( 1 );
		parent.stroke( RED );
		parent.line( 0, 0, 0, radius, 0, 0 );
		parent.stroke( GREEN );
		parent.line( 0, 0, 0, 0, radius, 0 );
		parent.stroke( BLUE );
		parent.line( 0, 0, 0, 0, 0, radius );
		parent.stroke( TRANSLUCENT_GREEN );
		// pushMatrix and popMatrix limit each translate to one 10-unit box, so each box lands at
		// its own axis tip and the next starts from the origin again.
		parent.pushMatrix();
		parent.translate( 0, radius, 0 );
		parent.box( 10 );
		parent.popMatrix();
		parent.stroke( TRANSLUCENT_RED );
		parent.pushMatrix();
		parent.translate( radius, 0, 0 );
		parent.box( 10 );
		parent.popMatrix();
		parent.stroke( TRANSLUCENT_BLUE );
		parent.pushMatrix();
		parent.translate( 0, 0, radius );
		parent.box( 10 );
		parent.popMatrix();
		parent.stroke( TRANSLUCENT_WHITE );
		parent.ellipse( 0, 0, 200, 200 );
		parent.ellipse( 0, 0, 180, 180 );
		parent.stroke( FAINT_WHITE );
		// Cubes centered on the origin with edges 2 and 10 times radius, so 800 and 4000 units
		// wide for radius 400.
		parent.box( radius * 2 );
		parent.stroke( FAINT_WHITE );
		parent.box( radius * 10  );

	}

	public void draw2DScope()
	{
		parent.noFill();
		parent.strokeWeight( 1 );
		// The 51 overrides WHITE's alpha. NudiBranch calls this between cam.beginHUD and
		// cam.endHUD, so the rings stay fixed on screen while the camera moves.
		parent.stroke( WHITE, 51 );
		parent.ellipse( parent.width * 0.5f, parent.height * 0.5f, 200, 200 );
		parent.ellipse( parent.width * 0.5f, parent.height * 0.5f, 180, 180 );
	}

}
