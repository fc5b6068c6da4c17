/*
 * Holds one ranking record as a plain mutable bean: each field has a getter and setter that read
 * or assign it directly, with no validation, copying or derived values, so whatever a caller sets
 * is returned unchanged.
 */
package com.cyrevel.wisdom.structure.source.weike.bean;

public class RankBean {
    /**
     * Identifiers and display text are strings and stay null until set; the numeric fields below
     * are ints that start at 0, so an unset count reads the same as a real zero.
     */
    private String userId;
    private String userName;
    private int sourceId;
    private String sourceName;
    private int author;
    /**
     * The counters are plain ints with no bounds check, so negative values are kept exactly as
     * set.
     */
    private int clickNum;
    private int energyRod;
    private int forwardNum;
    private int greatNum;
    private int mediumNum;
    private int negativeNum;
    /**
     * Kept under the name logoUlr; the accessors getLogoUlr and setLogoUlr use the same spelling,
     * so the bean property is logoUlr.
     */
    private String logoUlr;
    private int classId;
    private String className;

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public int getEnergyRod() {
        return energyRod;
    }

    public void setEnergyRod(int energyRod) {
        this.energyRod = energyRod;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public int getGreatNum() {
        return greatNum;
    }

    public void setGreatNum(int greatNum) {
        this.greatNum = greatNum;
    }

    public int getMediumNum() {
        return mediumNum;
    }

    public void setMediumNum(int mediumNum) {
        this.mediumNum = mediumNum;
    }

    public int getNegativeNum() {
        return negativeNum;
    }

    public void setNegativeNum(int negativeNum) {
        this.negativeNum = negativeNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLogoUlr() {
        return logoUlr;
    }

    public void setLogoUlr(String logoUlr) {
        this.logoUlr = logoUlr;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }
}
