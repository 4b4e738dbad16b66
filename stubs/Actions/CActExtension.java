// A plain stand-in of the engine: an action's parameters, handed back by index.
package Actions;

import Params.CPositionInfo;

import RunLoop.CRunHeader;

public class CActExtension
{
	private final Object[] params;
	public CActExtension(Object... params)
	{
		this.params=params;
	}
	public float getParamExpFloat(CRunHeader rh,int num)
	{
		return ((Number)params[num]).floatValue();
	}
	public int getParamExpression(CRunHeader rh,int num)
	{
		return ((Number)params[num]).intValue();
	}
	public String getParamExpString(CRunHeader rh,int num)
	{
		return (String)params[num];
	}
	public CPositionInfo getParamPosition(CRunHeader rh,int num)
	{
		return (CPositionInfo)params[num];
	}
}
