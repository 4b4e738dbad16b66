package Extensions;

// Eases in and out along the linear path: slow at the start and at the end, fastest halfway.
public class CRunScreenZoomAnimSmooth extends CRunScreenZoomAnimLinear
{
	public CRunScreenZoomAnimSmooth(float from,float to,int duration)
	{
		super(from,to,duration);
	}
	@Override
	protected float value(float t)
	{
		return super.value(t*t*(3-2*t));
	}
}
