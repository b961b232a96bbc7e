/*
 * Holds one record of four string identifiers (id, kid_id, measure_id, progress_id) as a mutable,
 * serializable bean with value-based equals and hashCode.
 */
package com.zalvevel.network.models;

import java.io.Serializable;

public class MarkedProgress implements Serializable {
    String id;
    String kid_id;
    String measure_id;
    String progress_id;

    @Override
    public String toString() {
        return "MarkedProgress(id=" + this.getId() + ", kid_id=" + this.getKid_id() + ", measure_id=" + this.getMeasure_id() + ", progress_id=" + this.getProgress_id() + ")";
    }
    public String getId() {
        return this.id;
    }
    public String getKid_id() {
        return this.kid_id;
    }
    public String getMeasure_id() {
        return this.measure_id;
    }
    public String getProgress_id() {
        return this.progress_id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setKid_id(String kid_id) {
        this.kid_id = kid_id;
    }
    public void setMeasure_id(String measure_id) {
        this.measure_id = measure_id;
    }
    public void setProgress_id(String progress_id) {
        this.progress_id = progress_id;
    }
    /**
     * Leaves all four ids null until the setters run.
     */
    public MarkedProgress() {}
    protected boolean canEqual(final Object other) {
        return other instanceof MarkedProgress;
    }
    /**
     * Two records are equal only when all four ids match, with null equal only to null. The same
     * id with a different progress_id still compares unequal.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MarkedProgress)) return false;
        final MarkedProgress other = (MarkedProgress) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$kid_id = this.getKid_id();
        final Object other$kid_id = other.getKid_id();
        if (this$kid_id == null ? other$kid_id != null : !this$kid_id.equals(other$kid_id)) return false;
        final Object this$measure_id = this.getMeasure_id();
        final Object other$measure_id = other.getMeasure_id();
        if (this$measure_id == null ? other$measure_id != null : !this$measure_id.equals(other$measure_id))
            return false;
        final Object this$progress_id = this.getProgress_id();
        final Object other$progress_id = other.getProgress_id();
        if (this$progress_id == null ? other$progress_id != null : !this$progress_id.equals(other$progress_id))
            return false;
        return true;
    }
    /**
     * All four ids feed the hash in order. With every field null, the result runs 102, 6061,
     * 357642, then 21100921. Changing an id after storing the object in a hash-based collection
     * leaves it under the old hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $kid_id = this.getKid_id();
        result = result * PRIME + ($kid_id == null ? 43 : $kid_id.hashCode());
        final Object $measure_id = this.getMeasure_id();
        result = result * PRIME + ($measure_id == null ? 43 : $measure_id.hashCode());
        final Object $progress_id = this.getProgress_id();
        result = result * PRIME + ($progress_id == null ? 43 : $progress_id.hashCode());
        return result;
    }
}
