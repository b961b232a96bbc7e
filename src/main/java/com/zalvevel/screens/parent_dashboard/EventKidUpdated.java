/*
 * An event that carries one Kid. Lombok generates its accessors, equals, hashCode, toString and
 * all-args constructor.
 */
package com.zalvevel.screens.parent_dashboard;

import com.zalvevel.network.models.Kid;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class EventKidUpdated {
    Kid kid;
}
