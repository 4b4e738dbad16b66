// A plain stand-in of the engine: the application's screen values, reached as rh.rhApp.
package RunLoop;

public class CApp
{
	public float scAngle;
	public float scScale;
	public float scScaleX;
	public float scScaleY;
	public int scXSpot;
	public int scYSpot;
	public int scXDest;
	public int scYDest;
	public int gaCxWin;
	public int gaCyWin;
	// Set when a screen value changed and the layers must be recomputed.
	public boolean bZoom;
}
