/*
 * Holds one user entry, a numeric id and a name, each with a direct getter and setter; an unset id
 * reads 0 and an unset name reads null.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class UserResponse implements Serializable {

    private int miId;
    private String msName;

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
}
