/*
 * Drives the zoom extension through the stub engine objects and checks what it writes.
 * createObject builds a 640 by 480 run header with two counting layers and loads stored settings.
 * Each test then issues actions through act and steps frames through handleRunObject. It reads the
 * screen values in rh.rhApp, the layer fields, how often each layer was recomputed, and the events
 * that the stub header records as a code and whether the condition held. A layer expression takes
 * its name from ho.expParams, so the name is queued just before each call.
 */
package Extensions;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import Actions.CActExtension;

import Conditions.CCndExtension;

import Expressions.CValue;

import Frame.CLayer;

import Params.CPositionInfo;

import RunLoop.CApp;

import RunLoop.CCreateObjectInfo;

import RunLoop.CObjectHeader;

import RunLoop.CRunHeader;

import Services.CBinaryFile;

import java.nio.ByteBuffer;

import java.nio.ByteOrder;

import java.util.Arrays;

import java.util.List;

import org.junit.Before;

import org.junit.Test;

public class CRunScreenZoomTest
{
	// A layer that counts how often it is recomputed.
	static class CCountedLayer extends CLayer
	{
		int transformations;
		CCountedLayer(String name)
		{
			pName=name;
		}
		@Override
		public void calculateTransformation(CApp app)
		{
			transformations++;
		}
	}
	private final CRunHeader rh=new CRunHeader();
	private final CObjectHeader ho=new CObjectHeader();
	private final CRunScreenZoom zoom=new CRunScreenZoom();
	private final CCountedLayer back=new CCountedLayer("Back");
	private final CCountedLayer front=new CCountedLayer("Front");
	@Before
	public void createObject()
	{
		rh.rhApp.gaCxWin=640;
		rh.rhApp.gaCyWin=480;
		// The frame's array holds a null slot past its used layers.
		rh.rhFrame.layers=new CLayer[] {back,front,null};
		rh.rhFrame.nLayers=2;
		ho.hoAdRunHeader=rh;
		ho.ext=zoom;
		zoom.rh=rh;
		zoom.ho=ho;
		// Stored scales 1 and 2, angle 30.5, pivot X 100, and the centre value for the rest.
		int centre=124076833;
		ByteBuffer data=ByteBuffer.allocate(52).order(ByteOrder.LITTLE_ENDIAN);
		data.position(16);
		// The eight bytes of putLong(-1) are passed over on loading, as the angle read back as
		// 30.5 shows.
		data.putFloat(1.0f).putFloat(2.0f).putLong(-1).putFloat(30.5f).putInt(100).putInt(centre).putInt(centre).putInt(centre);
		zoom.createRunObject(new CBinaryFile(data.array()),new CCreateObjectInfo(),0);
	}
	private void act(int num,Object... params)
	{
		zoom.action(num,new CActExtension(params));
	}
	private void frames(int count)
	{
		for (int n=0;n<count;n++)
		{
			zoom.handleRunObject();
		}
	}
	private double exp(int num)
	{
		return zoom.expression(num).getDouble();
	}
	/**
	 * The expression polls its name from the queue, so each call uses up the name pushed here.
	 */
	private double layerExp(int num,String name)
	{
		ho.expParams.add(new CValue(name));
		return exp(num);
	}
	/**
	 * Stores the name for every layer event code from CND_LAANGLEOVER up to but not including
	 * CND_LAST; the screen codes get no entry, so their conditions are handed null.
	 */
	private void layerConditionsCompareWith(String name)
	{
		for (int code=CRunScreenZoom.CND_LAANGLEOVER;code<CRunScreenZoom.CND_LAST;code++)
		{
			ho.cndParams.put(code,new CCndExtension(name));
		}
	}
	@Test
	public void loadsStoredSettingsAndRecomputesEveryLayerOnTheFirstFrame()
	{
		CApp app=rh.rhApp;
		// The uniform scale is the mean of the axes, (1 + 2) / 2 = 1.5. Each centre value becomes
		// half the window on its axis: 240 for the Y pivot, and 320 and 240 for the destination.
		assertEquals(Arrays.asList(1.0f,2.0f,1.5f,30.5f),Arrays.asList(app.scScaleX,app.scScaleY,app.scScale,app.scAngle));
		assertEquals(Arrays.asList(100,240,320,240),Arrays.asList(app.scXSpot,app.scYSpot,app.scXDest,app.scYDest));
		frames(1);
		// The first frame recomputes each used layer once; a frame with nothing changed recomputes
		// none.
		assertEquals(Arrays.asList(1,1),Arrays.asList(back.transformations,front.transformations));
		frames(1);
		assertEquals(1,back.transformations);
	}
	@Test
	public void screenSetActionsShowAtTheNextFrame()
	{
		frames(1);
		act(CRunScreenZoom.ACT_SCANGLE,45.0f);
		act(CRunScreenZoom.ACT_SCSCALE,2.0f);
		act(CRunScreenZoom.ACT_SCXSCALE,3.0f);
		act(CRunScreenZoom.ACT_SCYSCALE,4.0f);
		assertEquals(Arrays.asList(45.0f,2.0f,3.0f,4.0f),Arrays.asList(rh.rhApp.scAngle,rh.rhApp.scScale,rh.rhApp.scScaleX,rh.rhApp.scScaleY));
		// Setting a screen value does not recompute the layers at once; the next frame does.
		assertEquals(1,back.transformations);
		frames(1);
		assertEquals(2,back.transformations);
	}
	@Test
	public void screenPivotAndDestinationSetByPositionXAndY()
	{
		// A position sets both coordinates and an X or Y action then overrides one: pivot (10,20)
		// then X 30 gives (30,20).
		act(CRunScreenZoom.ACT_SCPIVOT,new CPositionInfo(10,20));
		act(CRunScreenZoom.ACT_SCXPIVOT,30);
		act(CRunScreenZoom.ACT_SCDEST,new CPositionInfo(5,6));
		act(CRunScreenZoom.ACT_SCYDEST,7);
		assertEquals(Arrays.asList(30,20,5,7),Arrays.asList(rh.rhApp.scXSpot,rh.rhApp.scYSpot,rh.rhApp.scXDest,rh.rhApp.scYDest));
		act(CRunScreenZoom.ACT_SCYPIVOT,8);
		act(CRunScreenZoom.ACT_SCXDEST,9);
		assertEquals(Arrays.asList(8,9),Arrays.asList(rh.rhApp.scYSpot,rh.rhApp.scXDest));
	}
	@Test
	public void screenAnimationsStartWithoutAJumpAndRaiseTheirEvents()
	{
		act(CRunScreenZoom.ACT_SCLIANGLE,90.5f,4);
		act(CRunScreenZoom.ACT_SCSMSCALE,3.0f,4);
		frames(1);
		// Linear from the current 30.5 to 90.5 over 4 frames: 30.5 + 60 × 1/4 = 45.5 after one
		// frame.
		assertEquals(45.5f,rh.rhApp.scAngle,0.0001f);
		assertEquals(Arrays.asList(rh.rhApp.scScale,rh.rhApp.scScale),Arrays.asList(rh.rhApp.scScaleX,rh.rhApp.scScaleY));
		// The axis animations end on the same frame as the uniform one and write after it.
		act(CRunScreenZoom.ACT_SCELXSCALE,5.0f,3,1);
		act(CRunScreenZoom.ACT_SCELYSCALE,6.0f,3,1);
		frames(3);
		assertEquals(Arrays.asList(90.5f,3.0f,5.0f,6.0f),Arrays.asList(rh.rhApp.scAngle,rh.rhApp.scScale,rh.rhApp.scScaleX,rh.rhApp.scScaleY));
		// All four end on the fourth frame: the angle raises code 0 and each scale, uniform or per
		// axis, code 1; no screen condition has a parameter, and each held.
		assertEquals(Arrays.asList("0 true","1 true","1 true","1 true"),ho.events);
		act(CRunScreenZoom.ACT_SCELANGLE,0.0f,1,2);
		act(CRunScreenZoom.ACT_SCELSCALE,1.0f,1,2);
		act(CRunScreenZoom.ACT_SCLIXSCALE,2.0f,1);
		act(CRunScreenZoom.ACT_SCLIYSCALE,2.5f,1);
		act(CRunScreenZoom.ACT_SCSMXSCALE,1.5f,2);
		act(CRunScreenZoom.ACT_SCSMYSCALE,0.5f,2);
		frames(2);
		// The duration 1 animations end on the first frame; the two-frame smooth axis animations
		// end last and leave 1.5 and 0.5.
		assertEquals(Arrays.asList(0.0f,1.0f,1.5f,0.5f),Arrays.asList(rh.rhApp.scAngle,rh.rhApp.scScale,rh.rhApp.scScaleX,rh.rhApp.scScaleY));
	}
	@Test
	public void screenShakeSwingsAroundTheDestinationAndRaisesItsEvent()
	{
		act(CRunScreenZoom.ACT_SCSHAKEX,400.0f,4,1);
		act(CRunScreenZoom.ACT_SCSHAKEY,10.0f,4,1);
		frames(1);
		// One swing over 4 frames: frame 1 is t = 1/4 with sine 1, so 320 + 400 = 720 and 240 + 10
		// = 250.
		assertEquals(Arrays.asList(720,250),Arrays.asList(rh.rhApp.scXDest,rh.rhApp.scYDest));
		frames(2);
		// At t = 3/4 the sine is −1, so 320 − 400 = −80, off the screen.
		assertEquals(-80,rh.rhApp.scXDest);
		frames(1);
		// On its last frame each shake is back exactly on the centre, and each axis raised code 4.
		assertEquals(Arrays.asList(320,240),Arrays.asList(rh.rhApp.scXDest,rh.rhApp.scYDest));
		assertEquals(Arrays.asList("4 true","4 true"),ho.events);
	}
	@Test
	public void layerSetActionsFindTheLayerByNameIgnoringCase()
	{
		act(CRunScreenZoom.ACT_LAANGLE,"FRONT",10.0f);
		act(CRunScreenZoom.ACT_LASCALE,"front",2.0f);
		act(CRunScreenZoom.ACT_LAYSCALE,"front",3.0f);
		act(CRunScreenZoom.ACT_LAPIVOT,"front",new CPositionInfo(1,2));
		act(CRunScreenZoom.ACT_LAXPIVOT,"front",3);
		act(CRunScreenZoom.ACT_LADEST,"front",new CPositionInfo(4,5));
		act(CRunScreenZoom.ACT_LAYDEST,"front",6);
		// The uniform layer scale also sets both axes, and the Y scale then overrides one to 3.
		assertEquals(Arrays.asList(10.0f,2.0f,2.0f,3.0f),Arrays.asList(front.angle,front.scale,front.scaleX,front.scaleY));
		assertEquals(Arrays.asList(3,2,4,6),Arrays.asList(front.xSpot,front.ySpot,front.xDest,front.yDest));
		// Unlike the screen set actions, each of these seven recomputes the layer at once.
		assertEquals(7,front.transformations);
		act(CRunScreenZoom.ACT_LAXSCALE,"Front",4.0f);
		act(CRunScreenZoom.ACT_LAYPIVOT,"Front",7);
		act(CRunScreenZoom.ACT_LAXDEST,"Front",8);
		assertEquals(Arrays.asList(4.0f,7.0f,8.0f),Arrays.asList(front.scaleX,(float)front.ySpot,(float)front.xDest));
		act(CRunScreenZoom.ACT_LAANGLE,"Missing",10.0f);
		act(CRunScreenZoom.ACT_LASMANGLE,"Missing",10.0f,1);
		frames(2);
		// An unknown name changes no layer: Back keeps angle 0 and only its first-frame recompute.
		assertEquals(Arrays.asList(0.0f,1),Arrays.asList(back.angle,back.transformations));
	}
	@Test
	public void layerAnimationsEndOnTheirValuesAndTheirEventsHoldForThatLayerOnly()
	{
		layerConditionsCompareWith("front");
		act(CRunScreenZoom.ACT_LALIANGLE,"Front",90.0f,2);
		act(CRunScreenZoom.ACT_LASMSCALE,"Back",3.0f,2);
		act(CRunScreenZoom.ACT_LAELXSCALE,"Front",2.0f,3,1);
		act(CRunScreenZoom.ACT_LALIYSCALE,"Front",0.5f,3);
		frames(1);
		// Linear angle 0 to 90 over 2 frames reaches 45 after one.
		assertEquals(Arrays.asList(45.0f,4),Arrays.asList(front.angle,front.transformations));
		frames(2);
		assertEquals(Arrays.asList(90.0f,3.0f,3.0f,3.0f,2.0f,0.5f),Arrays.asList(front.angle,back.scale,back.scaleX,back.scaleY,front.scaleX,front.scaleY));
		// The conditions compare with "front" ignoring case. Front's angle end (code 2) holds and
		// Back's scale end (code 3) fails. Front's two axis ends, on the third frame, hold.
		assertEquals(Arrays.asList("2 true","3 false","3 true","3 true"),ho.events);
		act(CRunScreenZoom.ACT_LAELANGLE,"Back",5.0f,1,1);
		act(CRunScreenZoom.ACT_LAELSCALE,"Back",6.0f,1,1);
		act(CRunScreenZoom.ACT_LAELYSCALE,"Back",7.0f,1,1);
		act(CRunScreenZoom.ACT_LASMANGLE,"Front",8.0f,1);
		act(CRunScreenZoom.ACT_LASMXSCALE,"Front",9.0f,1);
		act(CRunScreenZoom.ACT_LASMYSCALE,"Front",10.0f,1);
		act(CRunScreenZoom.ACT_LALISCALE,"Front",11.0f,1);
		act(CRunScreenZoom.ACT_LALIXSCALE,"Back",12.0f,1);
		frames(1);
		// Axis animations write after the uniform one on the same frame. Back keeps scale 6, but
		// its axes become 12 and 7; Front's uniform 11 gives way to 9 and 10 on its axes.
		assertEquals(Arrays.asList(5.0f,6.0f,12.0f,7.0f),Arrays.asList(back.angle,back.scale,back.scaleX,back.scaleY));
		assertEquals(Arrays.asList(8.0f,11.0f,9.0f,10.0f),Arrays.asList(front.angle,front.scale,front.scaleX,front.scaleY));
	}
	@Test
	public void layerShakeSwingsAroundItsDestinationAndRaisesItsEvent()
	{
		layerConditionsCompareWith("BACK");
		back.xDest=5;
		act(CRunScreenZoom.ACT_LASHAKEX,"back",10.0f,4,1);
		act(CRunScreenZoom.ACT_LASHAKEY,"front",3.0f,4,1);
		frames(1);
		// Each shake swings around its layer's own destination: 5 + 10 = 15 for Back, 0 + 3 = 3
		// for Front.
		assertEquals(Arrays.asList(15,3),Arrays.asList(back.xDest,front.yDest));
		frames(3);
		assertEquals(Arrays.asList(5,0),Arrays.asList(back.xDest,front.yDest));
		// "BACK" matches Back's end event but not Front's; both have code 5.
		assertEquals(Arrays.asList("5 true","5 false"),ho.events);
	}
	@Test
	public void screenExpressionsReadTheScreenValues()
	{
		act(CRunScreenZoom.ACT_SCANGLE,45.9f);
		// The angle expression drops the fraction toward zero: 45.9 gives 45 and −3.9 gives −3.
		assertEquals(45.0,exp(CRunScreenZoom.EXP_SCANGLE),0.0);
		rh.rhApp.scAngle=-3.9f;
		assertEquals(-3.0,exp(CRunScreenZoom.EXP_SCANGLE),0.0);
		List<Double> values=Arrays.asList(exp(CRunScreenZoom.EXP_SCXSCALE),exp(CRunScreenZoom.EXP_SCYSCALE),exp(CRunScreenZoom.EXP_SCSCALE),exp(CRunScreenZoom.EXP_SCXPIVOT),
			exp(CRunScreenZoom.EXP_SCYPIVOT),exp(CRunScreenZoom.EXP_SCXDEST),exp(CRunScreenZoom.EXP_SCYDEST));
		assertEquals(Arrays.asList(1.0,2.0,1.5,100.0,240.0,320.0,240.0),values);
	}
	@Test
	public void layerExpressionsReadTheNamedLayerAndZeroForAnUnknownName()
	{
		front.angle=10.0f;
		front.scale=2.0f;
		front.scaleX=3.0f;
		front.scaleY=4.0f;
		front.xSpot=5;
		front.ySpot=6;
		front.xDest=7;
		front.yDest=8;
		List<Double> values=Arrays.asList(layerExp(CRunScreenZoom.EXP_LAANGLE,"front"),layerExp(CRunScreenZoom.EXP_LASCALE,"front"),layerExp(CRunScreenZoom.EXP_LAXSCALE,"front"),
			layerExp(CRunScreenZoom.EXP_LAYSCALE,"front"),layerExp(CRunScreenZoom.EXP_LAXPIVOT,"front"),layerExp(CRunScreenZoom.EXP_LAYPIVOT,"front"),
			layerExp(CRunScreenZoom.EXP_LAXDEST,"front"),layerExp(CRunScreenZoom.EXP_LAYDEST,"front"));
		assertEquals(Arrays.asList(10.0,2.0,3.0,4.0,5.0,6.0,7.0,8.0),values);
		// An unknown layer name gives 0.
		assertEquals(0.0,layerExp(CRunScreenZoom.EXP_LASCALE,"Missing"),0.0);
	}
	@Test
	public void destroyingTheObjectStopsTheScreenAnimations()
	{
		act(CRunScreenZoom.ACT_SCLIANGLE,90.0f,2);
		act(CRunScreenZoom.ACT_SCSHAKEX,10.0f,2,1);
		zoom.destroyRunObject(false);
		// After destroying, frames leave the stored angle 30.5 and the centre 320, and raise no
		// event.
		frames(2);
		assertEquals(30.5f,rh.rhApp.scAngle,0.0f);
		assertEquals(320,rh.rhApp.scXDest);
		assertTrue(ho.events.isEmpty());
	}
	@Test
	public void theEngineReadsSixConditions()
	{
		// The events in these tests use the codes 0 to 5, six in all.
		assertEquals(6,zoom.getNumberOfConditions());
	}
	@Test
	public void aReplacedScreenAnimationRaisesNoEvent()
	{
		act(CRunScreenZoom.ACT_SCLISCALE,2.0f,2);
		frames(1);
		// After one frame the linear scale stands at 1.5. The smooth one replaces it from there,
		// so only one end event comes.
		act(CRunScreenZoom.ACT_SCSMSCALE,4.0f,2);
		frames(2);
		assertEquals(4.0f,rh.rhApp.scScale,0.0f);
		assertEquals(Arrays.asList("1 true"),ho.events);
	}
	@Test
	public void layerAnimationsEndingOnTheSameFrameEachRaiseTheirOwnEvent()
	{
		layerConditionsCompareWith("Back");
		act(CRunScreenZoom.ACT_LALIANGLE,"Back",10.0f,2);
		act(CRunScreenZoom.ACT_LALIANGLE,"Front",20.0f,2);
		frames(2);
		assertEquals(Arrays.asList(10.0f,20.0f),Arrays.asList(back.angle,front.angle));
		// Both end on the second frame and each raises code 2 for its own layer: Back's holds,
		// Front's fails.
		assertEquals(Arrays.asList("2 true","2 false"),ho.events);
	}
}
