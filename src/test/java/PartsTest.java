/*
 * Tests the sketch's parts without a window, through Recorder, which keeps the coordinates of each
 * line and bezier call in place of drawing them. The tests check a segment's spacing and its
 * taper, the fan's random rays and the three lines it draws, and the liner's bezier through its
 * anchors and controls. They also check what tracer prints and that BoilerPlate.getRandom stays in
 * range. line() builds the expected arrays in the same layout Recorder stores, and distance() is
 * shared with NudiBranchTest.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Test;

import processing.core.PApplet;
import processing.core.PGraphics3D;

import toxi.geom.Ray3D;
import toxi.geom.Vec3D;
import toxi.processing.ToxiclibsSupport;

public class PartsTest
{
	/** A sketch that records the lines and curves drawn through it instead of drawing them. */
	static class Recorder extends PApplet
	{
		/**
		 * One entry per call, coordinates in call order: 6 floats for a line, 12 for a bezier.
		 */
		ArrayList<float[]> shapes = new ArrayList<float[]>();

		Recorder()
		{
			g = new PGraphics3D();
		}

		public void line( float x1, float y1, float z1, float x2, float y2, float z2 )
		{
			shapes.add( new float[] { x1, y1, z1, x2, y2, z2 } );
		}

		public void bezier( float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4 )
		{
			shapes.add( new float[] { x1, y1, z1, x2, y2, z2, x3, y3, z3, x4, y4, z4 } );
		}

		/**
		 * Points are dropped, so shapes holds only lines and curves; fanDrawsItsRandomRays counts
		 * on exactly 3 entries.
		 */
		public void point( float x, float y, float z )
		{
		}
	}

	static float[] line( Vec3D a, Vec3D b )
	{
		return new float[] { a.x, a.y, a.z, b.x, b.y, b.z };
	}

	/**
	 * Euclidean length of a - b.
	 */
	static float distance( Vec3D a, Vec3D b )
	{
		Vec3D d = a.sub( b );
		return (float) Math.sqrt( d.x * d.x + d.y * d.y + d.z * d.z );
	}

	@Test
	public void segmentKeepsItsSpacingAndTapersAtBothEnds()
	{
		Recorder applet = new Recorder();
		Segment root = new Segment( applet );
		// The root is its own parent, left at the origin, so each test segment hangs from a fixed
		// point.
		root.parentSegment = root;
		for( float seedNormal : new float[] { 0, 0.5f, 1 } )
		{
			Segment segment = new Segment( applet );
			segment.parentSegment = root;
			segment.setPreviousControls();
			// Starting 30 along x with segmentScalar 10, parse() must pull current back to (10, 0,
			// 0): 10 from the root, on the same line.
			segment.current.set( new Vec3D( 30, 0, 0 ) );
			segment.seedNormal = seedNormal;
			segment.segmentScalar = 10;
			segment.layerRadiusScalar = 250;
			segment.maxAngle = 180;
			segment.parse();
			assertArrayEquals( new float[] { 10, 0, 0 }, new float[] { segment.current.x, segment.current.y, segment.current.z }, 0.001f );
			// The direction (-1, 0, 0) points from the segment back toward the root.
			Vec3D direction = segment.current.getDirection();
			assertArrayEquals( new float[] { -1, 0, 0 }, new float[] { direction.x, direction.y, direction.z }, 0.001f );
			// Distance from point 19 of the first row to current: at seedNormal 0 and 1 it must be
			// 0, and at 0.5 it must exceed 100, so the shape narrows at both ends.
			float spread = distance( segment.segmentPoints[0][19], segment.current );
			if( seedNormal == 0.5f )
				assertTrue( spread > 100 );
			else
				assertEquals( 0, spread, 0.01f );
		}
	}

	@Test
	public void fanDrawsItsRandomRays()
	{
		Recorder applet = new Recorder();
		Fan fan = new Fan( applet );
		// Origins must fall in [-400, 400) and direction components in [-1, 1).
		fan.randomizeControls();
		for( Ray3D ray : new Ray3D[] { fan.start, fan.end } )
			for( float component : new float[] { ray.x, ray.y, ray.z } )
				assertTrue( component >= -400 && component < 400 );
		for( Vec3D direction : new Vec3D[] { fan.startDirection, fan.endDirection } )
			for( float component : new float[] { direction.x, direction.y, direction.z } )
				assertTrue( component >= -1 && component < 1 );
		fan.draw( new ToxiclibsSupport( applet ) );
		// Expected order: start to end, then a 100-long ray from start along startDirection, then
		// one from end along endDirection.
		assertEquals( 3, applet.shapes.size() );
		assertArrayEquals( line( fan.start, fan.end ), applet.shapes.get( 0 ), 0.001f );
		assertArrayEquals( line( fan.start, fan.start.add( fan.startDirection.getNormalized().scaleSelf( 100 ) ) ), applet.shapes.get( 1 ), 0.001f );
		assertArrayEquals( line( fan.end, fan.end.add( fan.endDirection.getNormalized().scaleSelf( 100 ) ) ), applet.shapes.get( 2 ), 0.001f );
	}

	@Test
	public void linerCurvesFromStartToEndAnchor()
	{
		Recorder applet = new Recorder();
		Liner liner = new Liner( applet );
		liner.startAnchor = new Ray3D( 1, 2, 3, Vec3D.Y_AXIS );
		liner.startControl = new Vec3D( 4, 5, 6 );
		liner.endControl = new Vec3D( 7, 8, 9 );
		liner.endAnchor = new Ray3D( 10, 11, 12, Vec3D.Y_AXIS );
		// draw gets null and still records through the applet, as a bezier in the order start
		// anchor, start control, end control, end anchor.
		liner.draw( null );
		assertArrayEquals( new float[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 }, applet.shapes.get( 0 ), 0 );
	}

	@Test
	public void tracingPrintsScopeAndValueAndRandomStaysInRange()
	{
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Auto-flush stream that collects tracer output; console output is restored in finally
		// even if a call throws.
		System.setOut( new PrintStream( printed, true ) );
		try
		{
			new Guides( new Recorder() ).tracer( 42 );
			new Liner( new Recorder() ).tracer( "ok".toCharArray() );
			new Fan( new Recorder() ).tracer( "draw" );
		}
		finally
		{
			System.setOut( console );
		}
		// Each line is the class name, a dot and the value: an int as a number, a char array as
		// its text, and a String followed by "()"; %n matches the platform line separator.
		assertEquals( String.format( "Guides.42%nLiner.ok%nFan.draw()%n" ), printed.toString() );
		BoilerPlate boilerPlate = new BoilerPlate();
		// 1000 draws must all fall in [-1, 1), upper bound excluded.
		for( int i = 0; i < 1000; i++ )
		{
			float value = boilerPlate.getRandom( -1, 1 );
			assertTrue( value >= -1 && value < 1 );
		}
	}

}
