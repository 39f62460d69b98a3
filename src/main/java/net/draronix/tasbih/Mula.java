/*
 * Android host activity for the counter: getInitScreen builds LoadingScreen and, on its first
 * call, syncs the sound and vibration flags in Assets with SharedPreferences named "tasbih".
 * saveGamePref and retrieveGamePref read pref, so they depend on that first call having run. Back
 * presses go to the current screen, vibrate is gated by the flag, exit asks for confirmation
 * first, and openQiblaDirection starts QiblaDirectionActivity.
 */
package net.draronix.tasbih;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dortanex.framework.Screen;
import com.dortanex.framework.implementation.AndroidGame;

public class Mula extends AndroidGame implements SensorEventListener{
	private SharedPreferences pref;
	/**
	 * Makes the preference sync in getInitScreen run once per activity instance.
	 */
	boolean firstTimeCreate = true;
    
    private SensorManager sensorMan;
    private Sensor accelerometer;

    private float[] mGravity;
    private float mAccel;
    private float mAccelCurrent;
    private float mAccelLast;
    
    private float tiltX;

	public Screen getInitScreen() {
		
		if(firstTimeCreate) {  
		
		    pref = getSharedPreferences("tasbih", Context.MODE_PRIVATE);
			// The sound key marks an earlier save: if present the flags are loaded, otherwise the
			// current values (both 1 by default) are written so the key exists on the next start.
			if (pref.contains("soundEnabled")){
				retrieveGamePref();
			}else{
				saveGamePref();
			}
			
			firstTimeCreate = false;
		}
		
		return new LoadingScreen(this);
	}

	public void saveGameLevel(int level) {
	}
	
	public int retrieveGameLevel() {
		return 0;
	}	
	
	@Override
	public int retrieveGameHighestLevel() {
		return 0;
	}

	@Override
	public void onBackPressed() {
		getCurrentScreen().backButton();
	}
	
	public void openQiblaDirection(){
		Intent i = new Intent(this, QiblaDirectionActivity.class);
		startActivity(i);
	}

	public void exit(){
		// Not cancelable, so tapping outside or pressing back leaves it open; only YES or NO
		// closes it.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 
		// set title
		alertDialogBuilder.setTitle("Tasbih 1.0");
 
		// set dialog message
		alertDialogBuilder
			.setMessage("Are you sure to EXIT?")
			.setCancelable(false)
			.setPositiveButton("YES",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					// Saves the flags, then ends the process.
					saveGamePref();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			  })
			.setNegativeButton("NO",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.cancel();
				}
			});
 
			// create alert dialog
			AlertDialog alertDialog = alertDialogBuilder.create();
 
			// show it
			alertDialog.show();
	}
	
	public void saveGamePref(){
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("soundEnabled", Assets.soundEnabled);
		editor.putInt("vibrateEnabled", Assets.vibrateEnabled);
		// commit writes synchronously, so the values are stored before a caller goes on to kill
		// the process.
		editor.commit();
	}
	
	public void retrieveGamePref(){
		
		// A missing key falls back to 1, enabled.
		Assets.soundEnabled = pref.getInt("soundEnabled", 1);
		
		Assets.vibrateEnabled = pref.getInt("vibrateEnabled", 1);
		
	}

	@Override
	public void settings() {
	}
	
	public void vibrate(int milliseconds){
		// Only the exact value 1 lets the vibration through.
		if (Assets.vibrateEnabled==1){
			super.vibrate(milliseconds);
		}
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
    
	
	
}
