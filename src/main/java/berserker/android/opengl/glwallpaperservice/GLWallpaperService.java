/*
 * Wallpaper service whose onCreateEngine returns a new GLWallpaperEngine bound to this service.
 */
package berserker.android.opengl.glwallpaperservice;

import android.service.wallpaper.WallpaperService;

public class GLWallpaperService extends WallpaperService 
{	
	@Override
	public Engine onCreateEngine()
	{
		return new GLWallpaperEngine(this);
	}
}
