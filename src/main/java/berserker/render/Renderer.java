/*
 * Runs as a libGDX application listener that draws water over a background picture. create and
 * resize record the screen size, and loadSettings copies the Settings values into fields, then
 * rebuilds the background, the particles, the sound and the water grid. Each render first reloads
 * the settings if they are marked stale. It then lowers the height field for touches, rain and
 * particle trails, steps the field ripplesSpeed times, and writes the result into the mesh as
 * texture offsets. Last it draws the mesh and, when an atlas is loaded, the particles. heights,
 * vertices, columns and rows are package-visible and are replaced whenever createWater runs.
 */
package berserker.render;

import berserker.gdx.Actor;
import berserker.gdx.FrameTimer;
import berserker.gdx.RenderUtils;
import berserker.gdx.ShaderLoader;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Draws the water scene: the background seen through a rippling height field, with rain,
 * particles and a looping sound, all as Settings describes them. reloadSettings may come from
 * another thread; the settings are read again on the next render.
 */
public class Renderer implements ApplicationListener {
	/** The height kept per step is 1 - (1 - damping factor) * DAMPING_SCALE. */
	private static final float DAMPING_SCALE = 0.1f;
	/**
	 * The amount taken off each node within the radius: 1 for a touch, and 0.5 for a raindrop or a
	 * particle trail mark.
	 */
	private static final float TOUCH_STRENGTH = 1f;
	private static final float RAIN_STRENGTH = 0.5f;
	/** Seconds between two showers of getRainAmount() drops. */
	private static final float RAIN_INTERVAL = 0.25f;
	/**
	 * Each level of Settings.getParticlesAmount adds ten particles, so level 3 gives 30.
	 */
	private static final int PARTICLES_PER_LEVEL = 10;
	/** Pixels per second of drift for each particle speed level. */
	private static final float PARTICLE_SPEED = 20f;
	/**
	 * Scales the tilt sensor's x and y into the particles' pull; with no sensor the pull is zero.
	 */
	private static final float TILT_PULL = 5f;
	private static final float REPULSION = 100f;
	/**
	 * Passed to Particle.hasTravelled to decide when a particle leaves a trail mark on the water.
	 */
	private static final float TRAIL_DISTANCE = 40f;
	/**
	 * Static shadows sit this many pixels right of and below their particle.
	 */
	private static final float SHADOW_OFFSET = 4f;

	protected final TargetInfo targetInfo;
	/**
	 * Volatile, so that a true written by reloadSettings on another thread is seen by render.
	 */
	private volatile boolean settingsStale = true;
	private boolean preview = false;
	/**
	 * The home-screen scroll position from updateOffset; updateMesh uses it as the share of the
	 * spare picture width to skip, so 0.5 centres the picture.
	 */
	private float xOffset = 0.5f;
	private int width;
	private int height;
	private final Matrix4 projection = new Matrix4();
	/**
	 * Each frame is marked on it, and when limitFps is on, render ends by sleeping the rest of the
	 * frame.
	 */
	private final FrameTimer frameTimer = new FrameTimer(30);
	/**
	 * Carries the leftover seconds from one frame to the next, so rain keeps its rate whatever the
	 * frame time.
	 */
	private float rainTimer = 0f;
	/**
	 * Seconds run so far, in capped steps; it drives the hue cycle of the particles.
	 */
	private float time = 0f;

	// settings, read by loadSettings
	private int gridSize;
	private int ripplesRadius;
	private int ripplesSpeed;
	private float damping;
	private float displacement;
	private int rainAmount;
	private int rainRadius;
	private int particlesSpeed;
	private boolean reactTouch;
	private boolean reactRain;
	private boolean trails;
	private boolean dynamicColor;
	private boolean shadows;
	private boolean dynamicShadows;
	private float particlesAlpha;
	private float particlesSize;
	private boolean scrolling;
	private boolean limitFps;

	Texture background;
	FileHandle backgroundFile;
	/**
	 * The share of the background texture's width and height that holds the picture; it is below 1
	 * only for a custom image.
	 */
	private float uMax = 1f;
	private float vMax = 1f;

