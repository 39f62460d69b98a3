/*
 * Tests QiblaDirectionActivity with a fake location and fake sensors. London as the last known fix
 * gives the bearing line, and a flat phone facing east adds the turn line. A refused permission or
 * a missing fix gives the matching message. One test also reaches the activity from the settings
 * menu and comes back to it.
 */
package net.draronix.tasbih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QiblaDirectionTest {

	/**
	 * A fix whose bearing to KAABA rounds to 119°.
	 */
	private static Location london() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(51.5074);
		location.setLongitude(-0.1278);
		return location;
	}

	private static String text(ActivityController<QiblaDirectionActivity> qibla) {
		return ((TextView) ((ViewGroup) qibla.get().findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void qiblaItemShowsBearingAndTurnThenBackReturns() {
		MulaDriver app = new MulaDriver();
		app.tap(50, 750);
		app.frames(1);
		app.tap(240, 600);
		// Robolectric records the start instead of launching the activity, so the activity is
		// built below from this intent.
		Intent intent = shadowOf(app.mula).getNextStartedActivity();
		assertEquals(QiblaDirectionActivity.class.getName(), intent.getComponent().getClassName());

		Context context = RuntimeEnvironment.getApplication();
		// Granted before setup, so onResume goes straight to startLocation, which finds the last
		// known GPS fix.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, london());
		ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		// Registered so that getDefaultSensor returns them and the activity's listener gets the
		// events sent below.
		sensors.addSensor(accelerometer);
		sensors.addSensor(magnetic);

		ActivityController<QiblaDirectionActivity> qibla = Robolectric.buildActivity(QiblaDirectionActivity.class, intent).setup();
		assertEquals("Qibla 119° from north", text(qibla));

		// Flat, with the phone's top to the east: north lies along its -x axis.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 0, 0, 9.81f }).build());
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic).setValues(new float[] { -20, 0, -40 }).build());
		// With these values the azimuth comes out at 90, and 119.x - 90 rounds to a 29° right
		// turn.
		assertEquals("Qibla 119° from north\nTurn 29° right", text(qibla));

		qibla.get().onBackPressed();
		assertTrue(qibla.get().isFinishing());
		// After the activity closes, resuming Mula shows the settings screen that opened it.
		qibla.pause().stop().destroy();
		app.controller.resume();
		app.controller.pause();
		assertTrue(app.mula.getCurrentScreen() instanceof SettingScreen);
	}

	@Test
	public void refusedPermissionOrNoFixSaysSo() {
		ActivityController<QiblaDirectionActivity> refused = Robolectric.buildActivity(QiblaDirectionActivity.class).setup();
		// Called directly to stand for the user denying the permission dialog.
		refused.get().onRequestPermissionsResult(1, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, new int[] { PackageManager.PERMISSION_DENIED });
		assertEquals("Location permission refused", text(refused));
		// Paused so its listeners are removed before the next activity starts.
		refused.pause();

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ActivityController<QiblaDirectionActivity> waiting = Robolectric.buildActivity(QiblaDirectionActivity.class).setup();
		// The permission is granted but there is no last known fix, so place stays null.
		assertEquals("Waiting for location", text(waiting));
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(london());
		// Lets the delivered location reach onLocationChanged before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Qibla 119° from north", text(waiting));
	}
}
