/*
 * Response for an evaluation screen: a list of options to rate and a list of labels to tick, plus
 * the resultCode and message that IBaseResponse requires. Both lists start empty, so a newly built
 * instance returns empty lists rather than null. Each option's tempNum is the only value meant to
 * change afterwards, and it is written through setTempNum.
 */
package com.cyrevel.wisdom.structure.http;

import com.lornevik.http.response.IBaseResponse;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvalOptionsResponseBean implements Serializable, IBaseResponse {

    private List<EvalOptionBean> evalOptions = new ArrayList<>();
    private List<EvalMarkBean> evaMarks = new ArrayList<>();

    public List<EvalOptionBean> getEvalOptions() {
        return evalOptions;
    }

    public List<EvalMarkBean> getEvaMarks() {
        return evaMarks;
    }

    private String resultCode;
    private String message;

    @Override
    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * An option to rate; tempNum holds the stars chosen in the dialog.
     */
    public static class EvalOptionBean implements Serializable {
        private String evalSubject;
        /**
         * A plain int, so an option not yet rated reads as 0.
         */
        private int tempNum;

        public String getEvalSubject() {
            return evalSubject;
        }

        public int getTempNum() {
            return tempNum;
        }

        public void setTempNum(int tempNum) {
            this.tempNum = tempNum;
        }
    }

    /**
     * A label the user can tick.
     */
    public static class EvalMarkBean implements Serializable {
        private String labelName;

        public String getLabelName() {
            return labelName;
        }
    }
}
