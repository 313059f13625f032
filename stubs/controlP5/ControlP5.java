/*
 * Stand-in for the ControlP5 library, which no registry serves: toggles and sliders that draw
 * themselves, take the sketch's mouse and pass each change to the sketch by name.
 */
package controlP5;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;

public class ControlP5
{
	/** A toggle, or a slider with its range. */
	class Control
	{
		String name;
		boolean isToggle;
		float min, max, value;
		int x, y, w, h;
	}

	PApplet parent;

	PFont font;

	ArrayList<Control> controls = new ArrayList<Control>();

	/** The slider being dragged. */
	Control active;

	public ControlP5( PApplet applet )
	{
		parent = applet;
		font = parent.createFont( "SansSerif", 10 );
		parent.registerMouseEvent( this );
		parent.registerDraw( this );
	}

	/** While on, the controls are drawn after each of the sketch's frames. */
	public void setAutoDraw( boolean isAutoDraw )
	{
		if( isAutoDraw )
			parent.registerDraw( this );
		else
			parent.unregisterDraw( this );
	}

	public void addToggle( String name, boolean value, int x, int y, int w, int h )
	{
		add( name, true, 0, 1, value ? 1 : 0, x, y, w, h );
	}

	public void addSlider( String name, float min, float max, float value, int x, int y, int w, int h )
	{
		add( name, false, min, max, value, x, y, w, h );
	}

	void add( String name, boolean isToggle, float min, float max, float value, int x, int y, int w, int h )
	{
		Control control = new Control();
		control.name = name;
		control.isToggle = isToggle;
		control.min = min;
		control.max = max;
		control.value = value;
		control.x = x;
		control.y = y;
		control.w = w;
		control.h = h;
		controls.add( control );
	}

	public void draw()
	{
		parent.pushStyle();
		parent.textFont( font );
		parent.textMode( PApplet.SCREEN );
		parent.stroke( 0, 116, 217 );
		for( Control control : controls )
		{
			parent.fill( 0, 45, 90 );
			parent.rect( control.x, control.y, control.w, control.h );
			parent.fill( 0, 116, 217 );
			parent.rect( control.x, control.y, control.w * ( control.value - control.min ) / ( control.max - control.min ), control.h );
			parent.fill( 255 );
			parent.text( control.isToggle ? control.name : control.name + " " + control.value, control.x + control.w + 5, control.y + control.h );
		}
		parent.popStyle();
	}

	public void mouseEvent( MouseEvent event )
	{
		if( event.getID() == MouseEvent.MOUSE_PRESSED )
		{
			active = null;
			for( Control control : controls )
			{
				if( event.getX() >= control.x && event.getX() < control.x + control.w && event.getY() >= control.y && event.getY() < control.y + control.h )
					active = control;
			}
			if( active != null )
				change( active, event.getX() );
		}
		else if( event.getID() == MouseEvent.MOUSE_DRAGGED && active != null && !active.isToggle )
			change( active, event.getX() );
		else if( event.getID() == MouseEvent.MOUSE_RELEASED )
			active = null;
	}

	/**
	 * Flips a toggle and calls the sketch's method of its name, or sets a slider from the mouse's x
	 * and the sketch's field of its name; then calls the sketch's controlEvent().
	 */
	void change( Control control, int mouseX )
	{
		try
		{
			if( control.isToggle )
			{
				control.value = 1 - control.value;
				parent.getClass().getMethod( control.name, boolean.class ).invoke( parent, control.value > 0 );
			}
			else
			{
				float share = PApplet.constrain( (float) ( mouseX - control.x ) / control.w, 0, 1 );
				control.value = control.min + share * ( control.max - control.min );
				// Only a public float field of that name is set; ControlP5 can also call a method
				// of that name.
				parent.getClass().getField( control.name ).setFloat( parent, control.value );
			}
			parent.getClass().getMethod( "controlEvent", ControlEvent.class ).invoke( parent, new ControlEvent() );
		}
		catch( ReflectiveOperationException e )
		{
			throw new RuntimeException( e );
		}
	}

}
