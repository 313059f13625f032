/*
 * Models one link of a chain that trails its parentSegment at a fixed distance and carries two
 * wings of layered points arranged around its direction. parse moves current to segmentScalar
 * units from the parent, then fills segmentPoints. draw joins each point to the parent's matching
 * point. A parent must be parsed before its child each frame, since parse reads the parent's
 * current and draw reads the parent's points.
 */
import processing.core.PApplet;

import toxi.geom.Ray3D;
import toxi.geom.Vec3D;
import toxi.math.MathUtils;
import toxi.processing.ToxiclibsSupport;

public class Segment extends BoilerPlate {

	PApplet parent;

	public int seed = 0;

	public float seedNormal = 0;

	public Ray3D currentRotator;

	public Ray3D currentArbitrary;

	public Ray3D currentTangent;

	public Vec3D currentDirection;

	public Ray3D current;

	public Vec3D previousDirection;

	public Ray3D previous;

	public Segment parentSegment;

	//controls
	public int totalWings = 2;

	public int totalLayers = 20;

	public int frameCount;

	public float frameCountScalar;

	public float segmentScalar;

	public float seedNormalScalar;

	public float layerRadiusOffset;

	public float layerRadiusScalar;

	public float layerSpeedOffset;

	public float flappingSpeedOffset;

	public float flappingSpeedNormal;

	public float maxAngle;

	/**
	 * Sized from totalWings and totalLayers at construction (2 by 20). Changing those counts later
	 * leaves the array at that size while the loops use the new counts.
	 */
	public Vec3D[][] segmentPoints = new Vec3D[totalWings][totalLayers];

	Segment( PApplet applet ) {
		parent = applet;
		setScope( "Segment" );
		currentDirection = new Vec3D();
		current = new Ray3D();
		previousDirection = new Vec3D();
		previous = new Ray3D();

		currentArbitrary = new Ray3D( new Vec3D(), Vec3D.Y_AXIS );
		currentTangent = new Ray3D();
		currentRotator = new Ray3D();

		for( int i = 0; i < totalWings; i++ ) {
			for( int j = 0; j < totalLayers; j++ ) {
				segmentPoints[i][j] = new Vec3D();
			}
		}
	}

	/**
	 * Scatters the segment: direction components in [-1, 1) and position components in [-100, 100).
	 */
	public void randomizeCurrentControls() {
		float r = 1.0f;
		currentDirection = new Vec3D( getRandom( -r, r ), getRandom( -r, r ), getRandom( -r, r ) );
		r = 100.0f;
		current = new Ray3D( getRandom( -r, r ), getRandom( -r, r ), getRandom( -r, r ), currentDirection );
	}

	/**
	 * previous and previousDirection become the parent's own objects, not copies.
	 */
	public void setPreviousControls() {
		previousDirection = parentSegment.currentDirection;
		previous = parentSegment.current;
	}

	public void parse() {
		//Direction and vecetor components.
		previousDirection.set( parentSegment.currentDirection );
		previous.set( parentSegment.current );
		// Keeps current exactly segmentScalar from previous along their old line. For example,
		// previous (0,0,0), current (30,40,0) and segmentScalar 10 give an offset of (30,40,0),
		// which is rescaled to (6,8,0) and then added back.
		current.set( current.sub( previous ) );
		current.normalizeTo( segmentScalar );
		current.addSelf( previous );
		current.setDirection( previous.sub( current ) );
		currentArbitrary.set( current );
		currentTangent.set( current );
		currentRotator.set( current );

		Vec3D currentVec = new Vec3D( current );
		Vec3D dirVec = new Vec3D( current.getDirection() );

		// Crossing currentArbitrary's direction, built as the Y axis, with the segment direction
		// gives a spoke perpendicular to the segment that each point is rotated from. The cross
		// product vanishes when the segment lies along Y.
		Vec3D crossVec = currentArbitrary.getDirection().cross( dirVec.getNormalized() ).normalize();

		for( int i = 0; i < totalWings; i++ ) {
			for( int j = 0; j < totalLayers; j++ ) {
				float wingPercentage = (float) i / totalWings;
				float layerPercentage = (float) j / totalLayers;

				float angleInRads = 2.f * PApplet.PI * wingPercentage;
				angleInRads += seedNormal * seedNormalScalar;
				angleInRads += frameCount * frameCountScalar;

				//rotation in radians
				float flappingSpeed = flappingSpeedNormal;
				flappingSpeed += seedNormal * flappingSpeedOffset * 0.01f;
				flappingSpeed *= frameCount;
				flappingSpeed += (1.0f - layerPercentage) * layerSpeedOffset;
				// The range is -maxAngle for even wings and +maxAngle for odd ones, so the two
				// wings flap in mirror image.
				float flappingRange = maxAngle * ( i % 2 * 2 - 1 );
				// PI/360 turns the range in degrees into half that angle in radians, so maxAngle
				// 180 swings a wing up to ±PI/2. Multiplying by layerPercentage below keeps layer
				// 0 still.
				float rangeOffsetInRads = MathUtils.sin( flappingSpeed ) * flappingRange / 360.0f * PApplet.PI;
				angleInRads += rangeOffsetInRads * layerPercentage;
				Vec3D rotVec = crossVec.getRotatedAroundAxis( dirVec, angleInRads );

				//transformation with offsets
				float layerRadius = layerRadiusScalar * layerPercentage;
				layerRadius += layerRadiusOffset;
				// The sine tapers the radius along the chain: it is 0 at seedNormal 0 and peaks at
				// 0.5. For example, layerRadiusScalar 250, offset 0 and layer 10 of 20 give a
				// radius of 125 there.
				layerRadius *= MathUtils.sin( seedNormal * PApplet.PI );

				Vec3D point = new Vec3D( rotVec );
				point.scaleSelf( layerRadius );
				point.addSelf( currentVec );
				segmentPoints[i][j].set( point );
			}
		}
	}

	public void draw( ToxiclibsSupport gfx ) {
		parent.noFill();
		for( int i = 0; i < totalWings; i++ ) {
			for( int j = 0; j < totalLayers; j++ ) {
				float layerPercentage = (float) j / totalLayers;

				// This works out to 1 - layerPercentage, so lines are opaque at layer 0 and 0.05
				// at layer 19.
				float lineAlpha = ( 1.0f - seedNormal * 0.0f ) * ( 1.0f - layerPercentage );

				Vec3D currentPoint = new Vec3D( segmentPoints[i][j] );
				currentPoint.add( current );
				Vec3D parentPoint = new Vec3D( parentSegment.segmentPoints[i][j] );
				parentPoint.add( previous );


				this.setLineStyle( 1, 0xff00ffff, lineAlpha ); // cyan
				gfx.line( currentPoint, parentPoint );
			}
		}
	}

	public void setLineStyle( int weightParam, int colorParam, float alphaParam ) {
		parent.noFill();
		parent.strokeWeight( weightParam );
		parent.stroke( colorParam, 255 * alphaParam );
	}

}
