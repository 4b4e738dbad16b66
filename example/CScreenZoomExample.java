// Does the engine's part, through the stand-in in stubs/: it creates the extension with its
// stored settings, runs frames with a few actions, and prints the events and expression values.
import Actions.CActExtension;

import Conditions.CCndExtension;

import Expressions.CValue;

import Extensions.CRunScreenZoom;

import Frame.CLayer;

import RunLoop.CCreateObjectInfo;

import RunLoop.CObjectHeader;

import RunLoop.CRunHeader;

import Services.CBinaryFile;

import java.nio.ByteBuffer;

import java.nio.ByteOrder;

public class CScreenZoomExample
{
	public static void main(String[] args)
	{
		CRunHeader rh=new CRunHeader();
		rh.rhApp.gaCxWin=640;
		rh.rhApp.gaCyWin=480;
		String[] names={"Background","Sprites"};
		rh.rhFrame.layers=new CLayer[names.length+1];
		rh.rhFrame.nLayers=names.length;
		for (int n=0;n<names.length;n++)
		{
			rh.rhFrame.layers[n]=new CLayer();
			rh.rhFrame.layers[n].pName=names[n];
		}
		CRunScreenZoom zoom=new CRunScreenZoom();
		CObjectHeader ho=new CObjectHeader();
		ho.hoAdRunHeader=rh;
		ho.ext=zoom;
		zoom.rh=rh;
		zoom.ho=ho;
		// The stored settings: 16 skipped bytes, the X and Y scales, 8 skipped bytes, the angle,
		// then the pivot and destination, each the centre value.
		ByteBuffer data=ByteBuffer.allocate(52).order(ByteOrder.LITTLE_ENDIAN);
		data.position(16);
		data.putFloat(1.0f).putFloat(1.0f).putLong(0).putFloat(0.0f);
		for (int n=0;n<4;n++)
		{
			data.putInt(124076833);
		}
		zoom.createRunObject(new CBinaryFile(data.array()),new CCreateObjectInfo(),0);
		// The layer events of this game test the name "Sprites".
		for (int code : new int[] {CRunScreenZoom.CND_LAANGLEOVER,CRunScreenZoom.CND_LASCALEOVER,CRunScreenZoom.CND_LASHAKEOVER})
		{
			ho.cndParams.put(code,new CCndExtension("Sprites"));
		}
		zoom.action(CRunScreenZoom.ACT_SCSMSCALE,new CActExtension(2.0f,10));
		zoom.action(CRunScreenZoom.ACT_LALIANGLE,new CActExtension("sprites",90.0f,5));
		zoom.action(CRunScreenZoom.ACT_SCSHAKEX,new CActExtension(8.0f,6,2));
		for (int frame=1;frame<=10;frame++)
		{
			zoom.handleRunObject();
			System.out.println("frame "+frame+": scale "+zoom.expression(CRunScreenZoom.EXP_SCSCALE).getDouble()
				+", X destination "+zoom.expression(CRunScreenZoom.EXP_SCXDEST).getDouble()+", events "+ho.events);
			ho.events.clear();
		}
		ho.expParams.add(new CValue("Sprites"));
		System.out.println("Sprites angle "+zoom.expression(CRunScreenZoom.EXP_LAANGLE).getDouble());
		System.out.println("screen angle "+zoom.expression(CRunScreenZoom.EXP_SCANGLE).getDouble()
			+", pivot "+zoom.expression(CRunScreenZoom.EXP_SCXPIVOT).getDouble()+","+zoom.expression(CRunScreenZoom.EXP_SCYPIVOT).getDouble());
	}
}
