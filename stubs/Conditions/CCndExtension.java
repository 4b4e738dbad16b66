// A plain stand-in of the engine: a condition's parameters, handed back by index.
package Conditions;

import RunLoop.CRunHeader;

public class CCndExtension
{
	private final String[] params;
	public CCndExtension(String... params)
	{
		this.params=params;
	}
	public String getParamExpString(CRunHeader rh,int num)
	{
		return params[num];
	}
}
