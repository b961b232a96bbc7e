package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A position and the radius (geo_distance, in metres) that counts as arrived.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class GeoData implements Serializable {
    Float latitude;
    Float longitude;
    Float geo_distance;
}
