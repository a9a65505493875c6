/*
 * Holds one under-user entry (id, name, phone and email) with direct getters and setters and no
 * checks.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class UnderUserResponse implements Serializable {
    private int miId;
    private String msName;
    /**
     * Phone and email are plain strings stored as given, with no format validation, so null or
     * empty values pass through unchanged.
     */
    private String msPhone;
    private String msEmail;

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

    public String getPhone() {
        return msPhone;
    }

    public void setPhone(String msPhone) {
        this.msPhone = msPhone;
    }

    public String getEmail() {
        return msEmail;
    }

    public void setEmail(String msEmail) {
        this.msEmail = msEmail;
    }
}
