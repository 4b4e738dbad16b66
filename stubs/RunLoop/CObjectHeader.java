// A plain stand-in of the engine: the object that an extension reaches as ho. It does the
// engine's part of an event at once, evaluating the extension's condition for it.
package RunLoop;

import Conditions.CCndExtension;

import Expressions.CValue;

import Extensions.CRunExtension;

import java.util.ArrayDeque;

import java.util.ArrayList;

import java.util.HashMap;

public class CObjectHeader
{
	public CRunHeader hoAdRunHeader;
	// The extension whose conditions the events evaluate.
	public CRunExtension ext;
	// The parameters that the expressions take, in order.
	public final ArrayDeque<CValue> expParams=new ArrayDeque<>();
	// The condition's parameters for each event code.
	public final HashMap<Integer,CCndExtension> cndParams=new HashMap<>();
	// Each event raised, as its code and whether its condition held, such as "2 true".
	public final ArrayList<String> events=new ArrayList<>();
	public CValue getExpParam()
	{
		return expParams.poll();
	}
	public void generateEvent(int code,int param)
	{
		events.add(code+" "+ext.condition(code,cndParams.get(code)));
	}
}
