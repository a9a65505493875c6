/*
 * Describes one company as an int id and a name; the id stays 0 and the name null until set.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class CompanyResponse implements Serializable {

    private int miId;
    private String msName;

    public int getId() { return miId; }

    public void setId(int aiId) { this.miId = aiId; }

    public String getName() {
        return msName;
    }

    public void setName(String asName) {
        this.msName = asName;
    }
}
