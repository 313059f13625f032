/*
 * Stand-in for toxiclibs' Ray3D, which no registry serves: the vector part is the origin, and it
 * keeps a unit direction.
 */
package toxi.geom;

public class Ray3D extends Vec3D
{
	protected Vec3D dir = new Vec3D( Y_AXIS );

	public Ray3D()
	{
	}

	public Ray3D( float x, float y, float z, Vec3D direction )
	{
		super( x, y, z );
		setDirection( direction );
	}

	public Ray3D( Vec3D origin, Vec3D direction )
	{
		this( origin.x, origin.y, origin.z, direction );
	}

	public Ray3D setDirection( Vec3D direction )
	{
		dir = direction.getNormalized();
		return this;
	}

	public Vec3D getDirection()
	{
		return new Vec3D( dir );
	}

}
