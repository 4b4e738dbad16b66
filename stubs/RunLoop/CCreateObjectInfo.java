// A plain stand-in of the engine: what the engine knows of an object it creates.
package RunLoop;

public class CCreateObjectInfo
{
}
