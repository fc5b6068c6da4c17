/*
 * Engine-neutral evaluation result: params carries the reference text, result carries the overall,
 * integrity, accuracy, fluency and per-word DetailBean scores, and audioUrl carries the recording.
 * Values go in through setters; only getResult and ResultBean.getOverall are offered for reading
 * them back.
 */
package com.cyrevel.oraleva.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Engine-neutral evaluation result: the request (reference text), the scores and the audio url.
 */
public class EvaResultBean implements Serializable {

    /**
     * Nested two levels deep, so its shape follows a params, request, refText layout.
     */
    private ParamsBean params;
    private ResultBean result;
    private String audioUrl;

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public static class ParamsBean implements Serializable {
        private RequestBean request;

        public void setRequest(RequestBean request) {
            this.request = request;
        }

        public static class RequestBean implements Serializable {
            private String refText;

            public void setRefText(String refText) {
                this.refText = refText;
            }
        }
    }

    public static class ResultBean implements Serializable {
        private double overall;
        private double integrity;
        private double accuracy;
        /**
         * Fluency is an object here rather than a number, with its own overall score.
         */
        private FluencyBean fluency;
        private List<DetailBean> details;

        public double getOverall() {
            return overall;
        }

        public void setOverall(double overall) {
            this.overall = overall;
        }

        public void setIntegrity(double integrity) {
            this.integrity = integrity;
        }

        public void setAccuracy(double accuracy) {
            this.accuracy = accuracy;
        }

        public void setFluency(FluencyBean fluency) {
            this.fluency = fluency;
        }

        public void setDetails(List<DetailBean> details) {
            this.details = details;
        }
    }
}
