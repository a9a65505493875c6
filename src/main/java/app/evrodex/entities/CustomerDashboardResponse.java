/*
 * Carries the figures for a customer dashboard: sales, GR and payment totals for today and for all
 * time, the total outstanding and overdue amounts, and the average pay days, with a success flag,
 * message and response code. Every figure is a double, so fractional amounts survive but sums can
 * show binary rounding; for example, 0.1 + 0.2 prints as 0.30000000000000004. A figure that was
 * never set reads as 0.0, which cannot be told apart from a real zero.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class CustomerDashboardResponse implements Serializable {
    private boolean mbIsSuccess;
    private String msMessage;
    private double mdTodaySales;
    private double mdTodayGR;
    private double mdTodayPayment;
    private double mdAllSales;
    private double mdAllGR;
    private double mdAllPayment;
    private double mdTotalOutstanding;
    private double mdTotalOverdue;
    /**
     * Held as a double, so an average such as 12.5 days keeps its fraction.
     */
    private double mdAvgPayDays;
    /**
     * Unlike CommonResponse and the list responses, which use int, the code here is a double; a
     * check like getResponseCode() == 200 still works because the int literal widens to double.
     */
    private double mdResponseCode;

    public boolean isSuccess() {
        return mbIsSuccess;
    }

    public void setSuccess(boolean abSuccessFlag) {
        this.mbIsSuccess = abSuccessFlag;
    }

    public String getMessage() {
        return msMessage;
    }

    public void setMessage(String asMessage) {
        this.msMessage = asMessage;
    }

    public double getTodaySales() {
        return mdTodaySales;
    }

    public void setTodaySales(double adTodaySales) {
        this.mdTodaySales = adTodaySales;
    }

    public double getTodayGR() {
        return mdTodayGR;
    }

    public void setTodayGR(double adTodayGR) {
        this.mdTodayGR = adTodayGR;
    }

    public double getTodayPayment() {
        return mdTodayPayment;
    }

    public void setTodayPayment(double adTodayPayment) {
        this.mdTodayPayment = adTodayPayment;
    }

    public double getAllSales() {
        return mdAllSales;
    }

    public void setAllSales(double adAllSales) {
        this.mdAllSales = adAllSales;
    }

    public double getAllGR() {
        return mdAllGR;
    }

    public void setAllGR(double adAllGR) {
        this.mdAllGR = adAllGR;
    }

    public double getAllPayment() {
        return mdAllPayment;
    }

    public void setAllPayment(double adAllPayment) {
        this.mdAllPayment = adAllPayment;
    }

    public double getTotalOutstanding() {
        return mdTotalOutstanding;
    }

    public void setTotalOutstanding(double adTotalOutstanding) {
        this.mdTotalOutstanding = adTotalOutstanding;
    }

    public double getTotalOverdue() {
        return mdTotalOverdue;
    }

    public void setTotalOverdue(double adTotalOverdue) {
        this.mdTotalOverdue = adTotalOverdue;
    }

    public double getAvgPayDays() {
        return mdAvgPayDays;
    }

    public void setAvgPayDays(double adAvgPayDays) { this.mdAvgPayDays = adAvgPayDays; }

    public double getResponseCode() {
        return mdResponseCode;
    }

    public void setResponseCode(double adResponseCode) {
        this.mdResponseCode = adResponseCode;
    }
}
