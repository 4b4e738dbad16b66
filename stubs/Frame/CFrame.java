// A plain stand-in of the engine: the running frame, reached as rh.rhFrame.
package Frame;

public class CFrame
{
	// Slots past the nLayers used ones may be null.
	public CLayer[] layers=new CLayer[0];
	public int nLayers;
}
