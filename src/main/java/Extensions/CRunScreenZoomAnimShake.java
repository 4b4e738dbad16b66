package Extensions;

// Swings around its centre by up to the amplitude on either side, so the value may go below zero.
public class CRunScreenZoomAnimShake extends CRunScreenZoomAnim
{
	private final float amplitude;
	private final int swings;
	public CRunScreenZoomAnimShake(float centre,float amplitude,int duration,int extra)
	{
		super(centre,duration);
		this.amplitude=amplitude;
		this.swings=extra;
	}
	@Override
	protected float value(float t)
	{
		return end+amplitude*(float)Math.sin(2*Math.PI*swings*t);
	}
}
