/*
 * Request body with a carer's signature on an incident.
 */
package com.zalvevel.network.models.request_body_models;

import com.zalvevel.network.models.Incident;

import lombok.Data;

@Data
public class Request_SignIncident {
    Incident.Signature signature;
    String carer_id;
}
