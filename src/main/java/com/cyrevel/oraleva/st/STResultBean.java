/*
 * Gson fills the fields by reflection from the engine's result JSON, so each field name must match
 * its JSON key exactly, ref_stress included; the beans offer getters only. A missing key leaves 0
 * for numbers and null for objects and lists. The tree runs from result to words, and each word
 * has scores (overall, tone and stress entries) and phonemes.
 */
package com.cyrevel.oraleva.st;

import java.io.Serializable;
import java.util.List;

/**
 * Result JSON of the SingSound (ST) engine, read with Gson in STManager.
 */
public class STResultBean implements Serializable {

    /**
     * Null when the JSON has no "result" object, so check getResult before using it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private double overall;
        /**
         * Unlike EvaResultBean's ResultBean, fluency here is a plain number, not a FluencyBean.
         */
        private double fluency;
        private double integrity;
        private double pronunciation;
        /**
         * Null rather than empty when the key is absent.
         */
        private List<WordsBean> words;

        public double getOverall() {
            return overall;
        }

        public double getFluency() {
            return fluency;
        }

        public double getIntegrity() {
            return integrity;
        }

        public double getPronunciation() {
            return pronunciation;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        public static class WordsBean implements Serializable {
            private String word;
            private String pinyin;
            private int tone;
            /**
             * The per-word overall and tone scores and the stress entries sit one level down in
             * scores, while phonemes sit beside it on the word.
             */
            private ScoresBean scores;
            private List<PhonemesBean> phonemes;

            public String getWord() {
                return word;
            }

            public String getPinyin() {
                return pinyin;
            }

            public int getTone() {
                return tone;
            }

            public ScoresBean getScores() {
                return scores;
            }

            public List<PhonemesBean> getPhonemes() {
                return phonemes;
            }

            public static class ScoresBean implements Serializable {
                private double overall;
                private double tone;
                private List<StressBean> stress;

                public double getOverall() {
                    return overall;
                }

                public double getTone() {
                    return tone;
                }

                public List<StressBean> getStress() {
                    return stress;
                }

                public static class StressBean implements Serializable {
                    private double overall;
                    /**
                     * The underscored name is kept because Gson matches it to the JSON key without
                     * renaming.
                     */
                    private int ref_stress;
                    private String phonetic;

                    public double getOverall() {
                        return overall;
                    }

                    public int getRef_stress() {
                        return ref_stress;
                    }

                    public String getPhonetic() {
                        return phonetic;
                    }
                }
            }

            public static class PhonemesBean implements Serializable {
                private double pronunciation;
                private String phone;
                private String phoneme;

                public double getPronunciation() {
                    return pronunciation;
                }

                public String getPhone() {
                    return phone;
                }

                public String getPhoneme() {
                    return phoneme;
                }
            }
        }
    }
}
