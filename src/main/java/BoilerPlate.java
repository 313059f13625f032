public class BoilerPlate {

	/** String value for use in console logging to direct the traces to the appropriate class. */
	String scope = new String();

	/**
	 * Allow us to assign the current class to the scope for console logging.
	 * @param name String value of the containing class where this function is called.
	 */
	public void setScope(String name)
	{
		// The trailing dot separates the class name from whatever value tracer() prints after it.
		scope = name + ".";
	}

	/** Signal a void method as having run. */
	public void tracer() { System.out.println(); }

	/** Print the value of a boolean. */
	public void tracer( boolean x ) { System.out.println(scope + x); }

	/** Print the value of a char. */
	public void tracer( char x ) { System.out.println(scope + x); }

	/** Print the value of a char array. */
	public void tracer( char[] x ) { System.out.println(scope + new String(x)); }

	/** Print the value of a double. */
	public void tracer( double x ) { System.out.println(scope + x); }

	/** Print the value of a float. */
	public void tracer( float x ) { System.out.println(scope + x); }

	/** Print the value of an int. */
	public void tracer( int x ) { System.out.println(scope + x); }

	/** Print the value of a long. */
	public void tracer( long x ) { System.out.println(scope + x); }

	/** Print the value of an Object. */
	public void tracer( Object x ) { System.out.println(scope + x); }

	/** Print the value of a String. */
	public void tracer( String x ) { System.out.println(scope + x + "()"); }

	/**
	 * Returns a float in [min, max), since Math.random() is in [0, 1); e.g. min -1, max 1 and a
	 * draw of 0.75 gives 0.5. Swapped bounds give a value in (max, min].
	 */
	public float getRandom(float min, float max)
	{
		float normalRand = (float) Math.random();
		return normalRand * (max - min) + min;
	}

}