	/**
	 * Cells across and down. The node arrays hold (columns + 1) * (rows + 1) entries, row by row
	 * from the bottom.
	 */
	int columns;
	int rows;
	/**
	 * stepWater swaps heights and nextHeights, so between steps nextHeights holds the field from
	 * the step before heights.
	 */
	float[] heights;
	private float[] nextHeights;
	/**
	 * Four floats per node: screen x, screen y, texture u and texture v.
	 */
	float[] vertices;
	private Mesh mesh;
	private ShaderProgram shader;

	private TextureAtlas atlas;
	private SpriteBatch batch;
	final Array<Particle> particles = new Array<Particle>();
	private final ParticlePool pool = new ParticlePool();
	private final Color color = new Color();
	private Actor tilt;
	Music music;

	public Renderer(TargetInfo targetInfo) {
		this.targetInfo = targetInfo;
	}

	public static void log(String message) {
		Log.log(message);
	}

	public static void log(Exception error) {
		Log.logError(error);
	}

	public void reloadSettings() {
		settingsStale = true;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public void updateOffset(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		this.xOffset = xOffset;
	}

	@Override
	public void create() {
		RenderUtils.queryMaxTextureSize();
		shader = new ShaderLoader("data/shaders").compile("water");
		batch = new SpriteBatch();
		// Can be null; every use of tilt below checks for that.
		tilt = targetInfo.getTiltSensor();
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		// Pixel coordinates with the origin at the bottom left, shared by the water shader and the
		// sprite batch.
		projection.setToOrtho2D(0, 0, width, height);
		// Comes after width and height are set, because createWater and spawnParticle both need
		// them.
		loadSettings();
	}

	@Override
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		projection.setToOrtho2D(0, 0, width, height);
		// Builds new, zeroed arrays, so any ripples still moving are lost.
		createWater();
	}

	private void loadSettings() {
		// Cleared before anything is read, so a reloadSettings call that arrives during the load
		// marks the settings stale again and the next render reloads.
		settingsStale = false;
		gridSize = Settings.getGridSize();
		ripplesRadius = Settings.getRipplesRadius();
		ripplesSpeed = Settings.getRipplesSpeed();
		// For example, a factor of 0.5 gives 1 - 0.5 * 0.1 = 0.95, and a factor of 1 gives no
		// damping at all.
		damping = 1f - (1f - Settings.getRipplesDampingFactor()) * DAMPING_SCALE;
		displacement = Settings.getRipplesDisplacementFactor();
		rainAmount = Settings.getRainAmount();
		rainRadius = Settings.getRainRadius();
		particlesSpeed = Settings.getParticlesSpeed();
		reactTouch = Settings.isReactTouch();
		reactRain = Settings.isReactRain();
		trails = Settings.isParticleTrails();
		dynamicColor = Settings.isParticlesDynamicColor();
		shadows = Settings.isParticlesShadows();
		dynamicShadows = Settings.isParticlesDynamicShadows();
		particlesAlpha = Settings.getParticlesAlphaFactor();
		particlesSize = Settings.getParticlesSizeFactor();
		scrolling = Settings.isEnableScrolling();
		limitFps = Settings.isLimitFps();
		// createWater runs last, so the grid takes the new gridSize.
		loadBackground();
		loadParticles();
		loadSound();
		createWater();
	}

	/**
	 * A custom image (type -1) shows the top-left custom_image_width x custom_image_height of its
	 * PNG. A background that cannot be loaded is logged and texture 0 is drawn instead.
	 */
	private void loadBackground() {
		// uMax and vMax are reset before the load, so a built-in texture shows across its full
		// size.
		dispose(background);
		uMax = 1f;
		vMax = 1f;
		int type = Settings.getTextureType();
		try {
			backgroundFile = type == -1 ? Settings.getCustomImageFile(targetInfo)
					: Gdx.files.internal(Settings.getTexturePath(type));
			background = new Texture(backgroundFile);
			if (type == -1) {
				// For instance, a 600 x 400 picture in a 1024 x 512 texture gives uMax 0.586 and
				// vMax 0.781.
				uMax = (float) Settings.getCustomImageWidth() / background.getWidth();
				vMax = (float) Settings.getCustomImageHeight() / background.getHeight();
			}
		} catch (Exception e) {
			log(targetInfo.getInvalidImageMessage() + ": " + e.getMessage());
			backgroundFile = Gdx.files.internal(Settings.getTexturePath(0));
			background = new Texture(backgroundFile);
		}
		log("background: " + backgroundFile.path());
	}

