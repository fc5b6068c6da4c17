// Stand-in for the SingSound evaluation SDK (native engine, not on Maven Central): enum com.constraint.QuestionTypeEnum.
package com.constraint;

/**
 * Engine core types.
 */
public enum QuestionTypeEnum {
    EN_WORD_SCORE("en.word.score"),
    EN_SENT_SCORE("en.sent.score"),
    EN_PRED_SCORE("en.pred.score");

    private final String value;

    QuestionTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
