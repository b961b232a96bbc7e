/*
 * Holds an upload's key, file-type and content-type strings as a @Data bean.
 */
package com.zalvevel.network.models.request_body_models;

import lombok.Data;

@Data
public class Request_ContentUpload {
    String key;
    String dot_file_type;
    String content_type;
}
