/*
 * Models a tag by its id and name, plus holder types that wrap one tag or a list of tags for
 * request and response bodies.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Two tags are equal when their ids match.
 */
@Data
@EqualsAndHashCode(of = "id")
public class Tag implements Serializable {
    String id;
    String name;

    @Data
    public static class Holder implements Serializable {
        Tag tag;
    }

    @Data
    public static class MultipleHolder implements Serializable {
        ArrayList<Tag> tags;
    }
}
