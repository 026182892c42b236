/*
 * Caps a loop's frame rate: call mark at the start of a frame, then sleepRemaining at its end to
 * sleep until 1000/fps ms have passed since that mark.
 */
package berserker.gdx;

public class FrameTimer {
	private final long minDelay = 1;
	private long frameTimeMs;
	private long fps;
	private long lastTime = 0;
	private boolean limiting = true;

	public FrameTimer(long fps) {
		setFps(fps);
	}

	public void mark() {
		lastTime = System.currentTimeMillis();
	}

	public void setFps(long fps) {
		this.fps = fps;
		// Integer division: fps 60 gives 16 ms, fps 1000 or more gives 0 so nothing sleeps, and
		// fps 0 throws ArithmeticException.
		frameTimeMs = 1000 / fps;
	}

	// sleeps for what is left of the frame since the last mark
	public void sleepRemaining() {
		if (limiting) {
			// The extra millisecond shortens each sleep by one: a mark at 0, now 10 and
			// frameTimeMs 16 give frameTime 11 and a 5 ms sleep.
			long frameTime = (System.currentTimeMillis() + minDelay) - lastTime;

			if (frameTime < frameTimeMs) {
				try {
					Thread.sleep(frameTimeMs - frameTime);
				} catch (InterruptedException e) {}
			}
		}
	}
}
