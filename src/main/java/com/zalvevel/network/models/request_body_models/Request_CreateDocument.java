/*
 * Request body for a kid's uploaded document. build fills the kid id, file URL and title in one
 * call instead of three setter calls.
 */
package com.zalvevel.network.models.request_body_models;

import lombok.Data;

/**
 * A document a parent uploaded for a kid.
 */
@Data
public class Request_CreateDocument {
    String kid_id;
    String file_url;
    String title;

    public static Request_CreateDocument build(String kidId, String fileUrl, String title) {
        Request_CreateDocument request = new Request_CreateDocument();
        request.setKid_id(kidId);
        request.setFile_url(fileUrl);
        request.setTitle(title);
        return request;
    }
}
