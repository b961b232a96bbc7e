/*
 * Serializable description of one preview item, passed through Bundle arguments. PHOTO and VIDEO
 * items carry a local File, and CLOUD_PHOTO items carry a PhotoVideo. Each constructor leaves the
 * other source field null. Lombok @Data generates the getType, getFile and getCloudPhoto getters
 * used by the viewers.
 */
package com.zalvevel.screens.camera;

import com.zalvevel.network.models.PhotoVideo;

import java.io.File;
import java.io.Serializable;

import lombok.Data;

@Data
public class PreviewFileHolder implements Serializable {
    public enum Type {
        PHOTO,
        VIDEO,
        CLOUD_PHOTO
    }
    public Type type;
    File file;
    PhotoVideo cloudPhoto;

    public PreviewFileHolder(File file, Type type) {
        this.file = file;
        this.type = type;
    }

    public PreviewFileHolder(PhotoVideo cloudPhoto, Type type) {
        this.cloudPhoto = cloudPhoto;
        this.type = type;
    }
}
