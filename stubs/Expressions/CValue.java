// A plain stand-in of the engine: a value that an expression takes or returns.
package Expressions;

public class CValue
{
	private double number;
	private String text;
	public CValue(int value)
	{
		number=value;
	}
	public CValue(String value)
	{
		text=value;
	}
	public void forceInt(int value)
	{
		number=value;
	}
	public void forceDouble(double value)
	{
		number=value;
	}
	public double getDouble()
	{
		return number;
	}
	public String getString()
	{
		return text;
	}
}
