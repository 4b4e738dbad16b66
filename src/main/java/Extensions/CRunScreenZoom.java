/*
 * Drives screen-wide and per-layer rotation, scaling, pivot, destination and shake, applied either
 * at once or through CRunScreenZoomAnim objects stepped once per handleRunObject call.
 * createRunObject seeds the rhApp screen fields from stored data. action either writes a field
 * directly or installs an animation that starts from the field's current value. handleRunObject
 * copies each animation's next value into its field, recalculates layer transformations, drops
 * finished animations and raises the matching "over" condition. Screen changes only set
 * rhApp.bZoom, and handleRunObject consumes that flag to recompute every layer once per tick.
 */
package Extensions;

import Actions.CActExtension;

import Conditions.CCndExtension;

import Expressions.CValue;

import Frame.CLayer;

import Params.CPositionInfo;

import RunLoop.CCreateObjectInfo;

import Services.CBinaryFile;

import java.util.ArrayList;

public class CRunScreenZoom extends CRunExtension
{
	/**
	 * Condition, action and expression codes are the num values passed to condition, action and
	 * expression. All three sets start at 0 and overlap, so their meaning depends on which method
	 * receives them.
	 */
	public static final int CND_SCANGLEOVER=0;
	public static final int CND_SCSCALEOVER=1;
	public static final int CND_LAANGLEOVER=2;
	public static final int CND_LASCALEOVER=3;
	public static final int CND_SCSHAKEOVER=4;
	public static final int CND_LASHAKEOVER=5;
	/**
	 * Returned by getNumberOfConditions as the count of condition codes, one past the highest
	 * code, 5.
	 */
	public static final int CND_LAST=6;
	public static final int ACT_SCANGLE=0;
	public static final int ACT_SCSCALE=1;
	public static final int ACT_SCXSCALE=2;
	public static final int ACT_SCYSCALE=3;
	public static final int ACT_SCSMANGLE=4;
	public static final int ACT_SCSMSCALE=5;
	public static final int ACT_SCSMXSCALE=6;
	public static final int ACT_SCSMYSCALE=7;
	public static final int ACT_SCELANGLE=8;
	public static final int ACT_SCELSCALE=9;
	public static final int ACT_SCELXSCALE=10;
	public static final int ACT_SCELYSCALE=11;
	public static final int ACT_SCPIVOT=12;
	public static final int ACT_SCXPIVOT=13;
	public static final int ACT_SCYPIVOT=14;
	public static final int ACT_SCLIANGLE=15;
	public static final int ACT_SCLISCALE=16;
	public static final int ACT_SCLIXSCALE=17;
	public static final int ACT_SCLIYSCALE=18;
	public static final int ACT_LAANGLE=19;
	public static final int ACT_LASCALE=20;
	public static final int ACT_LAXSCALE=21;
	public static final int ACT_LAYSCALE=22;
	public static final int ACT_LASMANGLE=23;
	public static final int ACT_LASMSCALE=24;
	public static final int ACT_LASMXSCALE=25;
	public static final int ACT_LASMYSCALE=26;
	public static final int ACT_LAELANGLE=27;
	public static final int ACT_LAELSCALE=28;
	public static final int ACT_LAELXSCALE=29;
	public static final int ACT_LAELYSCALE=30;
	public static final int ACT_LAPIVOT=31;
	public static final int ACT_LAXPIVOT=32;
	public static final int ACT_LAYPIVOT=33;
	public static final int ACT_LALIANGLE=34;
	public static final int ACT_LALISCALE=35;
	public static final int ACT_LALIXSCALE=36;
	public static final int ACT_LALIYSCALE=37;
	public static final int ACT_SCDEST=38;
	public static final int ACT_SCXDEST=39;
	public static final int ACT_SCYDEST=40;
	public static final int ACT_LADEST=41;
	public static final int ACT_LAXDEST=42;
	public static final int ACT_LAYDEST=43;
	/**
	 * The shake actions animate the destination fields (scXDest/scYDest, or xDest/yDest of a
	 * layer), not the pivot or scale.
	 */
	public static final int ACT_SCSHAKEX=44;
	public static final int ACT_SCSHAKEY=45;
	public static final int ACT_LASHAKEX=46;
	public static final int ACT_LASHAKEY=47;
	public static final int EXP_SCANGLE=0;
	public static final int EXP_SCXSCALE=1;
	public static final int EXP_SCYSCALE=2;
	public static final int EXP_SCXPIVOT=3;
	public static final int EXP_SCYPIVOT=4;
	public static final int EXP_SCSCALE=5;
	public static final int EXP_SCXDEST=6;
	public static final int EXP_SCYDEST=7;
	public static final int EXP_LAANGLE=8;
	public static final int EXP_LAXSCALE=9;
	public static final int EXP_LAYSCALE=10;
	public static final int EXP_LAXPIVOT=11;
	public static final int EXP_LAYPIVOT=12;
	public static final int EXP_LASCALE=13;
	public static final int EXP_LAXDEST=14;
	public static final int EXP_LAYDEST=15;
	/**
	 * Only one animation per screen property can run at a time. A new action assigns a new object
	 * here, which replaces a running one without raising its "over" event.
	 */
	private CRunScreenZoomAnim scAngleAnim=null;
	private CRunScreenZoomAnim scScaleAnim=null;
	private CRunScreenZoomAnim scScaleXAnim=null;
	private CRunScreenZoomAnim scScaleYAnim=null;
	private CRunScreenZoomAnim scShakeXAnim=null;
	private CRunScreenZoomAnim scShakeYAnim=null;
	/**
	 * Several layer animations can coexist in one list, even for the same layer. Each tick they
	 * are applied in list order, so for a shared layer and property the last one in the list
	 * decides the value left for that tick.
	 */
	private final ArrayList<CRunScreenZoomAnim> laAngleAnim=new ArrayList<>();
	private final ArrayList<CRunScreenZoomAnim> laScaleAnim=new ArrayList<>();
	private final ArrayList<CRunScreenZoomAnim> laScaleXAnim=new ArrayList<>();
	private final ArrayList<CRunScreenZoomAnim> laScaleYAnim=new ArrayList<>();
	private final ArrayList<CRunScreenZoomAnim> laShakeXAnim=new ArrayList<>();
	private final ArrayList<CRunScreenZoomAnim> laShakeYAnim=new ArrayList<>();
	/**
	 * Layer whose animation finished most recently. It is set just before generateEvent so that
	 * condition can compare the event's layer name against it.
	 */
	private CLayer currentLayer=null;
	@Override
	public boolean createRunObject(CBinaryFile file,CCreateObjectInfo cob,int version)
	{
		// The read order must match the stored layout. Skip 16 bytes, read two floats for the X
		// and Y scale, skip 8 bytes, then read a float angle and four ints for the pivot and
		// destination.
		file.skipBytes(4*4);
		rh.rhApp.scScaleX=file.readFloat();
		rh.rhApp.scScaleY=file.readFloat();
		// The uniform scale is the mean of the two axis scales, e.g. X 1.0 and Y 2.0 give scScale
		// 1.5.
		rh.rhApp.scScale=(rh.rhApp.scScaleX+rh.rhApp.scScaleY)/2.0f;
		file.skipBytes(2*4);
		rh.rhApp.scAngle=file.readFloat();
		rh.rhApp.scXSpot=file.readInt();
		// When the stored value equals this marker, the pivot defaults to half the window width by
		// integer division, e.g. gaCxWin 641 gives 320. The three checks below do the same for the
		// other coordinates.
		if (rh.rhApp.scXSpot==124076833)
		{
			rh.rhApp.scXSpot=rh.rhApp.gaCxWin/2;
		}
		rh.rhApp.scYSpot=file.readInt();
		if (rh.rhApp.scYSpot==124076833)
		{
			rh.rhApp.scYSpot=rh.rhApp.gaCyWin/2;
		}
		rh.rhApp.scXDest=file.readInt();
		if (rh.rhApp.scXDest==124076833)
		{
			rh.rhApp.scXDest=rh.rhApp.gaCxWin/2;
		}
		rh.rhApp.scYDest=file.readInt();
		if (rh.rhApp.scYDest==124076833)
		{
			rh.rhApp.scYDest=rh.rhApp.gaCyWin/2;
		}
		// Setting bZoom makes the first handleRunObject recalculate every layer with the values
		// just read.
		rh.rhApp.bZoom=true;
		return false;
	}
	@Override
	public void destroyRunObject(boolean fast)
	{
		// Clears the six screen animation slots so handleRunObject stops stepping them.
		scAngleAnim=null;
		scScaleAnim=null;
		scScaleXAnim=null;
		scScaleYAnim=null;
		scShakeXAnim=null;
		scShakeYAnim=null;
	}
	@Override
	public int handleRunObject()
	{
		// Screen animations are stepped in a fixed order: angle, scale, X scale, Y scale, shake X,
		// shake Y. The uniform scale writes both axes first, so if an X or Y scale animation also
		// runs, that axis takes the later, axis-specific value.
		if (scAngleAnim!=null)
		{
			rh.rhApp.scAngle=scAngleAnim.animate();
			rh.rhApp.bZoom=true;
			// The slot is cleared once animate reports completion, so the final value stays in
			// scAngle and the next tick leaves it alone.
			if (scAngleAnim.completed)
			{
				scAngleAnim=null;
				ho.generateEvent(CND_SCANGLEOVER,0);
			}
		}
		if (scScaleAnim!=null)
		{
			rh.rhApp.scScale=scScaleAnim.animate();
			rh.rhApp.scScaleX=rh.rhApp.scScale;
			rh.rhApp.scScaleY=rh.rhApp.scScale;
			rh.rhApp.bZoom=true;
			if (scScaleAnim.completed)
			{
				scScaleAnim=null;
				// All three scale slots raise the same CND_SCSCALEOVER, so the condition cannot
				// tell which of them finished.
				ho.generateEvent(CND_SCSCALEOVER,0);
			}
		}
		if (scScaleXAnim!=null)
		{
			rh.rhApp.scScaleX=scScaleXAnim.animate();
			rh.rhApp.bZoom=true;
			if (scScaleXAnim.completed)
			{
				scScaleXAnim=null;
				ho.generateEvent(CND_SCSCALEOVER,0);
			}
		}
		if (scScaleYAnim!=null)
		{
			rh.rhApp.scScaleY=scScaleYAnim.animate();
			rh.rhApp.bZoom=true;
			if (scScaleYAnim.completed)
			{
				scScaleYAnim=null;
				ho.generateEvent(CND_SCSCALEOVER,0);
			}
		}
		if (scShakeXAnim!=null)
		{
			// The float from animate is truncated toward zero, e.g. 320.7 becomes 320 and -2.5
			// becomes -2.
			rh.rhApp.scXDest=(int)scShakeXAnim.animate();
			rh.rhApp.bZoom=true;
			if (scShakeXAnim.completed)
			{
				scShakeXAnim=null;
				// Shake X and shake Y both raise CND_SCSHAKEOVER.
				ho.generateEvent(CND_SCSHAKEOVER,0);
			}
		}
		if (scShakeYAnim!=null)
		{
			rh.rhApp.scYDest=(int)scShakeYAnim.animate();
			rh.rhApp.bZoom=true;
			if (scShakeYAnim.completed)
			{
				scShakeYAnim=null;
				ho.generateEvent(CND_SCSHAKEOVER,0);
			}
		}
		// bZoom may have been set by actions since the last tick or by the animations above. It is
		// cleared and every non-null layer is recalculated once, so several screen changes in one
		// tick cost one recalculation.
		if (rh.rhApp.bZoom)
		{
			rh.rhApp.bZoom=false;
			for (CLayer rhFrameLayer : rh.rhFrame.layers)
			{
				if (rhFrameLayer!=null)
				{
					rhFrameLayer.calculateTransformation(rh.rhApp);
				}
			}
		}
		CRunScreenZoomAnim anim;
		int n;
		// Each layer animation recalculates its own layer every tick it runs. After a removal, n--
		// keeps the loop from skipping the element that shifted into index n. For example, in [A,
		// B], if A completes it is removed, n drops to -1 and then rises to 0, which now holds B.
		for(n=0;n<laAngleAnim.size();n++)
		{
			anim=laAngleAnim.get(n);
			anim.layer.angle=anim.animate();
			anim.layer.calculateTransformation(rh.rhApp);
			if (anim.completed)
			{
				laAngleAnim.remove(n);
				// currentLayer must be set before the event is raised, because condition reads its
				// name to match the layer parameter.
				currentLayer=anim.layer;
				ho.generateEvent(CND_LAANGLEOVER,0);
				n--;
			}
		}
		for(n=0;n<laScaleAnim.size();n++)
		{
			anim=laScaleAnim.get(n);
			// A uniform layer scale overwrites both axis scales. The X and Y scale loops run after
			// this one, so their values win for their axis.
			anim.layer.scale=anim.animate();
			anim.layer.scaleX=anim.layer.scale;
			anim.layer.scaleY=anim.layer.scale;
			anim.layer.calculateTransformation(rh.rhApp);
			if (anim.completed)
			{
				laScaleAnim.remove(n);
				currentLayer=anim.layer;
				ho.generateEvent(CND_LASCALEOVER,0);
				n--;
			}
		}
		for(n=0;n<laScaleXAnim.size();n++)
		{
			anim=laScaleXAnim.get(n);
			anim.layer.scaleX=anim.animate();
			anim.layer.calculateTransformation(rh.rhApp);
			if (anim.completed)
			{
				laScaleXAnim.remove(n);
				currentLayer=anim.layer;
				ho.generateEvent(CND_LASCALEOVER,0);
				n--;
			}
		}
		for(n=0;n<laScaleYAnim.size();n++)
		{
			anim=laScaleYAnim.get(n);
			anim.layer.scaleY=anim.animate();
			anim.layer.calculateTransformation(rh.rhApp);
			if (anim.completed)
			{
				laScaleYAnim.remove(n);
				currentLayer=anim.layer;
				ho.generateEvent(CND_LASCALEOVER,0);
				n--;
			}
		}
		for(n=0;n<laShakeXAnim.size();n++)
		{
			anim=laShakeXAnim.get(n);
			// The shake value is truncated to an int before it becomes the layer's destination,
			// just as for the screen shake.
			anim.layer.xDest=(int)anim.animate();
			anim.layer.calculateTransformation(rh.rhApp);
			if (anim.completed)
			{
				laShakeXAnim.remove(n);
				currentLayer=anim.layer;
				ho.generateEvent(CND_LASHAKEOVER,0);
				n--;
			}
		}
		for(n=0;n<laShakeYAnim.size();n++)
		{
			anim=laShakeYAnim.get(n);
			anim.layer.yDest=(int)anim.animate();
			anim.layer.calculateTransformation(rh.rhApp);
			if (anim.completed)
			{
				laShakeYAnim.remove(n);
				currentLayer=anim.layer;
				ho.generateEvent(CND_LASHAKEOVER,0);
				n--;
			}
		}
		return 0;
	}
	@Override
	public boolean condition(int num,CCndExtension cnd)
	{
		// The screen-level conditions take no parameter and return true whenever they are
		// evaluated.
		switch(num)
		{
		case CND_SCANGLEOVER:
		case CND_SCSCALEOVER:
			return true;
		case CND_LAANGLEOVER:
		case CND_LASCALEOVER:
		case CND_LASHAKEOVER:
			// Parameter 0 is compared case-insensitively with the name of the layer that last
			// finished, e.g. "Background" matches "BACKGROUND".
			return cnd.getParamExpString(rh,0).equalsIgnoreCase(currentLayer.pName);
		case CND_SCSHAKEOVER:
			return true;
		}
		return false;
	}
	/**
	 * Searches the first nLayers entries for a case-insensitive name match and returns the first
	 * one, so a duplicate name resolves to the lower index. It returns null when nothing matches,
	 * and every caller then skips its work.
	 */
	private CLayer getLayer(String name)
	{
		CLayer layer;
		for(int n=0;n<ho.hoAdRunHeader.rhFrame.nLayers;n++)
		{
			layer=ho.hoAdRunHeader.rhFrame.layers[n];
			if (layer.pName.equalsIgnoreCase(name))
			{
				return layer;
			}
		}
		return null;
	}
	@Override
	public void action(int num,CActExtension act)
	{
		CPositionInfo pos;
		CLayer layer;
		CRunScreenZoomAnim anim;
		// Direct screen changes only set bZoom and take effect at the next handleRunObject. Direct
		// layer changes call calculateTransformation at once. Animation actions only build the
		// object, starting from the field's current value, with parameter 0 (or 1 for layers) as
		// the target and the remaining integer parameters passed on unchanged.
		switch(num)
		{
		case ACT_SCANGLE:
			rh.rhApp.scAngle=act.getParamExpFloat(rh,0);
			rh.rhApp.bZoom=true;
			break;
		// A uniform scale is copied to both axes. The axis-only actions below leave scScale as it
		// was, so EXP_SCSCALE can differ from the axis values.
		case ACT_SCSCALE:
			rh.rhApp.scScale=act.getParamExpFloat(rh,0);
			rh.rhApp.scScaleX=rh.rhApp.scScale;
			rh.rhApp.scScaleY=rh.rhApp.scScale;
			rh.rhApp.bZoom=true;
			break;
		case ACT_SCXSCALE:
			rh.rhApp.scScaleX=act.getParamExpFloat(rh,0);
			rh.rhApp.bZoom=true;
			break;
		case ACT_SCYSCALE:
			rh.rhApp.scScaleY=act.getParamExpFloat(rh,0);
			rh.rhApp.bZoom=true;
			break;
		case ACT_SCSMANGLE:
			// Starts from the current scAngle, even if an earlier angle animation is halfway
			// through, and replaces that animation.
			scAngleAnim=new CRunScreenZoomAnimSmooth(rh.rhApp.scAngle,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1));
			break;
		case ACT_SCSMSCALE:
			scScaleAnim=new CRunScreenZoomAnimSmooth(rh.rhApp.scScale,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1));
			break;
		case ACT_SCSMXSCALE:
			scScaleXAnim=new CRunScreenZoomAnimSmooth(rh.rhApp.scScaleX,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1));
			break;
		case ACT_SCSMYSCALE:
			scScaleYAnim=new CRunScreenZoomAnimSmooth(rh.rhApp.scScaleY,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1));
			break;
		case ACT_SCELANGLE:
			scAngleAnim=new CRunScreenZoomAnimElastic(rh.rhApp.scAngle,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1),act.getParamExpression(rh,2));
			break;
		case ACT_SCELSCALE:
			scScaleAnim=new CRunScreenZoomAnimElastic(rh.rhApp.scScale,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1),act.getParamExpression(rh,2));
			break;
		case ACT_SCELXSCALE:
			scScaleXAnim=new CRunScreenZoomAnimElastic(rh.rhApp.scScaleX,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1),act.getParamExpression(rh,2));
			break;
		case ACT_SCELYSCALE:
			scScaleYAnim=new CRunScreenZoomAnimElastic(rh.rhApp.scScaleY,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1),act.getParamExpression(rh,2));
			break;
		// The position parameter is split into the two pivot coordinates.
		case ACT_SCPIVOT:
			pos=act.getParamPosition(rh,0);
			rh.rhApp.scXSpot=pos.x;
			rh.rhApp.scYSpot=pos.y;
			rh.rhApp.bZoom=true;
			break;
		case ACT_SCXPIVOT:
			rh.rhApp.scXSpot=act.getParamExpression(rh,0);
			rh.rhApp.bZoom=true;
			break;
		case ACT_SCYPIVOT:
			rh.rhApp.scYSpot=act.getParamExpression(rh,0);
			rh.rhApp.bZoom=true;
			break;
		case ACT_SCLIANGLE:
			scAngleAnim=new CRunScreenZoomAnimLinear(rh.rhApp.scAngle,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1));
			break;
		case ACT_SCLISCALE:
			scScaleAnim=new CRunScreenZoomAnimLinear(rh.rhApp.scScale,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1));
			break;
		case ACT_SCLIXSCALE:
			scScaleXAnim=new CRunScreenZoomAnimLinear(rh.rhApp.scScaleX,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1));
			break;
		case ACT_SCLIYSCALE:
			scScaleYAnim=new CRunScreenZoomAnimLinear(rh.rhApp.scScaleY,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1));
			break;
		// For every layer action, parameter 0 is the layer name and the remaining parameters shift
		// up by one index. An unknown name makes the action do nothing.
		case ACT_LAANGLE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				layer.angle=act.getParamExpFloat(rh,1);
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		case ACT_LASCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				layer.scale=act.getParamExpFloat(rh,1);
				layer.scaleX=layer.scale;
				layer.scaleY=layer.scale;
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		case ACT_LAXSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				layer.scaleX=act.getParamExpFloat(rh,1);
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		case ACT_LAYSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				layer.scaleY=act.getParamExpFloat(rh,1);
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		// Layer animations are appended rather than replacing earlier ones. Two animations on the
		// same layer property both run and write in list order.
		case ACT_LASMANGLE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimSmooth(layer.angle,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2));
				anim.layer=layer;
				laAngleAnim.add(anim);
			}
			break;
		case ACT_LASMSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimSmooth(layer.scale,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2));
				anim.layer=layer;
				laScaleAnim.add(anim);
			}
			break;
		case ACT_LASMXSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimSmooth(layer.scaleX,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2));
				anim.layer=layer;
				laScaleXAnim.add(anim);
			}
			break;
		case ACT_LASMYSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimSmooth(layer.scaleY,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2));
				anim.layer=layer;
				laScaleYAnim.add(anim);
			}
			break;
		case ACT_LAELANGLE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				// Elastic animations take one more integer parameter than smooth or linear ones.
				anim=new CRunScreenZoomAnimElastic(layer.angle,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2),act.getParamExpression(rh,3));
				anim.layer=layer;
				laAngleAnim.add(anim);
			}
			break;
		case ACT_LAELSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimElastic(layer.scale,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2),act.getParamExpression(rh,3));
				anim.layer=layer;
				laScaleAnim.add(anim);
			}
			break;
		case ACT_LAELXSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimElastic(layer.scaleX,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2),act.getParamExpression(rh,3));
				anim.layer=layer;
				laScaleXAnim.add(anim);
			}
			break;
		case ACT_LAELYSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimElastic(layer.scaleY,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2),act.getParamExpression(rh,3));
				anim.layer=layer;
				laScaleYAnim.add(anim);
			}
			break;
		case ACT_LAPIVOT:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				pos=act.getParamPosition(rh,1);
				layer.xSpot=pos.x;
				layer.ySpot=pos.y;
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		case ACT_LAXPIVOT:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				layer.xSpot=act.getParamExpression(rh,1);
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		case ACT_LAYPIVOT:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				layer.ySpot=act.getParamExpression(rh,1);
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		case ACT_LALIANGLE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimLinear(layer.angle,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2));
				anim.layer=layer;
				laAngleAnim.add(anim);
			}
			break;
		case ACT_LALISCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimLinear(layer.scale,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2));
				anim.layer=layer;
				laScaleAnim.add(anim);
			}
			break;
		case ACT_LALIXSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimLinear(layer.scaleX,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2));
				anim.layer=layer;
				laScaleXAnim.add(anim);
			}
			break;
		case ACT_LALIYSCALE:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimLinear(layer.scaleY,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2));
				anim.layer=layer;
				laScaleYAnim.add(anim);
			}
			break;
		// Setting both destination coordinates at once marks a single recalculation for the next
		// tick.
		case ACT_SCDEST:
			pos=act.getParamPosition(rh,0);
			rh.rhApp.scXDest=pos.x;
			rh.rhApp.scYDest=pos.y;
			rh.rhApp.bZoom=true;
			break;
		case ACT_SCXDEST:
			rh.rhApp.scXDest=act.getParamExpression(rh,0);
			rh.rhApp.bZoom=true;
			break;
		case ACT_SCYDEST:
			rh.rhApp.scYDest=act.getParamExpression(rh,0);
			rh.rhApp.bZoom=true;
			break;
		case ACT_LADEST:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				pos=act.getParamPosition(rh,1);
				layer.xDest=pos.x;
				layer.yDest=pos.y;
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		case ACT_LAXDEST:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				layer.xDest=act.getParamExpression(rh,1);
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		case ACT_LAYDEST:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				layer.yDest=act.getParamExpression(rh,1);
				layer.calculateTransformation(rh.rhApp);
			}
			break;
		// The shake starts from the current scXDest, and handleRunObject writes its truncated
		// values back into scXDest.
		case ACT_SCSHAKEX:
			scShakeXAnim=new CRunScreenZoomAnimShake(rh.rhApp.scXDest,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1),act.getParamExpression(rh,2));
			break;
		case ACT_SCSHAKEY:
			scShakeYAnim=new CRunScreenZoomAnimShake(rh.rhApp.scYDest,act.getParamExpFloat(rh,0),act.getParamExpression(rh,1),act.getParamExpression(rh,2));
			break;
		case ACT_LASHAKEX:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				// The layer shake starts from the layer's current xDest and is stepped in
				// laShakeXAnim.
				anim=new CRunScreenZoomAnimShake(layer.xDest,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2),act.getParamExpression(rh,3));
				anim.layer=layer;
				laShakeXAnim.add(anim);
			}
			break;
		case ACT_LASHAKEY:
			layer=getLayer(act.getParamExpString(rh,0));
			if (layer!=null)
			{
				anim=new CRunScreenZoomAnimShake(layer.yDest,act.getParamExpFloat(rh,1),act.getParamExpression(rh,2),act.getParamExpression(rh,3));
				anim.layer=layer;
				laShakeYAnim.add(anim);
			}
			break;
		}
	}
	@Override
	public CValue expression(int num)
	{
		// The value stays 0 when a layer name is not found or num matches no case.
		CValue ret=new CValue(0);
		CLayer layer;
		switch(num)
		{
		case EXP_SCANGLE:
			// The angle is cast to int before being stored as a double, so the fraction is
			// dropped, e.g. 45.9 gives 45.0 and -10.5 gives -10.0.
			ret.forceDouble((int)rh.rhApp.scAngle);
			break;
		case EXP_SCXSCALE:
			ret.forceDouble(rh.rhApp.scScaleX);
			break;
		case EXP_SCYSCALE:
			ret.forceDouble(rh.rhApp.scScaleY);
			break;
		case EXP_SCXPIVOT:
			ret.forceInt(rh.rhApp.scXSpot);
			break;
		case EXP_SCYPIVOT:
			ret.forceInt(rh.rhApp.scYSpot);
			break;
		case EXP_SCSCALE:
			ret.forceDouble(rh.rhApp.scScale);
			break;
		case EXP_SCXDEST:
			ret.forceInt(rh.rhApp.scXDest);
			break;
		case EXP_SCYDEST:
			ret.forceInt(rh.rhApp.scYDest);
			break;
		case EXP_LAANGLE:
			// The layer name is read as the expression's string parameter. Each layer case reads
			// it exactly once.
			layer=getLayer(ho.getExpParam().getString());
			if (layer!=null)
			{
				ret.forceDouble(layer.angle);
			}
			break;
		case EXP_LAXSCALE:
			layer=getLayer(ho.getExpParam().getString());
			if (layer!=null)
			{
				ret.forceDouble(layer.scaleX);
			}
			break;
		case EXP_LAYSCALE:
			layer=getLayer(ho.getExpParam().getString());
			if (layer!=null)
			{
				ret.forceDouble(layer.scaleY);
			}
			break;
		case EXP_LAXPIVOT:
			layer=getLayer(ho.getExpParam().getString());
			if (layer!=null)
			{
				// Pivot and destination values are returned as ints, while angle and scale values
				// are returned as doubles.
				ret.forceInt(layer.xSpot);
			}
			break;
		case EXP_LAYPIVOT:
			layer=getLayer(ho.getExpParam().getString());
			if (layer!=null)
			{
				ret.forceInt(layer.ySpot);
			}
			break;
		case EXP_LASCALE:
			layer=getLayer(ho.getExpParam().getString());
			if (layer!=null)
			{
				ret.forceDouble(layer.scale);
			}
			break;
		case EXP_LAXDEST:
			layer=getLayer(ho.getExpParam().getString());
			if (layer!=null)
			{
				ret.forceInt(layer.xDest);
			}
			break;
		case EXP_LAYDEST:
			layer=getLayer(ho.getExpParam().getString());
			if (layer!=null)
			{
				ret.forceInt(layer.yDest);
			}
			break;
		}
		return ret;
	}
	@Override
	public int getNumberOfConditions()
	{
		// The runtime uses this count of condition codes for the extension.
		return CND_LAST;
	}
}
