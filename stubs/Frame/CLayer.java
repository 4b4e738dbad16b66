// A plain stand-in of the engine: one named layer of the frame.
package Frame;

import RunLoop.CApp;

public class CLayer
{
	public String pName;
	public float angle;
	public float scale=1.0f;
	public float scaleX=1.0f;
	public float scaleY=1.0f;
	public int xSpot;
	public int ySpot;
	public int xDest;
	public int yDest;
	// In the engine this feeds the layer's values and the screen's to the renderer; there is no
	// renderer here.
	public void calculateTransformation(CApp app)
	{
	}
}
