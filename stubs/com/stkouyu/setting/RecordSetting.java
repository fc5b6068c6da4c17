// Stand-in for the stkouyu speech evaluation SDK (com.stkouyu, native cloud engine, not on Maven Central): class setting.RecordSetting.
package com.stkouyu.setting;

/**
 * One evaluation request: core type, reference text and where the audio is. The scoring options
 * are accepted; the stand-in engine uses only the text, the audio type and the file.
 */
public class RecordSetting {

    private final String refText;
    private String audioType;
    private String recordFilePath;
    private String recordName;

    public RecordSetting(String coreType, String refText) {
        this.refText = refText;
    }

    public void setAgegroup(int agegroup) {
    }

    public void setNeedWordScoreInParagraph(boolean need) {
    }

    public void setPhonemeDiagnosis(int phonemeDiagnosis) {
    }

    public void setNeedSoundIntensity(boolean need) {
    }

    public void setSlack(double slack) {
    }

    public void setCoreProvideType(String coreProvideType) {
    }

    public void setDict_type(String dictType) {
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRefText() {
        return refText;
    }

    public String getAudioType() {
        return audioType;
    }

    /** The audio file, or null when no directory and name were set. */
    public String getRecordPath() {
        if (recordFilePath == null || recordName == null) {
            return null;
        }
        return recordFilePath + "/" + recordName;
    }
}
