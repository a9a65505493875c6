/*
 * Holds one report type entry: a numeric id, name, type and sub-type text, and two allow flags,
 * each read and written directly through its accessor pair.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class ReportTypeResponse implements Serializable {
    private int miId;
    private String msName;
    /**
     * Type and sub-type are free text. Nothing here links the sub-type string to any sub-type
     * object or checks its value.
     */
    private String msType;
    private String msSubType;
    /**
     * Both flags are primitives, so they read false until set.
     */
    private boolean mbIsAllowSupplier;
    private boolean mbIsAllowCustomer;


    public int getId() {
        return miId;
    }

    public void setId(int miId) {
        this.miId = miId;
    }

    public String getName() {
        return msName;
    }

    public void setName(String msName) {
        this.msName = msName;
    }

    public String getType() {
        return msType;
    }

    public void setType(String msType) {
        this.msType = msType;
    }

    public String getSubType() {
        return msSubType;
    }

    public void setSubType(String msSubType) {
        this.msSubType = msSubType;
    }

    public boolean isAllowSupplier() {
        return mbIsAllowSupplier;
    }

    public void setAllowSupplier(boolean mbIsAllowSupplier) {
        this.mbIsAllowSupplier = mbIsAllowSupplier;
    }

    public boolean isAllowCustomer() {
        return mbIsAllowCustomer;
    }

    public void setAllowCustomer(boolean mbIsAllowCustomer) {
        this.mbIsAllowCustomer = mbIsAllowCustomer;
    }
}
