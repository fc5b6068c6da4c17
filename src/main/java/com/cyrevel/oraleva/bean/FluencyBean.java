/*
 * Wraps the fluency score as an object holding one overall value, read through getOverall.
 */
package com.cyrevel.oraleva.bean;

import java.io.Serializable;

/**
 * Fluency part of an evaluation result.
 */
public class FluencyBean implements Serializable {

    private double overall;

    public double getOverall() {
        return overall;
    }

    public void setOverall(double overall) {
        this.overall = overall;
    }
}
