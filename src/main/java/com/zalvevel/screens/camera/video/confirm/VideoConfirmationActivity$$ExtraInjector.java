/*
 * Copies intent extras into a VideoConfirmationActivity's fields, looking each up through the Dart
 * finder by the key the activity uses.
 */
package com.zalvevel.screens.camera.video.confirm;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.DailyActivity;

import java.util.ArrayList;

public class VideoConfirmationActivity$$ExtraInjector {
	public static void inject(Dart.Finder finder, VideoConfirmationActivity target, Object source) {
		Object object;
		object = finder.getExtra(source, "keyKids");
		// Only kids is mandatory and fails with an exception when absent. Missing files or
		// dailyActivity leave those fields untouched.
		if (null == object) {
			throw new IllegalStateException("Required extra with key 'keyKids' for field 'kids' was not found. If this extra is optional add '@Nullable' annotation.");
		}
		target.kids = (ArrayList<com.zalvevel.network.models.Kid>) object;
		object = finder.getExtra(source, "keyFiles");
		if (null != object) {
			target.files = (ArrayList<com.zalvevel.screens.camera.PreviewFileHolder>) object;
		}
		object = finder.getExtra(source, "dailyActivity");
		if (null != object) {
			target.dailyActivity = (DailyActivity) object;
		}
	}
}
