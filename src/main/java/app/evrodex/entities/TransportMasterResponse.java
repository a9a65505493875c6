/*
 * Holds one transport master entry (id, name and an active flag) behind plain getters and setters.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class TransportMasterResponse implements Serializable {

    private int miId;
    private String msName;
    /**
     * The active flag is primitive, so an entry reads as inactive unless it is set to true.
     */
    private boolean mbIsActive;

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

    public boolean isActive() {
        return mbIsActive;
    }

    public void setActive(boolean mbIsActive) {
        this.mbIsActive = mbIsActive;
    }
}
