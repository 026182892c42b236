/*
 * Plain JUnit tests, without the Robolectric runner, of library code that needs neither Android
 * nor a running libGDX application. They cover particle repulsion, push decay, travel and pool
 * reset, shader source paths and defines, and clamp, lerp, bounds and path joining. They also
 * cover closeQuietly, frame pacing, directory creation and the ad-detector check. Each test builds
 * its own objects; only the ad-detector test reads the machine's /etc/hosts.
 */
package berserker.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import berserker.android.ads.AdDetector;
import berserker.gdx.FrameTimer;
import berserker.gdx.RenderUtils;
import berserker.gdx.ShaderSource;
import berserker.util.DirectoryUtils;
import berserker.util.StringUtils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The library pieces that need no Android and no libGDX application.
 */
public class LibraryTest {

	@Test
	public void repulsionPushesOnlyInsideTheGrownBoxAndIsClamped() {
		Particle p = new Particle();
		p.position.set(100f, 100f);
		// box: 90..130 on both axes (size 20, margin 10), centre 110
		p.applyRepulsion(200f, 200f, 10f, 50f, 5f, 1f, 20f);
		// The touch at (200, 200) lies outside the box, so no force and no timer are set.
		assertEquals(0f, p.force.x, 0f);
		assertEquals(0f, p.timeLeft.x, 0f);

		// The touch at (100, 120) is inside the box, with x below and y above the centre 110. The
		// push comes out +5 on x and −5 on y, the size of the fifth argument, and the duration and
		// time left are both the 2 passed in.
		p.applyRepulsion(100f, 120f, 10f, 50f, 5f, 2f, 20f);
		assertEquals(5f, p.force.x, 0f);
		assertEquals(-5f, p.force.y, 0f);
		assertEquals(2f, p.duration.x, 0f);
		assertEquals(2f, p.timeLeft.y, 0f);
	}

	@Test
	public void pushDecaysLinearlyAndTravelCarriesTheExcessOver() {
		Particle p = new Particle();
		p.force.set(10f, 0f);
		p.duration.set(1f, 0f);
		p.timeLeft.set(0.5f, 0f);
		// Force 10 with half of a one-second push left: the 0.5 s step gives velocity 5, and the
		// next step uses up the time, clears the force and leaves the velocity at 5.
		p.update(0.5f, 1f);
		assertEquals(5f, p.velocity.x, 1e-6f);
		p.update(0.5f, 1f);
		assertEquals(5f, p.velocity.x, 1e-6f);
		assertEquals(0f, p.force.x, 0f);

		p.reset();
		// The pattern false, true, false, true fits a count that gains 3 per step against a
		// threshold of 5 and keeps the excess: 3, 6 (keeps 1), 4, 7.
		p.acceleration.set(3f, 0f);
		p.update(0f, 1f);
		assertFalse(p.hasTravelled(5f));
		p.update(0f, 1f);
		assertTrue(p.hasTravelled(5f));
		p.update(0f, 1f);
		assertFalse(p.hasTravelled(5f));
		p.update(0f, 1f);
		assertTrue(p.hasTravelled(5f));
	}

	@Test
	public void poolHandsBackResetParticles() {
		ParticlePool pool = new ParticlePool();
		Particle p = (Particle) pool.obtain();
		p.position.set(1f, 2f);
		p.force.set(3f, 4f);
		p.spin = 5f;
		p.regionName = "2";
		pool.free(p);
		Particle again = (Particle) pool.obtain();
		assertSame(p, again);
		// The sum being zero checks every cleared number at once; regionName is also cleared.
		assertEquals(0f, again.position.x + again.position.y + again.force.x + again.force.y + again.spin, 0f);
		assertNull(again.regionName);
	}

	@Test
	public void shaderSourceAddsExtensionsOnceAndJoinsDefines() throws Exception {
		ShaderSource water = new ShaderSource("data/shaders/water");
		assertEquals("data/shaders/water.vert", water.getVertexPath());
		assertEquals("data/shaders/water.frag", water.getFragmentPath());
		// No defines gives null rather than an empty string.
		assertNull(water.getVertexDefines());

		// An extension already present is not added again, and a bare name gets .frag.
		ShaderSource named = new ShaderSource("a.vert", "b", true);
		assertEquals("a.vert", named.getVertexPath());
		assertEquals("b.frag", named.getFragmentPath());
		// Defines are set by reflection; they are joined with CRLF and no trailing line break.
		Field defines = ShaderSource.class.getDeclaredField("fragmentDefines");
		defines.setAccessible(true);
		defines.set(named, Array.with("A", "B 2"));
		assertEquals("#define A\r\n#define B 2", named.getFragmentDefines());
	}

