package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeIconBean implements Serializable {

    private String normalIcon;
    private String bigIcon;
    private String title;
    private String tcode;
    private String remark;
    private List<DisciplineBean> disciplineList = new ArrayList<>();

    public String getNormalIcon() {
        return normalIcon;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTcode() {
        return tcode;
    }

    public void setTcode(String tcode) {
        this.tcode = tcode;
    }

    public String getRemark() {
        return remark;
    }

    public List<DisciplineBean> getDisciplineList() {
        return disciplineList;
    }

    public void setDisciplineList(List<DisciplineBean> disciplineList) {
        this.disciplineList = disciplineList;
    }
}
