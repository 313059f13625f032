/*
 * Starts the sketch through its main(), finds the running sketch among the AWT frames and drives
 * it one frame at a time, feeding mouse and key events straight into its handlers. The tests check
 * four things: segments keep rootScalar spacing from their parents, the toggle flips
 * isGuideVisible, the slider reaches every segment, and space scatters the chain before it
 * reforms. A left drag must orbit the camera only when no slider is held. start() must run before
 * any test. All tests share one sketch, so state one test leaves, such as rootScalar after the
 * slider test, carries into the next.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import toxi.geom.Vec3D;

/**
 * Starts the sketch the way main() does, then holds it still (noLoop) and lets it draw frame by
 * frame, so that the mouse and key events sent here are handled at once.
 */
public class NudiBranchTest
{
	/**
	 * Set once by start() and read by every helper and test.
	 */
	static NudiBranch sketch;

	@BeforeClass
	public static void start() throws Exception
	{
		NudiBranch.main( new String[0] );
		// Polls every 50 ms, at most 600 times (about 30 s), until the sketch is found in a frame
		// and has drawn at least 3 frames.
		for( int wait = 0; sketch == null || sketch.frameCount < 3; wait++ )
		{
			assertTrue( "the sketch did not start", wait < 600 );
			Thread.sleep( 50 );
			for( Frame frame : Frame.getFrames() )
				for( Component component : frame.getComponents() )
					if( component instanceof NudiBranch )
						sketch = (NudiBranch) component;
		}
		// A frame may still be running after noLoop(), so the loop below waits until frameCount
		// stays unchanged for 300 ms.
		sketch.noLoop();
		int frameCount;
		do
		{
			frameCount = sketch.frameCount;
			Thread.sleep( 300 );
		}
		while( frameCount != sketch.frameCount );
	}

	@AfterClass
	public static void stop()
	{
		// Stops the sketch before its window is disposed.
		sketch.stop();
		sketch.frame.dispose();
	}

	/** Lets the sketch draw one more frame. */
	static void frame() throws InterruptedException
	{
		// redraw() only asks for a frame, so this waits until the animation thread has counted one
		// and the drawn state is ready to assert on.
		int frameCount = sketch.frameCount;
		sketch.redraw();
		while( sketch.frameCount == frameCount )
			Thread.sleep( 5 );
	}

	static MouseEvent mouse( int id, int x, int y )
	{
		// Every event is a left-button event with click count 1, so PeasyCam orbits rather than
		// zooms; zoom needs BUTTON3_DOWN_MASK.
		return new MouseEvent( sketch, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1 );
	}

	static void click( int x, int y )
	{
		// The press hits the control under (x, y), and flips it if it is a toggle; the release
		// clears ControlP5's active control.
		sketch.mousePressed( mouse( MouseEvent.MOUSE_PRESSED, x, y ) );
		sketch.mouseReleased( mouse( MouseEvent.MOUSE_RELEASED, x, y ) );
	}

	static void assertChainFollows()
	{
		// Each segment must lie exactly rootScalar from its parent's current position, within
		// 0.01.
		for( Segment segment : sketch.segmentList )
			assertEquals( sketch.rootScalar, PartsTest.distance( segment.current, segment.parentSegment.current ), 0.01f );
	}

	static float[] onScreen( Vec3D v )
	{
		// Projects through the camera matrix last set, which PeasyCam.pre() sets before each
		// frame.
		return new float[] { sketch.screenX( v.x, v.y, v.z ), sketch.screenY( v.x, v.y, v.z ) };
	}

	@Test
	public void chainFollowsTheLoopingLead() throws Exception
	{
		Vec3D lead = new Vec3D( sketch.firstSegment.current );
		frame();
		frame();
		// Two frames must move the lead's x by more than 0.01.
		assertNotEquals( lead.x, sketch.firstSegment.current.x, 0.01f );
		assertEquals( 100, sketch.segmentList.size() );
		assertChainFollows();
	}

	@Test
	public void toggleHidesAndShowsTheGuides() throws Exception
	{
		java.lang.reflect.Field isGuideVisible = NudiBranch.class.getDeclaredField( "isGuideVisible" );
		isGuideVisible.setAccessible( true );
		// Each click at (50, 20) flips the guide toggle, so two clicks restore the visible state.
		click( 50, 20 );
		assertFalse( isGuideVisible.getBoolean( sketch ) );
		click( 50, 20 );
		assertTrue( isGuideVisible.getBoolean( sketch ) );
	}

