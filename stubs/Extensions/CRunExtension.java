// A plain stand-in of the engine: the base class that the engine's extensions extend.
package Extensions;

import Actions.CActExtension;

import Conditions.CCndExtension;

import Expressions.CValue;

import RunLoop.CCreateObjectInfo;

import RunLoop.CObjectHeader;

import RunLoop.CRunHeader;

import Services.CBinaryFile;

public class CRunExtension
{
	public CRunHeader rh;
	public CObjectHeader ho;
	public boolean createRunObject(CBinaryFile file,CCreateObjectInfo cob,int version)
	{
		return false;
	}
	public void destroyRunObject(boolean fast)
	{
	}
	public int handleRunObject()
	{
		return 0;
	}
	public boolean condition(int num,CCndExtension cnd)
	{
		return false;
	}
	public void action(int num,CActExtension act)
	{
	}
	public CValue expression(int num)
	{
		return new CValue(0);
	}
	public int getNumberOfConditions()
	{
		return 0;
	}
}
