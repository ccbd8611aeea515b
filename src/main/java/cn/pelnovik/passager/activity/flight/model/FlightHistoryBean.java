/*
 * Holds one flight number as a public field, set directly or through the constructor.
 */
package cn.pelnovik.passager.activity.flight.model;

public class FlightHistoryBean {
    public String flightNo;

    public FlightHistoryBean() {
    }

    public FlightHistoryBean(String flightNo) {
        this.flightNo = flightNo;
    }
}
