/*
 * Serializable holder that pairs one form question with its answers and a note.
 */
package com.zalvevel.network.models;

import java.io.Serializable;
import java.util.ArrayList;

@lombok.Data
public class KioskFormAnswer implements Serializable {
    String question;
    ArrayList<String> answers;
    String note;
}
