package Extensions;

// Moves evenly from its start value to its end value.
public class CRunScreenZoomAnimLinear extends CRunScreenZoomAnim
{
	private final float from;
	private final float to;
	public CRunScreenZoomAnimLinear(float from,float to,int duration)
	{
		super(to,duration);
		this.from=from;
		this.to=to;
	}
	@Override
	protected float value(float t)
	{
		return from+(to-from)*t;
	}
}
