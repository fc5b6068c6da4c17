package com.cyrevel.wisdom.structure.http;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvalOptionsResponseBean implements Serializable {

    private List<EvalOptionsResponseBean.EvalOptionBean> evalOptions = new ArrayList<>();
    private List<EvalOptionsResponseBean.EvalMarkBean> evaMarks = new ArrayList<>();

    public List<EvalOptionsResponseBean.EvalOptionBean> getEvalOptions() {
        return evalOptions;
    }

    public List<EvalOptionsResponseBean.EvalMarkBean> getEvaMarks() {
        return evaMarks;
    }
}
