/*
 * Describes one broker as an int id, a name and a commission rate kept as text, so the rate stays
 * exactly as received and must be parsed before any arithmetic.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class BrokerResponse implements Serializable {

    private int miId;
    private String msName;
    private String msCommissionRate;

    public int getId() { return miId; }

    public void setId(int aiId) { this.miId = aiId; }

    public String getName() {
        return msName;
    }

    public void setName(String asName) {
        this.msName = asName;
    }

    public String getCommissionRate() {
        return msCommissionRate;
    }

    public void setCommissionRate(String asCommissionRate) {
        this.msCommissionRate = asCommissionRate;
    }
}
