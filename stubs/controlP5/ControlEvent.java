/*
 * Stand-in for ControlP5's ControlEvent, which no registry serves: what ControlP5 hands to the
 * sketch's controlEvent() after a control has changed.
 */
package controlP5;

/**
 * Empty here; ControlP5's ControlEvent carries the name and value of the control.
 */
public class ControlEvent
{
}
