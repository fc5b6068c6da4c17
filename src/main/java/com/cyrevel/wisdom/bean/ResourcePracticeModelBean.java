package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class ResourcePracticeModelBean implements Serializable {

    private String modelName;
    private String remark;
    private String icon;
    private String modelType;

    public String getModelName() {
        return modelName;
    }

    public String getRemark() {
        return remark;
    }

    public String getIcon() {
        return icon;
    }

    public String getModelType() {
        return modelType;
    }
}
