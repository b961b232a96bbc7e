package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 * A photo or video of the school's cloud.
 */
@Data
public class PhotoVideo implements Serializable {
    String id;
    String mainUrl;
    String thumbUrl;

    @Data
    public static class PhotoHolder implements Serializable {
        PhotoVideo photo;
    }

    @Data
    public static class VideoHolder implements Serializable {
        PhotoVideo video;
    }

    /**
     * A page of photos; meta.pagination tells whether more can load.
     */
    @Data
    public static class PhotosHolder implements Serializable {
        ArrayList<PhotoVideo> photos;
        MetaResponse meta;

        public void addLoadedPhotos(PhotosHolder more) {
            photos.addAll(more.getPhotos());
            meta = more.getMeta();
        }

        public boolean canLoadMore() {
            return meta != null && meta.canLoadMore();
        }
    }
}
