/*
 * Tests of SensorMonitor and TiltSensor against Robolectric's shadow sensor manager. SensorMonitor
 * registers only sensors that exist and were enabled before start, and it smooths the
 * accelerometer. TiltSensor follows the accelerometer while running, adds and removes its listener
 * on pause, resume and dispose, and reports shakes. send pushes one synthetic accelerometer event
 * to every registered listener.
 */
package berserker.android.sensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import berserker.gdx.Speed;

import com.badlogic.gdx.math.Vector3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SensorTest {
	private Context context;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
		// The sensor is only created here; a test must add it to the manager to make it available.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
	}

	private void send(float... values) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
	}

	@Test
	public void onlyAvailableSensorsEnabledBeforeStartAreRegistered() {
		// No sensor was added, so enabling and starting registers nothing.
		SensorMonitor missing = new SensorMonitor(context, null);
		missing.enableSensor(Sensor.TYPE_ACCELEROMETER);
		missing.start(SensorManager.SENSOR_DELAY_UI);
		assertFalse(sensors.hasListener(missing));

		sensors.addSensor(accelerometer);
		SensorMonitor monitor = new SensorMonitor(context, null);
		monitor.start(SensorManager.SENSOR_DELAY_UI);
		// Enabling after start has no effect until the monitor is stopped and started again.
		monitor.enableSensor(Sensor.TYPE_ACCELEROMETER);
		assertFalse(sensors.hasListener(monitor));
		monitor.stop();
		monitor.enableSensor(Sensor.TYPE_ACCELEROMETER);
		monitor.start(SensorManager.SENSOR_DELAY_UI);
		assertTrue(sensors.hasListener(monitor, accelerometer));
		monitor.stop();
		assertFalse(sensors.hasListener(monitor));
	}

	@Test
	public void smoothedAccelerometerIsALowPassFromZero() {
		sensors.addSensor(accelerometer);
		SensorMonitor monitor = new SensorMonitor(context, null);
		monitor.enableSensor(Sensor.TYPE_ACCELEROMETER);
		monitor.start(SensorManager.SENSOR_DELAY_UI);
		// Null until the first event arrives.
		assertNull(monitor.getSmoothedAccelerometer());
		send(10f, 0f, -10f);
		// Each read advances a low-pass step s += 0.1 × (v − s) from zero with no new event: 10
		// gives 1, then 1 + 0.9 = 1.9, then 1.9 + 0.81 = 2.71.
		assertArrayEquals(new float[] {1f, 0f, -1f}, monitor.getSmoothedAccelerometer(), 1e-5f);
		assertArrayEquals(new float[] {1.9f, 0f, -1.9f}, monitor.getSmoothedAccelerometer(), 1e-5f);
		assertArrayEquals(new float[] {2.71f, 0f, -2.71f}, monitor.getSmoothedAccelerometer(), 1e-5f);
	}

	@Test
	public void tiltFollowsTheAccelerometerWhileRunning() {
		sensors.addSensor(accelerometer);
		TiltSensor tilt = new TiltSensor(context, Speed.slow);
		// A new TiltSensor listens without an explicit start; one 9.8 event moves x to 0.98 with
		// Speed.slow.
		assertEquals(Vector3.Zero, tilt.getPosition());
		send(9.8f, 0f, 0f);
		assertEquals(0.98f, tilt.getPosition().x, 1e-5f);

		// Pause removes the listener, resume adds exactly one back, and dispose removes it and
		// resets the position to zero.
		tilt.pause();
		assertTrue(sensors.getListeners().isEmpty());
		tilt.resume();
		assertEquals(1, sensors.getListeners().size());
		tilt.dispose();
		assertTrue(sensors.getListeners().isEmpty());
		assertEquals(Vector3.Zero, tilt.getPosition());
	}

	@Test
	public void threeQuickJoltsNotifyShakeListenersOnce() {
		sensors.addSensor(accelerometer);
		TiltSensor tilt = new TiltSensor(context, Speed.slow);
		AtomicInteger shakes = new AtomicInteger();
		tilt.addListener(shakes::incrementAndGet);
		// A jolt of 20, a rest, then another jolt: the listener is called once, on the third
		// event.
		send(0f, 0f, 20f);
		send(0f, 0f, 0f);
		assertEquals(0, shakes.get());
		send(0f, 0f, 20f);
		assertEquals(1, shakes.get());
		tilt.dispose();
	}
}
