/*
 * Copies the required "file" extra from the source into VideoPlaybackActivity.file. If the extra
 * is absent it throws IllegalStateException, so the field is never left null.
 */
package com.zalvevel.screens.camera.video.preview;

import com.f2prateek.dart.Dart;

import java.io.File;

public class VideoPlaybackActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, VideoPlaybackActivity target, Object source)
  {
    Object object;

    object = finder.getExtra(source, "file");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'file' for field 'file' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.file  = (File) object;
  }
}
