/*
 * Stand-in for toxiclibs' MathUtils, which no registry serves: the one function this sketch calls.
 */
package toxi.math;

public class MathUtils
{
	public static float sin( float theta )
	{
		return (float) Math.sin( theta );
	}

}
