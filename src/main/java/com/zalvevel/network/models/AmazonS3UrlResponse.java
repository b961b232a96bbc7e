/*
 * Fields of an S3 URL response; @Data generates accessors such as getFile_path().
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class AmazonS3UrlResponse implements Serializable {
    String expires_at;
    String file_name;
    String file_path;
    String url;
    String reference_url;
}
