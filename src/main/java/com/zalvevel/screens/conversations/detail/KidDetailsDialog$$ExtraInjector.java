/*
 * Copies the required kid argument from the source into KidDetailsDialog.kid, and throws
 * IllegalStateException when that extra is absent.
 */
package com.zalvevel.screens.conversations.detail;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.Kid;

public class KidDetailsDialog$$ExtraInjector { 
	   public static void inject(Dart.Finder finder, final KidDetailsDialog target, Object source) { 
	     Object object; 
	     String extraName; 
	     extraName = KidDetailsDialog.KEY_KID;
	     object = finder.getExtra(source, extraName);
	     if (object == null) {
	       throw new IllegalStateException("Required extra with key '" + extraName + "' for field 'kid' was not found. If this extra is optional add '@Nullable' annotation."); 
	     }
	     // The cast throws ClassCastException if the stored value is not a Kid.
	     target.kid = (Kid) object;
	  } 
	}
