/*
 * Shows one TextView of qibla text, which show rebuilds from three pieces of state: refused, place
 * from location updates, and azimuth from the accelerometer and magnetometer. onResume asks for or
 * uses the fine location permission and registers both sensors; onPause removes all of those
 * listeners. Each callback updates its piece of state and calls show. show prints the bearing from
 * place to KAABA and, once an azimuth exists, the signed turn between the two.
 */
package net.draronix.tasbih;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the qibla's bearing from the phone's location and how far to turn from where the phone
 * points.
 */
public class QiblaDirectionActivity extends Activity implements SensorEventListener, LocationListener {
	/**
	 * Latitude and longitude in degrees; every bearing is taken toward this point.
	 */
	static final Loc KAABA = new Loc(21.4225f, 39.8262f);
	/**
	 * Tried in this order, and each one the device has gets both a last-known read and live
	 * updates.
	 */
	private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

	private TextView text;
	private LocationManager locationManager;
	private SensorManager sensorManager;
	private float[] gravity, geomagnetic;
	private Loc place;
	/**
	 * Boxed, so null means no sensor reading yet, and the turn line stays hidden until then.
	 */
	private Float azimuth;
	/**
	 * Set only by a permission result. While it is true, show reports the refusal. A grant seen
	 * later in onResume still starts location, because that branch is checked first.
	 */
	private boolean refused = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		text = new TextView(this);
		text.setTextSize(28);
		text.setGravity(Gravity.CENTER);
		setContentView(text);
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			startLocation();
		} else if (!refused) {
			// Once refused, a resume does not ask again.
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 1);
		}
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
		show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		locationManager.removeUpdates(this);
		// Removes both sensor listeners at once; onResume registers them again.
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result array counts as refused, like a denial.
		refused = grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED;
		if (!refused) {
			startLocation();
		}
		show();
	}

	private void startLocation() {
		for (String provider : PROVIDERS) {
			if (!locationManager.getAllProviders().contains(provider))
				continue;
			Location last = locationManager.getLastKnownLocation(provider);
			// The last known fix fills place only while nothing has arrived yet, so the second
			// provider's stored fix never replaces the first one's.
			if (last != null && place == null)
				onLocationChanged(last);
			// minTime 1000 ms and minDistance 0, so any movement qualifies.
			locationManager.requestLocationUpdates(provider, 1000, 0, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		place = new Loc((float) location.getLatitude(), (float) location.getLongitude());
		show();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			gravity = event.values.clone();
		else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
			geomagnetic = event.values.clone();

		float[] r = new float[9];
		// Needs both vectors, and getRotationMatrix returns false when they give no usable
		// rotation; in that case azimuth keeps its last value.
		if (gravity != null && geomagnetic != null && SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
			float[] orientation = new float[3];
			SensorManager.getOrientation(r, orientation);
			// orientation[0] is the rotation about the vertical axis, from -180 to 180 degrees,
			// with 0 at magnetic north.
			azimuth = (float) Math.toDegrees(orientation[0]);
			show();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void show() {
		if (refused) {
			text.setText("Location permission refused");
		} else if (place == null) {
			text.setText("Waiting for location");
		} else {
			float qibla = bearing(place, KAABA);
			String s = "Qibla " + Math.round(qibla) + "° from north";
			if (azimuth != null) {
				// -180 up to 180: positive turns right (clockwise), negative left.
				int turn = Math.round(((qibla - azimuth) % 360 + 540) % 360 - 180);
				// Worked example: qibla 119.x with azimuth 90 gives (29.x + 540) % 360 - 180 =
				// 29.x, so "Turn 29° right". Qibla 10 with azimuth 350 gives -340 + 540 = 200,
				// then 20 right. Adding 540 first keeps Java's signed % from giving a negative
				// result. A turn of 0 prints as right.
				s += "\nTurn " + Math.abs(turn) + "° " + (turn < 0 ? "left" : "right");
			}
			text.setText(s);
		}
	}

	/**
	 * Initial great-circle bearing from one place to another, degrees clockwise from north.
	 */
	static float bearing(Loc from, Loc to) {
		// Worked example: from London (51.5074, -0.1278), dLon to KAABA is about 39.95°, and the
		// result rounds to 119, as QiblaDirectionTest expects.
		double lat1 = Math.toRadians(from.getLat());
		double lat2 = Math.toRadians(to.getLat());
		double dLon = Math.toRadians(to.getLon() - from.getLon());
		double y = Math.sin(dLon) * Math.cos(lat2);
		double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
		// atan2 gives -180 to 180, and adding 360 then taking % 360 maps it to 0 up to 360, so -45
		// becomes 315. Identical points give atan2(0, 0) = 0, which is north.
		return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
	}
}
