/*
 * Checks each animation kind through animate alone. run steps an animation to its last frame,
 * which must give the end value exactly and complete it, and returns the least and greatest values
 * seen, which the second test checks against each kind's rule.
 */
package Extensions;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CRunScreenZoomAnimTest
{
	// Runs the animation for its whole duration and returns the least and greatest values seen.
	private static float[] run(CRunScreenZoomAnim anim,int duration,float end)
	{
		float[] range={Float.MAX_VALUE,-Float.MAX_VALUE};
		for (int frame=1;frame<duration;frame++)
		{
			float value=anim.animate();
			range[0]=Math.min(range[0],value);
			range[1]=Math.max(range[1],value);
			assertFalse(anim.completed);
		}
		assertEquals(end,anim.animate(),0.0f);
		assertTrue(anim.completed);
		return range;
	}
	@Test
	public void eachKindEndsExactlyOnItsEndValueAtItsDuration()
	{
		run(new CRunScreenZoomAnimLinear(0.1f,0.7f,7),7,0.7f);
		run(new CRunScreenZoomAnimSmooth(0.1f,0.7f,7),7,0.7f);
		run(new CRunScreenZoomAnimElastic(0.1f,0.7f,7,3),7,0.7f);
		run(new CRunScreenZoomAnimShake(0.3f,5.0f,7,2),7,0.3f);
		// A duration of 0 or less completes on the first frame.
		run(new CRunScreenZoomAnimSmooth(1.0f,2.0f,0),1,2.0f);
		run(new CRunScreenZoomAnimShake(1.0f,2.0f,-5,1),1,1.0f);
	}
	@Test
	public void eachKindMovesByItsOwnRule()
	{
		CRunScreenZoomAnim linear=new CRunScreenZoomAnimLinear(0.0f,8.0f,4);
		CRunScreenZoomAnim smooth=new CRunScreenZoomAnimSmooth(0.0f,8.0f,4);
		assertEquals(2.0f,linear.animate(),0.0001f);
		// Smooth at t = 1/4 goes 1/16 × 2.5 = 0.15625 of the way, 1.25 of 8.
		assertEquals(1.25f,smooth.animate(),0.0001f);
		assertEquals(4.0f,smooth.animate(),0.0001f);
		assertEquals(6.75f,smooth.animate(),0.0001f);
		float[] elastic=run(new CRunScreenZoomAnimElastic(0.0f,8.0f,20,2),20,8.0f);
		// With two swings the elastic goes past 8 at t = 1/2: 8 × (1 + 1/4) = 10.
		assertTrue(elastic[1]>8.0f&&elastic[0]>=0.0f);
		float[] shake=run(new CRunScreenZoomAnimShake(2.0f,5.0f,20,3),20,2.0f);
		// The shake spans 2 ± 5: frame 5 of 20 has sine −1, giving −3.
		assertTrue(shake[0]<0.0f&&shake[0]>=-3.0f&&shake[1]>6.5f&&shake[1]<=7.0f);
	}
}
