import controlP5.ControlEvent;
import controlP5.ControlP5;

import java.awt.Dimension;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

import peasy.PeasyCam;

import processing.core.PApplet;
import processing.opengl.PGraphicsOpenGL;

import toxi.geom.Ray3D;
import toxi.geom.Vec3D;
import toxi.processing.ToxiclibsSupport;

/**
 * Sketch entry point: a fixed lead point moves along a path and a chain of segments follows it,
 * each rendered as wing lines back to its parent.
 */
public class NudiBranch extends PApplet {

	Guides guides;

	PeasyCam cam;

	int totalSegments = 100;

	Segment firstSegment;

	ArrayList<Segment> segmentList = new ArrayList<Segment>();

	/** Shortcut for System.out.print. */
	private static PrintStream out = System.out;

	public static ToxiclibsSupport gfx;

	private Vec3D leadPoint;

	GL gl;

	GLU glu;

	ControlP5 controlP5;

	private boolean isGuideVisible;

	public static void main( String args[] )
	{
		PApplet.main( new String[] { "NudiBranch" } );
	}

	/** Called once at the beginning of the sketch. */
	public void setup()
	{
		// OPENGL is required: setup() later casts g to PGraphicsOpenGL to read its GL handles.
		size( 1200, 800, OPENGL );
	
		setSize(new Dimension(1200, 800));

		// set initial background
		background( 0 );

		// initialize the peasycam library
		// HOW TO USE PEASYCAM:
		// all camera manipulation is controlled by the mouse, but the HUD won't
		// be affected if drawn after calling cam.beginHUD() and cam.endHUD()
		cam = new PeasyCam( this, 1000 );
		cam.lookAt( 0, 0, 0, 0 );

		createControls();


		gfx = new ToxiclibsSupport( this );
		
		guides = new Guides( this );

		//Setup various components.
		firstSegment = new Segment( this );
		firstSegment.seed = 0;
		firstSegment.seedNormal = 0;
		// The root points at itself, so anything reading parentSegment on it never gets null.
		firstSegment.parentSegment = firstSegment;

		for( int i = 0; i < totalSegments; i++ )
		{
			Segment segment = new Segment( this );
			segment.seed = i+1;
			segment.seedNormal = (float) (i+1) / totalSegments;
			// Each segment follows the one made before it, so the list forms a chain from
			// firstSegment. seedNormal runs from 1/100 up to 1.0.
			if( i == 0 )
				segment.parentSegment = firstSegment;
			else
				segment.parentSegment = segmentList.get( segmentList.size() - 1 );
			segment.randomizeCurrentControls();
			// Must follow randomizeCurrentControls() on the parent, since it keeps references to
			// the parent's current objects.
			segment.setPreviousControls();
			segmentList.add( segment );
		}
		
		gl = ((PGraphicsOpenGL)g).gl;
		glu = ((PGraphicsOpenGL)g).glu;

		leadPoint = new Ray3D();

	}



	/** Called once per frame from within PApplet.handleDraw(). */
	public void draw()
	{
		// erase the display to black
		background( 0 );

		// tell the HUD library to start drawing - A MUST HAVE
	    cam.beginHUD();

		guides.draw2DScope();

		// tell the controlP5 library to draw its controls
		// this needs to be done withing a beginHUD-endHUD pair
		controlP5.draw();

		// Runs every frame so slider values and frameCount reach every segment before parse() uses
		// them.
		updateControlParams();

		cam.endHUD();

		if( isGuideVisible )
		{
			// Drawn after endHUD(), so the axes follow the camera.
			guides.draw3DAxes( 400 );
		}

		// the leading point follows a looping path driven by frameCount
		float sizer = 400.0f;
		// With 0.0025 per frame, x has period 1600 frames and y and z 800, tracing a closed loop
		// with radius 400.
		float speeder = frameCount * 0.0025f;

		leadPoint.x = sin( PI * speeder * 0.5f ) * sizer + 0;
		leadPoint.y = cos( PI * speeder ) * sizer + 0;
		leadPoint.z = sin( PI * speeder ) * sizer + 0;

		setLineStyle( 5, 0xffff6600, 1 );
		gfx.point( leadPoint );
		firstSegment.current.set( leadPoint );
		firstSegment.previous.set( leadPoint );
		// The lead is updated before the loop so the first segment follows this frame's position.
		// Parsing in list order lets each segment read a parent already updated this frame.
		firstSegment.parse();

		for( Segment segment : segmentList )
		{
			segment.parse();
			segment.draw( gfx );
		}

	}

	/** Called whenever a key is pressed. */
	public void keyPressed()
	{
		// space resets the segment controls
		if( key == ' ' )
		{
			reset();
		}
	}

	public void reset()
	{
		for( Segment segment : segmentList )
		{
			segment.randomizeCurrentControls();
			segment.setPreviousControls();
		}
	}

