// A plain stand-in of the engine: the run header that an extension reaches as rh.
package RunLoop;

import Frame.CFrame;

public class CRunHeader
{
	public CApp rhApp=new CApp();
	public CFrame rhFrame=new CFrame();
}
