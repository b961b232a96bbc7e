/*
 * Read-only contract exposing a picture URL, colour, initials and name.
 */
package com.zalvevel.network.models;

public interface AvatarModel {
    String getProfile_pic_url();
    String getColor();
    String getInitials();
    String getName();
}