	private void loadParticles() {
		// Every live particle goes back to the pool before the atlas is disposed and new particles
		// are spawned.
		pool.freeAll(particles);
		particles.clear();
		dispose(atlas);
		atlas = null;
		String name = Settings.getParticlesAtlasName();
		// A null atlas name means no particles at all, and render then skips renderParticles.
		if (name != null) {
			atlas = new TextureAtlas(Gdx.files.internal("data/particles/" + name));
			for (int i = Settings.getParticlesAmount() * PARTICLES_PER_LEVEL; i > 0; i--) {
				particles.add(spawnParticle(true));
			}
		}
	}

	/**
	 * A new particle starts anywhere on the screen, or below its bottom edge to drift in.
	 */
	private Particle spawnParticle(boolean anywhere) {
		Particle p = (Particle) pool.obtain();
		float size = getSize(p.pickRegion(atlas));
		// y is either anywhere on the screen or -size, which puts the whole sprite just below the
		// bottom edge; the upward drift then carries it into view.
		p.position.set(MathUtils.random(width), anywhere ? MathUtils.random(height) : -size);
		p.spin = MathUtils.random(-90f, 90f);
		return p;
	}

	private float getSize(AtlasRegion region) {
		// Twice the region's width times particlesSize, so a 32-pixel region at factor 0.5 is
		// drawn 32 pixels wide.
		return region.getRegionWidth() * particlesSize * 2f;
	}

	private void loadSound() {
		dispose(music);
		music = null;
		int type = Settings.getSoundType();
		// Type 0 means no sound. Any other type loads data/sounds/<type>.wav, and a failed load is
		// only logged, with music left null.
		if (type != 0) {
			try {
				music = Gdx.audio.newMusic(Gdx.files.internal("data/sounds/" + type + ".wav"));
				music.setLooping(true);
				music.setVolume(Settings.getSoundVolumeFactor());
			} catch (Exception e) {
				log(e);
			}
		}
	}

