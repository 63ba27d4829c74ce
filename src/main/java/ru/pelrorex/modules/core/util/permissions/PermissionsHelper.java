/*
 * Wraps Android runtime permission checks and requests, and remembers for each permission whether
 * it was refused for good. Callers use checkPermissions() to either skip a request or start one.
 * They then pass the request result to isGranted(). isGranted() publishes a PermissionState on the
 * shared BehaviorSubject and updates the denied-forever flag in the default SharedPreferences.
 * needRationale() combines the system's rationale flag with that stored flag.
 */
package ru.pelrorex.modules.core.util.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subjects.BehaviorSubject;

public class PermissionsHelper {
	private Context ctx;
	private SharedPreferences prefs;

	/**
	 * Shared stream of grant and denial results. As a BehaviorSubject it hands the latest state to
	 * each new subscriber.
	 */
	public final BehaviorSubject<PermissionState> permissionState;

	@Inject
	public PermissionsHelper(Context ctx, BehaviorSubject<PermissionState> permissionState) {
		this.ctx = ctx;
		this.permissionState = permissionState;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	/**
	 * @return <code>true</code> if <code>permissions</code> are already granted
	 */
	public boolean checkPermissions(AppCompatActivity activity, String[] permissions, String message, int requestCode) {
		String[] permissionsToRequest = filterGrantedPermissions(permissions);
		// An empty list means every permission is already granted, or none were asked for, so no
		// system dialog is shown.
		if (permissionsToRequest.length == 0) {
			return true;
		} else {
			requestPermissions(activity, permissions, requestCode);
			return false;
		}
	}

	/**
	 * @return <code>true</code> if <code>permissions</code> are already granted
	 */
	public boolean checkPermissions(Fragment fragment, String[] permissions, String message, int requestCode) {
		String[] permissionsToRequest = filterGrantedPermissions(permissions);
		if (permissionsToRequest.length == 0) {
			return true;
		} else {
			requestPermissions(fragment, permissions, requestCode);
			return false;
		}
	}

	private String[] filterGrantedPermissions(String[] permissions) {
		List<String> permissionsToRequest = new ArrayList<>();

		for (String p : permissions) {
			if (!hasPermission(p)) {
				permissionsToRequest.add(p);
			}
		}
		return permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
	}

	public boolean isGranted(Activity activity, String permission, int[] grantResults) {
		// Only the first grant result is examined. An empty array returns false without emitting
		// any state.
		if (grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				permissionState.onNext(new PermissionState(permission, true));
				// Clears the denied-forever flag, but only if one was written before.
				setDeniedForever(permission, false);
				return true;
			} else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
				permissionState.onNext(new PermissionState(permission, false));
				// After a denial, a false needRationale() is taken to mean the system will no
				// longer ask, so the permission is marked as denied forever.
				if (!needRationale(activity, permission)) {
					setDeniedForever(permission, true);
				}
				return false;
			} else {
				return false;
			}
		}
		return false;
	}

	public boolean hasPermission(String permission) {
		return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	public void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
		fragment.requestPermissions(permissions, requestCode);
	}

	public boolean needRationale(Activity activity, String permission) {
		// True when the system asks for a rationale, or when the permission was earlier recorded
		// as denied forever.
		return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
				|| isDeniedForever(permission);
	}

	private void setDeniedForever(String permission, boolean isDeniedForever) {
		// A true flag is always written, but a false flag only when the key already exists. This
		// keeps entries out of preferences for permissions that were never denied forever. For
		// android.permission.CAMERA the key is permission_android.permission.CAMERA_denied.
		if (isDeniedForever || prefs.contains(String.format("permission_%s_denied", permission))) {
			prefs.edit().putBoolean(String.format("permission_%s_denied", permission), isDeniedForever).apply();
		}
	}

	private boolean isDeniedForever(String permission) {
		// A missing key reads as false.
		return prefs.getBoolean(String.format("permission_%s_denied", permission), false);
	}
}
