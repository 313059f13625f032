/*
 * Stand-in for toxiclibs' Vec3D, which no registry serves: a 3D vector with the members this
 * sketch calls. Methods named ...Self, normalize() and normalizeTo() change this vector; the
 * others return a new one. A zero vector stays zero when normalized.
 */
package toxi.geom;

/**
 * Without equals(), vectors compare by identity here; toxiclibs' Vec3D compares x, y and z.
 */
public class Vec3D
{
	public static final Vec3D Y_AXIS = new Vec3D( 0, 1, 0 );

	public float x, y, z;

	public Vec3D()
	{
	}

	public Vec3D( float x, float y, float z )
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3D( Vec3D v )
	{
		this( v.x, v.y, v.z );
	}

	public Vec3D set( Vec3D v )
	{
		x = v.x;
		y = v.y;
		z = v.z;
		return this;
	}

	public Vec3D add( Vec3D v )
	{
		return new Vec3D( x + v.x, y + v.y, z + v.z );
	}

	public Vec3D sub( Vec3D v )
	{
		return new Vec3D( x - v.x, y - v.y, z - v.z );
	}

	public Vec3D cross( Vec3D v )
	{
		return new Vec3D( y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x );
	}

	public Vec3D addSelf( Vec3D v )
	{
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Vec3D scaleSelf( float s )
	{
		x *= s;
		y *= s;
		z *= s;
		return this;
	}

	public Vec3D normalizeTo( float len )
	{
		float mag = (float) Math.sqrt( x * x + y * y + z * z );
		return mag > 0 ? scaleSelf( len / mag ) : this;
	}

	public Vec3D normalize()
	{
		return normalizeTo( 1 );
	}

	public Vec3D getNormalized()
	{
		return new Vec3D( this ).normalize();
	}

	/** Turns by theta radians around axis, right-handed (Rodrigues' rotation formula). */
	public Vec3D getRotatedAroundAxis( Vec3D axis, float theta )
	{
		Vec3D k = axis.getNormalized();
		float cos = (float) Math.cos( theta );
		float dot = k.x * x + k.y * y + k.z * z;
		Vec3D rotated = new Vec3D( this ).scaleSelf( cos );
		rotated.addSelf( k.cross( this ).scaleSelf( (float) Math.sin( theta ) ) );
		return rotated.addSelf( k.scaleSelf( dot * ( 1 - cos ) ) );
	}

}