	@Test
	public void sliderTunesEverySegment() throws Exception
	{
		// A press 95 pixels right of the slider's left edge at x = 10 sets rootScalar by
		// reflection on the field; the test expects that point to map to 50.
		click( 10 + 95, 61 );
		assertEquals( 50, sketch.rootScalar, 0.01f );
		// The segments are checked only after a frame drawn with the new value.
		frame();
		for( Segment segment : sketch.segmentList )
			assertEquals( 50, segment.segmentScalar, 0.01f );
		assertChainFollows();
	}

	@Test
	public void spaceScattersTheSegmentsAndTheChainReforms() throws Exception
	{
		KeyEvent space = new KeyEvent( sketch, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' ' );
		// After the first press, each segment's previous must be the very object its parent holds
		// as current, and every coordinate must lie in [-100, 100).
		sketch.keyPressed( space );
		Vec3D scattered = new Vec3D( sketch.segmentList.get( 50 ).current );
		for( Segment segment : sketch.segmentList )
		{
			assertSame( segment.parentSegment.current, segment.previous );
			for( float component : new float[] { segment.current.x, segment.current.y, segment.current.z } )
				assertTrue( component >= -100 && component < 100 );
		}
		// A second press must move segment 50 again (exact comparison); the next frame then pulls
		// the chain back to rootScalar spacing.
		sketch.keyPressed( space );
		assertNotEquals( scattered.x, sketch.segmentList.get( 50 ).current.x, 0 );
		frame();
		assertChainFollows();
	}

	@Test
	public void leftDragOrbitsUnlessASliderIsMoving() throws Exception
	{
		Vec3D axisEnd = new Vec3D( 400, 0, 0 );
		float[] before = onScreen( axisEnd );
		// The press stores (800, 600) as PeasyCam's last point, so the drag gives dx = 100 and dy
		// = 50: yaw -1 rad and pitch +0.5 rad, applied at the next pre().
		sketch.mousePressed( mouse( MouseEvent.MOUSE_PRESSED, 800, 600 ) );
		sketch.mouseDragged( mouse( MouseEvent.MOUSE_DRAGGED, 900, 650 ) );
		sketch.mouseReleased( mouse( MouseEvent.MOUSE_RELEASED, 900, 650 ) );
		frame();
		float[] orbited = onScreen( axisEnd );
		// The projected end of the axis must move more than 10 pixels in x and y combined.
		assertTrue( Math.abs( orbited[0] - before[0] ) + Math.abs( orbited[1] - before[1] ) > 10 );
		// Inside the HUD the default camera maps a point at z = 0 to its own x and y, within half
		// a pixel.
		sketch.cam.beginHUD();
		assertEquals( 600, sketch.screenX( 600, 400, 0 ), 0.5f );
		assertEquals( 400, sketch.screenY( 600, 400, 0 ), 0.5f );
		sketch.cam.endHUD();

		// a press on the rootMaxAngle slider, at its value: ControlP5 calls controlEvent()
		sketch.mousePressed( mouse( MouseEvent.MOUSE_PRESSED, 105, 321 ) );
		// While the slider is held, the drag must leave the camera where the first drag put it.
		sketch.mouseDragged( mouse( MouseEvent.MOUSE_DRAGGED, 105, 421 ) );
		frame();
		assertArrayEquals( orbited, onScreen( axisEnd ), 0.01f );
		sketch.mouseReleased( mouse( MouseEvent.MOUSE_RELEASED, 105, 421 ) );
		// After the release, this press resets PeasyCam's last point, so the drag gives dy = 100
		// and adds 1 rad of pitch; projected y must shift by more than 1 pixel.
		sketch.mousePressed( mouse( MouseEvent.MOUSE_PRESSED, 800, 600 ) );
		sketch.mouseDragged( mouse( MouseEvent.MOUSE_DRAGGED, 800, 700 ) );
		frame();
		assertNotEquals( orbited[1], onScreen( axisEnd )[1], 1 );
		sketch.mouseReleased( mouse( MouseEvent.MOUSE_RELEASED, 800, 700 ) );
	}

}