	@Test
	public void renderUtilsMath() {
		assertEquals(1f, RenderUtils.clamp(5f, -1f, 1f), 0f);
		assertEquals(-1f, RenderUtils.clamp(-5f, -1f, 1f), 0f);
		assertEquals(0.5f, RenderUtils.clamp(0.5f, -1f, 1f), 0f);
		// lerp does not clamp: 1.5 of the way from 0 to 10 gives 15.
		assertEquals(15f, RenderUtils.lerp(1.5f, 0f, 10f), 0f);
		Rectangle r = new Rectangle();
		// Corners (10, 5) and (30, 0) give width 20 and height −5; the corners are not reordered.
		RenderUtils.setBounds(r, 10f, 5f, 30f, 0f);
		assertEquals(new Rectangle(10f, 5f, 20f, -5f), r);
	}

	@Test
	public void pathsAreJoinedWithOneSlash() {
		assertEquals("a/b", RenderUtils.joinPath("a", "b"));
		assertEquals("a/b", RenderUtils.joinPath("a/", "b"));
		assertEquals("b", RenderUtils.joinPath("", "b"));
		assertEquals("a", RenderUtils.joinPath("a", null));
		assertEquals("a/b", StringUtils.resolvePath("a/", "b"));
		assertEquals("b", StringUtils.resolvePath(null, "b"));
		// An empty child with a null base gives null, not an empty string.
		assertEquals(null, StringUtils.resolvePath(null, ""));
		assertEquals("", StringUtils.nullToEmpty(null));
		assertTrue(StringUtils.isNullOrEmpty(""));
	}

	@Test
	public void closeQuietlySwallowsTheFailure() {
		StringUtils.closeQuietly(new InputStream() {
			public int read() {
				return -1;
			}

			public void close() {
				throw new IllegalStateException();
			}
		});
		// Null is accepted too, without throwing.
		StringUtils.closeQuietly(null);
	}

	@Test
	public void frameTimerSleepsWhatIsLeftOfTheFrame() throws InterruptedException {
		// 10 fps is a 100 ms frame; sleeping right after mark takes about the whole frame, and the
		// check allows 10 ms of slack.
		FrameTimer timer = new FrameTimer(10);
		timer.mark();
		long start = System.currentTimeMillis();
		timer.sleepRemaining();
		assertTrue(System.currentTimeMillis() - start >= 90);

		// 50 fps is a 20 ms frame; 30 ms have already passed, so sleepRemaining must return almost
		// at once.
		timer.setFps(50);
		timer.mark();
		Thread.sleep(30);
		start = System.currentTimeMillis();
		timer.sleepRemaining();
		assertTrue(System.currentTimeMillis() - start < 10);
	}

	@Test
	public void ensureDirectoryMakesParentsAndFailsOnAFile() throws Exception {
		File root = Files.createTempDirectory("dirs").toFile();
		File nested = new File(root, "a/b/c");
		assertTrue(DirectoryUtils.ensureDirectory(nested.getPath()));
		assertTrue(nested.isDirectory());
		// A second call on an existing directory still succeeds; a path under a regular file
		// fails.
		assertTrue(DirectoryUtils.ensureDirectory(nested.getPath()));
		File file = new File(root, "file");
		assertTrue(file.createNewFile());
		assertFalse(DirectoryUtils.ensureDirectory(new File(file, "x").getPath()));
	}

	@Test
	public void adDetectorChecksTheHostsFileOnce() throws Exception {
		File hosts = new File("/etc/hosts");
		// The expectation is worked out from the same file, and the second call must give the same
		// answer as the first.
		boolean expected = hosts.canRead() && new String(Files.readAllBytes(Paths.get("/etc/hosts"))).toLowerCase().contains("admob");
		assertEquals(expected, AdDetector.isAdmobPresent());
		assertEquals(expected, AdDetector.isAdmobPresent());
	}
}