	/**
	 * The grid has gridSize columns and as many rows as keep its cells square.
	 */
	private void createWater() {
		// At least 2 columns and 2 rows. For example, gridSize 40 on a 480 x 800 screen gives 40 *
		// 800 / 480 = 66 rows, by integer division.
		columns = Math.max(2, gridSize);
		rows = width > 0 ? Math.max(2, columns * height / width) : columns;
		int stride = columns + 1;
		int nodes = stride * (rows + 1);
		heights = new float[nodes];
		nextHeights = new float[nodes];
		vertices = new float[nodes * 4];
		short[] indices = new short[columns * rows * 6];
		int n = 0;
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				int i = y * stride + x;
				// Each cell becomes two triangles, (i, i+1, i+stride) and (i+1, i+stride+1,
				// i+stride), where i is its bottom-left node.
				indices[n++] = (short) i;
				indices[n++] = (short) (i + 1);
				indices[n++] = (short) (i + stride);
				indices[n++] = (short) (i + 1);
				indices[n++] = (short) (i + stride + 1);
				indices[n++] = (short) (i + stride);
			}
		}
		// The vertex data is written later, on each frame, by updateMesh.
		dispose(mesh);
		mesh = new Mesh(false, nodes, indices.length,
				new VertexAttribute(Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
				new VertexAttribute(Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
		mesh.setIndices(indices);
	}

	/**
	 * Lowers the water around (x, y), in pixels from the bottom left, within radius grid cells.
	 */
	void disturb(float x, float y, int radius, float strength) {
		// Picks the nearest node: x 240 on a 480-wide screen with 40 columns gives column 20.
		int cx = Math.round(x / width * columns);
		int cy = Math.round(y / height * rows);
		for (int dy = -radius; dy <= radius; dy++) {
			for (int dx = -radius; dx <= radius; dx++) {
				int gx = cx + dx;
				int gy = cy + dy;
				// Only nodes inside the circle and strictly inside the border change, so the edge
				// nodes stay at 0; a radius of 0 lowers just one node.
				if (dx * dx + dy * dy <= radius * radius && gx > 0 && gx < columns && gy > 0 && gy < rows) {
					heights[gy * (columns + 1) + gx] -= strength;
				}
			}
		}
	}

	/**
	 * One step of the height field: each inner node takes half the sum of its neighbours less its
	 * height of the step before, damped. The edges stay still.
	 */
	private void stepWater() {
		int stride = columns + 1;
		for (int y = 1; y < rows; y++) {
			for (int x = 1; x < columns; x++) {
				int i = y * stride + x;
				// nextHeights[i] is read before it is written, so one array serves as both the
				// older field and the output.
				nextHeights[i] = ((heights[i - 1] + heights[i + 1] + heights[i - stride] + heights[i + stride]) / 2f
						- nextHeights[i]) * damping;
			}
		}
		float[] swap = heights;
		heights = nextHeights;
		nextHeights = swap;
	}

	/**
	 * Lays the grid over the screen. The visible part of the background keeps its aspect and,
	 * while scrolling is on and this is no preview, follows the home-screen offset.
	 */
	private void updateMesh() {
		// For example, a 1024 x 512 picture on a 480 x 800 screen compares 2 with 0.6; the picture
		// is wider, so uSpan is 0.6 / 2 = 0.3 of its width, and vSpan is its full height.
		float pictureAspect = (uMax * background.getWidth()) / (vMax * background.getHeight());
		float screenAspect = height > 0 ? (float) width / height : 1f;
		float uSpan = pictureAspect > screenAspect ? uMax * screenAspect / pictureAspect : uMax;
		float vSpan = pictureAspect > screenAspect ? vMax : vMax * pictureAspect / screenAspect;
		// xOffset 0 shows the left end of the picture, 1 shows the right end, and 0.5 the centre.
		float u0 = (uMax - uSpan) * (scrolling && !preview ? xOffset : 0.5f);
		float v0 = (vMax - vSpan) / 2f;
		int stride = columns + 1;
		for (int y = 0; y <= rows; y++) {
			for (int x = 0; x <= columns; x++) {
				int i = y * stride + x;
				// The slope is the height difference across the node, 0 on border nodes. It shifts
				// the texture lookup by displacement cells per unit, which is what makes the
				// ripples visible.
				float dx = x > 0 && x < columns ? heights[i - 1] - heights[i + 1] : 0f;
				float dy = y > 0 && y < rows ? heights[i - stride] - heights[i + stride] : 0f;
				int v = i * 4;
				vertices[v] = (float) x * width / columns;
				vertices[v + 1] = (float) y * height / rows;
				vertices[v + 2] = u0 + uSpan * (x + dx * displacement) / columns;
				// Flipped, so that the top row of nodes samples the top of the picture area.
				vertices[v + 3] = v0 + vSpan * (1f - (y + dy * displacement) / rows);
			}
		}
		mesh.setVertices(vertices);
	}

	private void repel(float x, float y) {
		for (Particle p : particles) {
			float size = getSize(p.pickRegion(atlas));
			p.applyRepulsion(x, y, size, REPULSION, REPULSION, 1f, size);
		}
	}

	/**
	 * Drift and tilt pull set each particle's acceleration; Particle.update adds it up in
	 * velocity, the particle's offset from where it started. One that leaves the screen is
	 * replaced by a new one.
	 */
	private void renderParticles(float delta) {
		// Without a sensor the pull is zero and particles only drift.
		Vector3 t = tilt != null ? tilt.getPosition() : Vector3.Zero;
		batch.setProjectionMatrix(projection);
		batch.begin();
		for (int i = 0; i < particles.size; i++) {
			Particle p = particles.get(i);
			AtlasRegion region = p.pickRegion(atlas);
			float size = getSize(region);
			// Each speed level adds 20 upward; the tilt's x and y pull against that, five times
			// over.
			p.acceleration.set(-t.x * TILT_PULL, particlesSpeed * PARTICLE_SPEED - t.y * TILT_PULL);
			p.update(delta, delta);
			float x = p.position.x + p.velocity.x;
			float y = p.position.y + p.velocity.y;
			if (trails && p.hasTravelled(TRAIL_DISTANCE)) {
				// A mark of radius 0 at the sprite's centre.
				disturb(x + size / 2f, y + size / 2f, 0, RAIN_STRENGTH);
			}
			// Once a sprite is wholly past any edge, it goes back to the pool and a new one takes
			// its slot below the screen, undrawn this frame.
			if (x < -size || x > width || y < -size || y > height) {
				pool.free(p);
				particles.set(i, spawnParticle(false));
				continue;
			}
			if (shadows) {
				// Dynamic shadows move against the tilt; static ones sit 4 pixels right and 4
				// down.
				float sx = dynamicShadows ? -t.x : SHADOW_OFFSET;
				float sy = dynamicShadows ? -t.y : -SHADOW_OFFSET;
				batch.setColor(0f, 0f, 0f, particlesAlpha / 2f);
				batch.draw(region, x + sx, y + sy, size / 2f, size / 2f, size, size, 1f, 1f, p.rotation);
			}
			if (dynamicColor) {
				// The hue turns 30 degrees per second and is staggered 10 degrees per particle, so
				// at 2 seconds particle 3 has hue 90.
				color.fromHsv((time * 30f + i * 10f) % 360f, 0.5f, 1f);
			} else {
				color.set(Color.WHITE);
			}
			color.a = particlesAlpha;
			batch.setColor(color);
			batch.draw(region, x, y, size / 2f, size / 2f, size, size, 1f, 1f, p.rotation);
		}
		batch.end();
	}

	@Override
	public void render() {
		// Reloading here keeps all texture, atlas and mesh work on the render thread, whichever
		// thread called reloadSettings.
		if (settingsStale) {
			loadSettings();
		}
		frameTimer.mark();
		// Capped at 0.1 seconds, so a long gap between frames does not cause a burst of rain or a
		// jump in particle positions.
		float delta = Math.min(Gdx.graphics.getDeltaTime(), 0.1f);
		time += delta;

		if (Gdx.input.isTouched()) {
			float x = Gdx.input.getX();
			// Touch y counts from the top and the grid from the bottom, hence the flip.
			float y = height - Gdx.input.getY();
			disturb(x, y, ripplesRadius, TOUCH_STRENGTH);
			if (reactTouch) {
				repel(x, y);
			}
		}
		if (rainAmount > 0) {
			// delta is at most 0.1 and the leftover stays under 0.25, so at most one shower falls
			// per frame; at 60 frames per second that is about one every 15 frames.
			for (rainTimer += delta; rainTimer >= RAIN_INTERVAL; rainTimer -= RAIN_INTERVAL) {
				for (int i = 0; i < rainAmount; i++) {
					float x = MathUtils.random(width);
					float y = MathUtils.random(height);
					disturb(x, y, rainRadius, RAIN_STRENGTH);
					if (reactRain) {
						repel(x, y);
					}
				}
			}
		}
		// More steps per frame make the ripples travel faster; 0 freezes them.
		for (int i = 0; i < ripplesSpeed; i++) {
			stepWater();
		}
		updateMesh();

		// Called every frame, so the sound follows targetInfo.isSoundEnabled as soon as it
		// changes.
		if (music != null) {
			if (targetInfo.isSoundEnabled()) {
				music.play();
			} else {
				music.pause();
			}
		}

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Unit 0, which matches the u_texture value set below.
		background.bind(0);
		shader.bind();
		shader.setUniformMatrix("u_projTrans", projection);
		shader.setUniformi("u_texture", 0);
		mesh.render(shader, GL20.GL_TRIANGLES);
		if (atlas != null) {
			renderParticles(delta);
		}

		if (limitFps) {
			frameTimer.sleepRemaining();
		}
	}

	@Override
	public void pause() {
		// Music starts again on the next render when sound is enabled, so resume only has to wake
		// the tilt sensor.
		if (music != null) {
			music.pause();
		}
		if (tilt != null) {
			tilt.pause();
		}
	}

	@Override
	public void resume() {
		if (tilt != null) {
			tilt.resume();
		}
	}

	@Override
	public void dispose() {
		pool.freeAll(particles);
		particles.clear();
		dispose(music);
		dispose(background);
		dispose(atlas);
		dispose(mesh);
		dispose(shader);
		dispose(batch);
		dispose(tilt);
		// Fields are nulled so a later dispose call finds nothing left to free twice.
		music = null;
		background = null;
		atlas = null;
		mesh = null;
		shader = null;
		batch = null;
		tilt = null;
	}

	private static void dispose(Disposable resource) {
		if (resource != null) {
			resource.dispose();
		}
	}
}
