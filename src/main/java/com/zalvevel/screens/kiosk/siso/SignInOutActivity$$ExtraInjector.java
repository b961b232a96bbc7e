/*
 * Copies intent extras into a SignInOutActivity's fields: the pin search extra is required and
 * missing it throws IllegalStateException.
 */
package com.zalvevel.screens.kiosk.siso;

import com.f2prateek.dart.Dart;
import com.zalvevel.network.models.GeoData;
import com.zalvevel.network.models.PinSearch;

public class SignInOutActivity$$ExtraInjector {
  public SignInOutActivity$$ExtraInjector() {
  }

  public static void inject(Dart.Finder finder, SignInOutActivity target, Object source) {
    Object object = finder.getExtra(source, "keyPinSearch");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'keyPinSearch' for field 'pinSearch' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.pinSearch = (PinSearch) object;
    // The QR code and geo data extras are optional; when absent, the target's fields are left
    // unchanged rather than set to null.
    object = finder.getExtra(source, "keyQrCode");
    if (object != null) {
      target.qrCode = (String) object;
    }
    object = finder.getExtra(source, "keyGeoData");
    if (object != null) {
      target.geoData = (GeoData) object;
    }
  }
}
