/*
 * Serializable value holder for one dashboard entry: a type string, an integer total and a show
 * flag, each set and read directly with no checks.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class DashboardResponse implements Serializable
{
    private int miTotal;
    /**
     * Reads false until setShow(true) is called.
     */
    private boolean mbIsShow;
    private String msType;

    public String getType()
    {
        return msType;
    }
    public void setType(String psType)
    {
        msType = psType;
    }
    public int getTotal()
    {
        return miTotal;
    }
    public void setTotal(int piTotal)
    {
        miTotal = piTotal;
    }
    public boolean isShow()
    {
        return mbIsShow;
    }
    public void setShow(boolean pbIsShow)
    {
        mbIsShow = pbIsShow;
    }
}
