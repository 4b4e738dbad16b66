package Extensions;

import Frame.CLayer;

/**
 * An animation of one property, started from the property's current value so that it begins
 * without a jump. handleRunObject calls animate once a frame and writes what it returns into the
 * property. The extra value of an elastic animation is how many times it swings past its end
 * value before it settles; that of a shake is how many full swings it makes in its duration, so
 * the larger it is, the faster it shakes.
 */
public abstract class CRunScreenZoomAnim
{
	// The animated layer, for a layer animation; null for a screen animation.
	public CLayer layer=null;
	public boolean completed=false;
	protected final float end;
	private final int duration;
	private int frame=0;
	CRunScreenZoomAnim(float end,int duration)
	{
		this.end=end;
		this.duration=duration;
	}
	/**
	 * Counts one frame and returns the value for it. On the frame the duration is reached, or on
	 * the first one when the duration is 0 or less, it returns the end value exactly and completes.
	 */
	public float animate()
	{
		frame++;
		if (frame>=duration)
		{
			completed=true;
			return end;
		}
		return value((float)frame/duration);
	}
	// The value at the given part of the duration, from 0 to 1.
	protected abstract float value(float t);
}
