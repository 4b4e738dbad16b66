package Extensions;

// Swings past its end value and back in ever smaller swings, and settles on it.
public class CRunScreenZoomAnimElastic extends CRunScreenZoomAnimLinear
{
	private final int swings;
	public CRunScreenZoomAnimElastic(float from,float to,int duration,int extra)
	{
		super(from,to,duration);
		this.swings=extra;
	}
	@Override
	protected float value(float t)
	{
		// The distance left to the end value shrinks to nothing while it changes side once for
		// each swing.
		return super.value(1-(float)(Math.cos(swings*Math.PI*t)*(1-t)*(1-t)));
	}
}
