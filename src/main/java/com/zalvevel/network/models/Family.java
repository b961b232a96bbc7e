/*
 * A serializable family record with two ids, a name and an active flag.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

import lombok.Data;

@Data
public class Family implements Serializable {
    String id;
    String family_id;
    String name;
    Boolean active;
}
