/*
 * Copies the url, video_url and is_video extras from the source into PhotoPreviewActivity's fields
 * through the finder; an absent extra leaves the field's current value.
 */
package com.zalvevel.screens.preview;

import com.f2prateek.dart.Dart;

public class PhotoPreviewActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, PhotoPreviewActivity target, Object source) {
    Object url = finder.getExtra(source, "url");
    if (url != null) target.url = (String) url;
    Object videoUrl = finder.getExtra(source, "video_url");
    if (videoUrl != null) target.videoUrl = (String) videoUrl;
    Object isVideo = finder.getExtra(source, "is_video");
    if (isVideo != null) target.isVideo = (Boolean) isVideo;
  }
}
