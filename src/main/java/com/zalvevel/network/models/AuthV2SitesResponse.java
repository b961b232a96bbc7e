/*
 * Two School lists, parent sites and staff sites, with Lombok-generated accessors.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public class AuthV2SitesResponse implements Serializable {
    ArrayList<School> parent_sites;
    ArrayList<School> staff_sites;
}
