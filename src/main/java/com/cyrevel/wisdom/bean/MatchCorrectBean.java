/*
 * Records one matching pair as source and target strings, plus a correctness value kept as a
 * string rather than a boolean.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class MatchCorrectBean implements Serializable {

    private String source;
    private String target;
    private String isCorrect;

    public MatchCorrectBean() {
    }

    /**
     * Leaves isCorrect null until setIsCorrect is called.
     */
    public MatchCorrectBean(String source, String target) {
        this.source = source;
        this.target = target;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }
}