	/**
	 * Unprojects the mouse position into 3D space using the depth buffer value under the cursor.
	 */
	float[] getMouse3D()
	{
		( (PGraphicsOpenGL) g ).beginGL();
		int[] viewport = new int[4];
		double modelview[] = new double[16];
		double projection[] = new double[16];

		//system vars
		gl.glGetIntegerv( GL.GL_VIEWPORT, viewport, 0 );
		gl.glGetDoublev( GL.GL_PROJECTION_MATRIX, projection, 0 );
		gl.glGetDoublev( GL.GL_MODELVIEW_MATRIX, modelview, 0 );

		//get the actual zpos
		FloatBuffer fb = ByteBuffer.allocateDirect( 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		// OpenGL puts the window origin at the bottom-left, so the mouse y is flipped.
		gl.glReadPixels( mouseX, height - mouseY, 1, 1, GL.GL_DEPTH_COMPONENT, GL.GL_FLOAT, fb );
		fb.rewind();

		//compute the 3D point
		double[] mousePosArr = new double[4];
		glu.gluUnProject( mouseX, height - mouseY, fb.get( 0 ), modelview, 0, projection, 0, viewport, 0, mousePosArr, 0 );

		( (PGraphicsOpenGL)g ).endGL();

		return new float[] { (float)mousePosArr[0], (float)mousePosArr[1], (float)mousePosArr[2] };
	}

	/**
	 * These fields are bound by name to the ControlP5 sliders made in createControls(); renaming
	 * one breaks its slider.
	 */
	public float rootScalar = 10;

	public float rootFrameCountScalar = 0;

	public float rootSeedNormalScalar = 0;

	public float rootLayerRadiusOffset = 0;

	public float rootLayerRadiusScalar = 250;

	public float rootLayerSpeedOffset = 5;

	public float rootFlappingSpeedOffset = -0.04f;

	public float rootFlappingSpeedNormal = 0.02f;

	public float rootMaxAngle = 180;

	private void updateControlParams()
	{
		for( Segment segment : segmentList )
		{
			segment.segmentScalar = rootScalar;
			segment.frameCount = frameCount;
			segment.frameCountScalar = rootFrameCountScalar;
			segment.seedNormalScalar = rootSeedNormalScalar;
			segment.layerRadiusOffset = rootLayerRadiusOffset;
			segment.layerRadiusScalar = rootLayerRadiusScalar;
			segment.layerSpeedOffset = rootLayerSpeedOffset;
			segment.flappingSpeedNormal = rootFlappingSpeedNormal;
			segment.flappingSpeedOffset = rootFlappingSpeedOffset;
			segment.maxAngle = rootMaxAngle;
		}
	}

	private void createControls()
	{
		isGuideVisible = true;

		// create the ControlP5 instance that holds all the controls
		controlP5 = new ControlP5( this );

		// stop controlP5 from drawing automatically so it can be drawn
		// explicitly inside the HUD with controlP5.draw()
		controlP5.setAutoDraw( false );

		// fields for explaining margin, spacing, padding, etc
		// they make it easier to add an element chronologically (in terms of flow down the page)
		// without having to recalculate the new offsets
		// they also make it easier to resituate or replace elements without throwing edits everywhere
		int offsetX = 10;
		// Each control moves offsetY down by its height plus margin; sliderHeightSpread adds a gap
		// between groups.
		int offsetY = 10;
		int buttonWidth = 100;
		int buttonHeight = 20;
		int buttonMargin = 5;
		int sliderWidth = 190;
		int sliderHeight = 12;
		int sliderHeightSpread = 20;

		//Add each controller, offsetting the next ouside the preceding control's bounding box with margins.

		controlP5.addToggle( "toggleIsGuideVisible" , isGuideVisible , offsetX , offsetY , buttonWidth , buttonHeight );

		offsetY += buttonHeight + buttonMargin + sliderHeightSpread;

		controlP5.addSlider( "rootScalar", 0, 100, rootScalar, offsetX, offsetY, sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider( "rootFrameCountScalar" , -0.25f , 0.25f , rootFrameCountScalar , offsetX , offsetY , sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider( "rootSeedNormalScalar" , 0f , 360f , rootSeedNormalScalar , offsetX , offsetY , sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		offsetY += sliderHeightSpread;

		controlP5.addSlider( "rootLayerRadiusOffset", 0, 500, rootLayerRadiusOffset, offsetX, offsetY, sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider( "rootLayerRadiusScalar", -500, 500, rootLayerRadiusScalar, offsetX, offsetY, sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider( "rootLayerSpeedOffset", 0, 15, rootLayerSpeedOffset, offsetX, offsetY, sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		offsetY += sliderHeightSpread;

		controlP5.addSlider( "rootFlappingSpeedNormal", 0, 1f, rootFlappingSpeedNormal, offsetX, offsetY, sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		controlP5.addSlider( "rootFlappingSpeedOffset", -1f, 1f, rootFlappingSpeedOffset, offsetX, offsetY, sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		offsetY += sliderHeightSpread;

		controlP5.addSlider( "rootMaxAngle", 0f, 360f, rootMaxAngle, offsetX, offsetY, sliderWidth, sliderHeight );

		offsetY += buttonHeight + buttonMargin;

		offsetY += sliderHeightSpread;
	}

	/**
	 * Call back method for toggle control toggleIsGuideVisible.
	 * @param theFlag Boolean value of control.
	 */
	public void toggleIsGuideVisible( boolean theFlag ) {
		// Called by ControlP5 by name for the toggle "toggleIsGuideVisible".
		isGuideVisible = theFlag;
	}

	/**
	 * Automatically called every time a controller has changed its value.
	 * A slider is a controller, a button is a controller.
	 * @param theEvent ControlP5 event context information
	 */
	public void controlEvent( ControlEvent theEvent )
	{
		// keep the PeasyCam from moving while the mouse moves sliders
		// the cam is re-enabled in the mouse released handler below
		cam.setActive( false );
		
	}

	/**
	 * PeasyCam mouse release workaround for ControlEvent listener calling.
	 */
	public void mouseReleased()
	{
		// re-enable the cam
		cam.setActive( true );
	}

	public void setLineStyle( int weightParam, int colorParam, float alphaParam )
	{
		noFill();
		strokeWeight( weightParam );
		// alphaParam is a 0..1 fraction scaled to 0..255, e.g. 0.5 gives 127.5.
		stroke( colorParam, 255 * alphaParam );
	}

}
