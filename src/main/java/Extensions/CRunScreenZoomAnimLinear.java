package Extensions;

// Moves evenly from its start value to its end value.
public class CRunScreenZoomAnimLinear extends CRunScreenZoomAnim
{
	private final float from;
	public CRunScreenZoomAnimLinear(float from,float to,int duration)
	{
		super(to,duration);
		this.from=from;
	}
	@Override
	protected float value(float t)
	{
		return from+(end-from)*t;
	}
}
