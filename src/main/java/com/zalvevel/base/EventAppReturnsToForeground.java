package com.zalvevel.base;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Posted by App when the app comes back from the background. shouldPerformFullUpdate is true after
 * a long absence, when screens should reload everything.
 */
@Data
@AllArgsConstructor
public class EventAppReturnsToForeground {
    boolean shouldPerformFullUpdate;
}
