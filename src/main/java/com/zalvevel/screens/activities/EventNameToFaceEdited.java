/*
 * Lombok-built holder for a string-to-string map, with accessors, equality, hashing and toString
 * generated from it.
 */
package com.zalvevel.screens.activities;

import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class EventNameToFaceEdited {
    @Getter
    @Setter
    HashMap<String,String>items;
}
