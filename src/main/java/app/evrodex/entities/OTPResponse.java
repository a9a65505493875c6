/*
 * Holds an OTP request result: the OTP value as an int, plus a success flag, message and response
 * code, each set and read directly.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class OTPResponse implements Serializable
{
    /**
     * An int keeps no leading zeros, so 0472 reads back as 472; it reads 0 when never set.
     */
    private int miOTP;
    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    public boolean isSuccess()
    {
        return mbIsSuccess;
    }
    public void setSuccess(boolean pbIsSuccess)
    {
        mbIsSuccess = pbIsSuccess;
    }
    public String getMessage()
    {
        return msMessage;
    }
    public void setMessage(String psMessage)
    {
        msMessage = psMessage;
    }
    public int getOTP()
    {
        return miOTP;
    }
    public void setOTP(int piOTP)
    {
        miOTP = piOTP;
    }
    public int getResponseCode()
    {
        return miResponseCode;
    }
    public void setResponseCode(int piResponseCode)
    {
        miResponseCode = piResponseCode;
    }
}
