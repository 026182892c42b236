package host;

import android.service.wallpaper.WallpaperService;

import berserker.android.livewallpapers.waterizelite.WaterizeWallpaperService;
import berserker.render.Renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaper;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the device (Robolectric is the host). It starts the wallpaper the way Android does
 * (service, engine, surface, so that libGDX starts the app) and puts a plain GL20 in place of the
 * GPU, since no GL runs here: every GL call returns 0, false or null, except the shader and
 * program queries, which report success. The GL thread's create() and resize() are left to the
 * caller.
 */
public final class Device {
	public static WallpaperService.Engine engine;

	public static Renderer startWallpaper() {
		WaterizeWallpaperService service = Robolectric.setupService(WaterizeWallpaperService.class);
		engine = service.onCreateEngine();
		attach(engine);
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		Gdx.gl = Gdx.gl20 = fakeGl();
		return (Renderer) ((AndroidLiveWallpaper) Gdx.app).getApplicationListener();
	}

	/**
	 * What the wallpaper manager's connection would attach: the engine's wrapper, here empty (not
	 * a preview).
	 */
	private static void attach(WallpaperService.Engine engine) {
		try {
			Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
			unsafe.setAccessible(true);
			Class<?> wrapper = Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper");
			Object instance = ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(wrapper);
			ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine", instance);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static GL20 fakeGl() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (p, m, a) -> {
			String n = m.getName();
			if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv")) && a[2] instanceof IntBuffer) {
				IntBuffer b = (IntBuffer) a[2];
				b.put(b.position(), 1);
			}
			if (n.equals("glGetString") || n.endsWith("InfoLog") || n.startsWith("glGetActive")) {
				return "";
			}
			Class<?> type = m.getReturnType();
			if (type == int.class) {
				return n.endsWith("Location") ? 0 : 1;
			}
			return type == boolean.class ? true : null;
		});
	}
}
