/*
 * Models one question as the server sends it and as the answering screens fill it in, then turns
 * the student's work into a TopicResult for submission. Raw JSON strings (attachUrl, content,
 * correct, pAttachUrl) are decoded into lists by the init methods, which callers run once the
 * topic is loaded and before it is shown; several of those only replace a null list with an empty
 * one. Screens then mark options, classes and speech results on these beans, and answerText
 * serializes that state by itemType. Reading sub-topics carry their parent's passage in the
 * p-prefixed fields. Parceling writes all fields in one fixed order that the Parcel constructor
 * reads back.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicBean implements Serializable, Parcelable {

    /**
     * Chooses how answerText, initAttachList and toTopicResult treat the topic: for example
     * singleChoice, multipleChoice, match, classify, drag, oralMath, fillBlank, selectFillBlank
     * and types starting with "oral". Any other value takes the generic answer paths.
     */
    private String itemType;
    private ArrayList<PinyinBlankOptionBean> pinyinBlankOptionList = new ArrayList<>();
    /**
     * The options the student works on. Their check state, linkId, position, studentAnswer and
     * studentMathsAnswer feed answerText. For types ending in "Blank", each option's studentAnswer
     * also decides whether toTopicResult counts the topic as answered.
     */
    private ArrayList<TopicOptionBean> optionList = new ArrayList<>();
    /**
     * Last fallback answer in answerText, used when neither a type-specific answer nor a
     * per-option answer exists.
     */
    private StudentAnswerBean studentAnswer;
    private int id;
    private int catalogId;
    private String catalogName;
    private int bookId;
    private String bookName;
    private OralObjectAnswerBean studentOralModel;
    private String topic;
    private String content;
    private String analyse;
    private ArrayList<MatchCorrectBean> matchStudentAnswerList = new ArrayList<>();
    private ArrayList<MatchCorrectBean> matchCorrectBeanList = new ArrayList<>();
    private List<TopicClassBean> classList = new ArrayList<>();
    private TopicWrongNumStatBean statBean;
    private int mistakeId;
    /**
     * Decoded from attachUrl by initAttachList. A failed decode keeps the previous list.
     */
    private ArrayList<AttachBean> attachBeanList = new ArrayList<>();
    private boolean checked;
    private int taskTimes;
    private int index;
    private String title;
    private List<TopicBean> subList = new ArrayList<>();
    /**
     * Display parts for the question stem: one text entry first, then one entry per attachment.
     * initAttachList builds it once and keeps it while it is non-empty.
     */
    private List<TopicAttachBean> topicAttachBeanList = new ArrayList<>();
    private ArrayList<TopicOptionBean> selectFillBlankoptionList = new ArrayList<>();
    /**
     * Decoded from content by initTopicContentList when content is a JSON array. initFillBlankList
     * only makes sure it is not null.
     */
    private ArrayList<AttachBean> contentList = new ArrayList<>();
    private AxisFBBean axisFBBean;
    private String modelName;
    private int pageNo;
    private String selectionNumber;
    private int pid;
    private int topicPos;
    private int subPos;
    private int optionState;
    private String userScore;
    /**
     * A double, so the Parcel constructor reads it back as Double.
     */
    private double correctRate;
    private String doingWay;
    private int evalScore;
    private String exerciseId;
    private List<TopicChoiceOptionStatisticBean> choiceOptionStatList = new ArrayList<>();
    /**
     * The passage shown above a reading sub-topic. It is rebuilt from pTopic and pAttachUrl on
     * each initAttachList call.
     */
    private ArrayList<TopicAttachBean> readingAttachList = new ArrayList<>();
    private ArrayList<MatchCorrectBean> dragCorrectAnswerList = new ArrayList<>();
    private FillBlankCorrectBean fillBlankCorrectBean;
    private List<ClassifyCorrectBean> classifyCorrectBeanList = new ArrayList<>();
    private SpeechValuationBean speechValuationBean;
    private String keyboardType;
    /**
     * Passed into every TopicResult as the time spent.
     */
    private int userDuration;
    /**
     * JSON array of the classify answer key, decoded by initClassCorrectList into
     * classifyCorrectBeanList.
     */
    private String correct;
    /**
     * JSON array of attachments. initAttachList decodes it, and hasAnswer treats any non-empty
     * value other than "[]" as an answer.
     */
    private String attachUrl;
    private String passName;
    private String answer;

    public String getItemType() {
        return itemType;
    }

    public ArrayList<PinyinBlankOptionBean> getPinyinBlankOptionList() {
        return pinyinBlankOptionList;
    }

    public ArrayList<TopicOptionBean> getOptionList() {
        return optionList;
    }

    public StudentAnswerBean getStudentAnswer() {
        return studentAnswer;
    }

    public int getId() {
        return id;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public OralObjectAnswerBean getStudentOralModel() {
        return studentOralModel;
    }

    public String getTopic() {
        return topic;
    }

    public String getContent() {
        return content;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnalyse() {
        return analyse;
    }

    public ArrayList<MatchCorrectBean> getMatchStudentAnswerList() {
        return matchStudentAnswerList;
    }

    public ArrayList<MatchCorrectBean> getMatchCorrectBeanList() {
        return matchCorrectBeanList;
    }

    public List<TopicClassBean> getClassList() {
        return classList;
    }

    public TopicWrongNumStatBean getStatBean() {
        return statBean;
    }

    public void setStatBean(TopicWrongNumStatBean statBean) {
        this.statBean = statBean;
    }

    public int getMistakeId() {
        return mistakeId;
    }

    public void setMistakeId(int mistakeId) {
        this.mistakeId = mistakeId;
    }

    public ArrayList<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getTaskTimes() {
        return taskTimes;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicBean> getSubList() {
        return subList;
    }

    public List<TopicAttachBean> getTopicAttachBeanList() {
        return topicAttachBeanList;
    }

    public ArrayList<TopicOptionBean> getSelectFillBlankoptionList() {
        return selectFillBlankoptionList;
    }

    public ArrayList<AttachBean> getContentList() {
        return contentList;
    }

    public AxisFBBean getAxisFBBean() {
        return axisFBBean;
    }

    public String getModelName() {
        return modelName;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getSelectionNumber() {
        return selectionNumber;
    }

    public void setSelectionNumber(String selectionNumber) {
        this.selectionNumber = selectionNumber;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getTopicPos() {
        return topicPos;
    }

    public void setTopicPos(int topicPos) {
        this.topicPos = topicPos;
    }

    public int getSubPos() {
        return subPos;
    }

    public void setSubPos(int subPos) {
        this.subPos = subPos;
    }

    public int getOptionState() {
        return optionState;
    }

    public String getUserScore() {
        return userScore;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public String getDoingWay() {
        return doingWay;
    }

    public int getEvalScore() {
        return evalScore;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public List<TopicChoiceOptionStatisticBean> getChoiceOptionStatList() {
        return choiceOptionStatList;
    }

    public void setChoiceOptionStatList(List<TopicChoiceOptionStatisticBean> choiceOptionStatList) {
        this.choiceOptionStatList = choiceOptionStatList;
    }

    public ArrayList<TopicAttachBean> getReadingAttachList() {
        return readingAttachList;
    }

    public ArrayList<MatchCorrectBean> getDragCorrectAnswerList() {
        return dragCorrectAnswerList;
    }

    public FillBlankCorrectBean getFillBlankCorrectBean() {
        return fillBlankCorrectBean;
    }

    public List<ClassifyCorrectBean> getClassifyCorrectBeanList() {
        return classifyCorrectBeanList;
    }

    public SpeechValuationBean getSpeechValuationBean() {
        return speechValuationBean;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    public int getUserDuration() {
        return userDuration;
    }

    public void setUserDuration(int userDuration) {
        this.userDuration = userDuration;
    }

    public String getCorrect() {
        return correct;
    }

    public String getAttachUrl() {
        return attachUrl;
    }

    public void setAttachUrl(String attachUrl) {
        this.attachUrl = attachUrl;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /** 阅读理解小题: the parent topic's title, text and attachments */
    private String pTitle;
    private String pTopic;
    private String pAttachUrl;

    public String getpTitle() {
        return pTitle;
    }

    public void setpTitle(String pTitle) {
        this.pTitle = pTitle;
    }

    public String getpTopic() {
        return pTopic;
    }

    public void setpTopic(String pTopic) {
        this.pTopic = pTopic;
    }

    public String getpAttachUrl() {
        return pAttachUrl;
    }

    public void setpAttachUrl(String pAttachUrl) {
        this.pAttachUrl = pAttachUrl;
    }

    /**
     * Decodes a JSON array with Gson into the element type described by type. It returns null for
     * null or empty input and for any parse failure (only logged), so callers read null as "keep
     * the current value" or "nothing to add". The generic return relies on type describing an
     * ArrayList of E.
     */
    private static <E> ArrayList<E> parseList(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The topic's attachments (attachUrl) and, for a sub-topic of a reading topic, the parent's
     * passage (pTopic) and attachments (pAttachUrl).
     */
    public void initAttachList() {
        ArrayList<AttachBean> list = parseList(attachUrl, new TypeToken<ArrayList<AttachBean>>() {
        }.getType());
        // Only a successful decode replaces the list. An empty or malformed attachUrl keeps what
        // was there, either the empty default or an earlier result.
        if (list != null) {
            attachBeanList = list;
        }
        // 题干（题号加题目文字，填空、选词填空的题目文字由页面连同输入框画）在前，附件随后
        if (topicAttachBeanList == null || topicAttachBeanList.isEmpty()) {
            boolean blanks = "fillBlank".equals(itemType) || "selectFillBlank".equals(itemType);
            topicAttachBeanList = new ArrayList<>();
            // Blank types get an empty text entry because the page draws their text together with
            // the input boxes. For example, a fillBlank topic with two attachments yields an empty
            // text part followed by two attachment parts.
            topicAttachBeanList.add(new TopicAttachBean(blanks ? "" : topic, "", TopicAttachBean.TEXT));
            for (AttachBean attach : attachBeanList) {
                topicAttachBeanList.add(new TopicAttachBean("", attach.getUrl(), attach.getType()));
            }
        }
        // 阅读理解小题：页面上方的文章，文字（pTopic）在前，文章的附件（pAttachUrl）随后
        ArrayList<AttachBean> reading = parseList(pAttachUrl, new TypeToken<ArrayList<AttachBean>>() {
        }.getType());
        // A passage is made when either its text or its attachments exist. The text entry always
        // comes first, even when pTopic is null, and a new list replaces the old one so calls
        // never stack.
        if (pTopic != null || reading != null) {
            readingAttachList = new ArrayList<>();
            readingAttachList.add(new TopicAttachBean(pTopic, "", TopicAttachBean.TEXT));
        }
        // Attachments are added only when pAttachUrl decoded. A passage with text only stays a
        // single entry.
        if (reading != null) {
            for (AttachBean attach : reading) {
                readingAttachList.add(new TopicAttachBean("", attach.getUrl(), attach.getType()));
            }
        }
    }

    /**
     * The topic text split into text and image parts when the content is a JSON array of parts.
     */
    public void initTopicContentList() {
        ArrayList<AttachBean> list = parseList(content, new TypeToken<ArrayList<AttachBean>>() {
        }.getType());
        // Plain-text content is not a JSON array, so parseList returns null and contentList is
        // left as it was.
        if (list != null) {
            contentList = list;
        }
    }

    /**
     * These small init methods only swap a null list for an empty one, so screens can iterate
     * without null checks; existing contents are kept.
     */
    public void initOptionList() {
        if (optionList == null) {
            optionList = new ArrayList<>();
        }
    }

    public void initFillBlankList() {
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
    }

    public void initSelectFillBlankOptionList() {
        if (selectFillBlankoptionList == null) {
            selectFillBlankoptionList = new ArrayList<>();
        }
    }

    public void initPinyinBlankOptionList() {
        if (pinyinBlankOptionList == null) {
            pinyinBlankOptionList = new ArrayList<>();
        }
    }

    public void initClassList() {
        if (classList == null) {
            classList = new ArrayList<>();
        }
    }

    /**
     * correct holds the classify answer as a JSON array.
     */
    public void initClassCorrectList() {
        // Always leaves a list: the decoded answer key, or an empty list when correct is empty or
        // malformed.
        ArrayList<ClassifyCorrectBean> list = parseList(correct, new TypeToken<ArrayList<ClassifyCorrectBean>>() {
        }.getType());
        classifyCorrectBeanList = list != null ? list : new ArrayList<ClassifyCorrectBean>();
    }

    /**
     * 轴填空: content holds the image and the blank positions.
     */
    public void initAisFBBean() {
        // Empty content and a parse failure both leave axisFBBean unchanged, possibly null, so
        // readers must check it.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            axisFBBean = new Gson().fromJson(content, AxisFBBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Oral maths blanks need only a non-null contentList.
     */
    public void initOralMathsBlank() {
        initFillBlankList();
    }

    /**
     * Creates an empty evaluation holder on first use so a recording can be stored. answerText
     * reads it for types starting with "oral".
     */
    public void initSpeechValuationBean() {
        if (speechValuationBean == null) {
            speechValuationBean = new SpeechValuationBean();
        }
    }

    public void initOralObjectAnswer() {
        if (studentOralModel == null) {
            studentOralModel = new OralObjectAnswerBean();
        }
    }

    /**
     * Homework and self-testing both only need the stem and passage lists built from the
     * attachment JSON.
     */
    public void initHomeworkStudentAnswers() {
        initAttachList();
    }

    public void initSelfTestingStudentAnswers() {
        initAttachList();
    }

    /**
     * The student's answer as the Do*Fragments leave it: choices are the checked options' ids joined
     * by commas; the others are JSON arrays: match the linked pairs (source left, target right, as in
     * correct), classify each class's id with the ids dropped into it, drag the option ids in the
     * order dragged to, oral maths each option's studentMathsAnswer, a spoken topic its scored
     * recording; blank-type topics (fill blank, judgement, pinyin, axis) each option's studentAnswer;
     * otherwise the studentAnswer already set on the topic. "" when nothing was answered.
     */
    private String answerText() {
        // Choices return early with the checked ids in option order. For example, options 11, 12
        // and 13 with 11 and 13 checked give "11,13". Nothing checked gives "", which
        // toTopicResult treats as unanswered.
        if ("singleChoice".equals(itemType) || "multipleChoice".equals(itemType)) {
            StringBuilder ids = new StringBuilder();
            if (optionList != null) {
                for (TopicOptionBean option : optionList) {
                    if (option.isCheckState()) {
                        if (ids.length() > 0) ids.append(",");
                        ids.append(option.getOptionId());
                    }
                }
            }
            return ids.toString();
        }
        List<Object> parts = new ArrayList<>();
        if ("match".equals(itemType)) {
            for (TopicOptionBean option : optionList) {
                // Only left-hand options (position "1") that carry a link are recorded, one pair
                // each, so an unlinked left option is left out rather than sent empty.
                if ("1".equals(option.getPosition()) && !TextUtils.isEmpty(option.getLinkId())) {
                    parts.add(new MatchCorrectBean(option.getOptionId(), option.getLinkId()));
                }
            }
        } else if ("classify".equals(itemType)) {
            for (TopicClassBean topicClass : classList) {
                // Empty classes are skipped. For example, class 7 holding options 21 and 22
                // becomes one entry with classId 7 and option ids 21 and 22.
                if (topicClass.getOptionList().size() == 0) continue;
                SingleClassifyCorrectBean placed = new SingleClassifyCorrectBean();
                placed.setClassId(topicClass.getClassId());
                for (TopicOptionBean option : topicClass.getOptionList()) {
                    placed.getOptionId().add(option.getOptionId());
                }
                parts.add(placed);
            }
        } else if ("drag".equals(itemType)) {
            for (TopicOptionBean option : optionList) {
                // Every option is added in its current list order, which is the order the student
                // arranged.
                parts.add(option.getOptionId());
            }
        } else if ("oralMath".equals(itemType)) {
            // Each option contributes its whole list of inputs. If every input is empty, the parts
            // are dropped, so the topic falls through to the per-option studentAnswer check below.
            boolean any = false;
            for (TopicOptionBean option : optionList) {
                for (String a : option.getStudentMathsAnswer()) {
                    any |= !TextUtils.isEmpty(a);
                }
                parts.add(option.getStudentMathsAnswer());
            }
            if (!any) parts.clear();
        } else if (itemType != null && itemType.startsWith("oral")) {
            // Only a recording that has an evaluation result counts. The LinkedHashMap keeps the
            // keys in the order mp3Url, score, result in the JSON.
            if (speechValuationBean != null && !TextUtils.isEmpty(speechValuationBean.getSpeechEvaluationResult())) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("mp3Url", speechValuationBean.getWebVoicePath());
                record.put("speechEvaluationScore", speechValuationBean.getSpeechEvaluationScore());
                record.put("speechEvaluationResult", speechValuationBean.getSpeechEvaluationResult());
                parts.add(record);
            }
        }
        // Gson turns the collected parts into one JSON array. For example, two linked pairs give a
        // two-element array of source and target ids.
        if (parts.size() > 0) return new Gson().toJson(parts);
        // Fallback for blank-type topics: each option's studentAnswer in order, with null written
        // as "". For example, "3", null and "5" give ["3","","5"]. If every entry is empty the
        // array is discarded.
        if (optionList != null && optionList.size() > 0) {
            org.json.JSONArray array = new org.json.JSONArray();
            boolean any = false;
            for (TopicOptionBean option : optionList) {
                String a = option.getStudentAnswer() == null ? "" : option.getStudentAnswer();
                any |= !TextUtils.isEmpty(a);
                array.put(a);
            }
            if (any) return array.toString();
        }
        // Last resort: the text stored on studentAnswer, or "" when there is no studentAnswer or
        // it has no text.
        return studentAnswer == null || studentAnswer.getAnswer() == null ? "" : studentAnswer.getAnswer();
    }

    /**
     * 整本书阅读题: answered when there is a text answer or an attachment.
     */
    public boolean hasAnswer() {
        // && binds tighter than ||, so this reads: a text answer, or an attachUrl that is neither
        // empty nor the empty JSON array "[]".
        return !TextUtils.isEmpty(answer) || !TextUtils.isEmpty(attachUrl) && !"[]".equals(attachUrl);
    }

    /**
     * null while the topic is not answered, so the caller can turn to the first undone topic.
     */
    public TopicResult toTopicResult() {
        String answerString = answerText();
        // a fill-blank or pinyin topic is answered only when every box is
        for (int i = 0; optionList != null && itemType != null && itemType.endsWith("Blank") && i < optionList.size(); i++) {
            // Applies to any itemType ending in "Blank". For example, with three boxes and the
            // second one empty this returns null, even though answerText would give ["a","","c"].
            if (TextUtils.isEmpty(optionList.get(i).getStudentAnswer())) return null;
        }
        // An empty answer string also means unanswered. Otherwise the result carries id, pid, the
        // answer text, itemType and userDuration.
        return TextUtils.isEmpty(answerString) ? null : new TopicResult(id, pid, answerString, itemType, userDuration);
    }

    /**
     * 考试交卷：时间到时未答的题也提交（空答案）
     */
    public TopicResult toExamResult() {
        // Never returns null, unlike toTopicResult: an unanswered or half-answered topic is
        // submitted with whatever answerText yields, down to "".
        return new TopicResult(id, pid, answerText(), itemType, userDuration);
    }

    /**
     * 错题本: the result is keyed by the mistake id.
     */
    public TopicResult toMistakeTopicResult() {
        // Uses the same answer text as toExamResult but is keyed by mistakeId instead of id, so
        // setMistakeId must have run before this is called.
        return new TopicResult(mistakeId, pid, answerText(), itemType, userDuration);
    }

    /**
     * The student's answer to the topic and whether it was right (correctRate 1).
     */
    public static class StudentAnswerBean implements Serializable {
        private String answer;
        private double correctRate;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public double getCorrectRate() {
            return correctRate;
        }
    }

    public TopicBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Every readValue consumes the
     * next value, so adding or moving a field needs the same change in both methods. Nested beans
     * such as options, answers and sub-topics are resolved through the bean's class loader.
     * Numeric and boolean fields default to 0 or false when null.
     */
    protected TopicBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.itemType = (String) in.readValue(cl);
        this.pinyinBlankOptionList = (ArrayList<PinyinBlankOptionBean>) in.readValue(cl);
        this.optionList = (ArrayList<TopicOptionBean>) in.readValue(cl);
        // StudentAnswerBean is only Serializable, so writeValue stores it by Java serialization
        // and readValue restores it the same way.
        this.studentAnswer = (StudentAnswerBean) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        Integer catalogIdV = (Integer) in.readValue(cl);
        this.catalogId = catalogIdV == null ? 0 : catalogIdV;
        this.catalogName = (String) in.readValue(cl);
        Integer bookIdV = (Integer) in.readValue(cl);
        this.bookId = bookIdV == null ? 0 : bookIdV;
        this.bookName = (String) in.readValue(cl);
        this.studentOralModel = (OralObjectAnswerBean) in.readValue(cl);
        this.topic = (String) in.readValue(cl);
        this.content = (String) in.readValue(cl);
        this.analyse = (String) in.readValue(cl);
        this.matchStudentAnswerList = (ArrayList<MatchCorrectBean>) in.readValue(cl);
        this.matchCorrectBeanList = (ArrayList<MatchCorrectBean>) in.readValue(cl);
        this.classList = (List<TopicClassBean>) in.readValue(cl);
        this.statBean = (TopicWrongNumStatBean) in.readValue(cl);
        Integer mistakeIdV = (Integer) in.readValue(cl);
        this.mistakeId = mistakeIdV == null ? 0 : mistakeIdV;
        this.attachBeanList = (ArrayList<AttachBean>) in.readValue(cl);
        Boolean checkedV = (Boolean) in.readValue(cl);
        this.checked = checkedV == null ? false : checkedV;
        Integer taskTimesV = (Integer) in.readValue(cl);
        this.taskTimes = taskTimesV == null ? 0 : taskTimesV;
        Integer indexV = (Integer) in.readValue(cl);
        this.index = indexV == null ? 0 : indexV;
        this.title = (String) in.readValue(cl);
        // Sub-topics are TopicBeans again, so parceling recurses through the whole topic tree.
        this.subList = (List<TopicBean>) in.readValue(cl);
        this.topicAttachBeanList = (List<TopicAttachBean>) in.readValue(cl);
        this.selectFillBlankoptionList = (ArrayList<TopicOptionBean>) in.readValue(cl);
        this.contentList = (ArrayList<AttachBean>) in.readValue(cl);
        this.axisFBBean = (AxisFBBean) in.readValue(cl);
        this.modelName = (String) in.readValue(cl);
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
        this.selectionNumber = (String) in.readValue(cl);
        Integer pidV = (Integer) in.readValue(cl);
        this.pid = pidV == null ? 0 : pidV;
        Integer topicPosV = (Integer) in.readValue(cl);
        this.topicPos = topicPosV == null ? 0 : topicPosV;
        Integer subPosV = (Integer) in.readValue(cl);
        this.subPos = subPosV == null ? 0 : subPosV;
        Integer optionStateV = (Integer) in.readValue(cl);
        this.optionState = optionStateV == null ? 0 : optionStateV;
        this.userScore = (String) in.readValue(cl);
        // Boxed to Double on write, so it must be read back as Double, not Integer.
        Double correctRateV = (Double) in.readValue(cl);
        this.correctRate = correctRateV == null ? 0 : correctRateV;
        this.doingWay = (String) in.readValue(cl);
        Integer evalScoreV = (Integer) in.readValue(cl);
        this.evalScore = evalScoreV == null ? 0 : evalScoreV;
        this.exerciseId = (String) in.readValue(cl);
        this.choiceOptionStatList = (List<TopicChoiceOptionStatisticBean>) in.readValue(cl);
        this.readingAttachList = (ArrayList<TopicAttachBean>) in.readValue(cl);
        this.dragCorrectAnswerList = (ArrayList<MatchCorrectBean>) in.readValue(cl);
        this.fillBlankCorrectBean = (FillBlankCorrectBean) in.readValue(cl);
        this.classifyCorrectBeanList = (List<ClassifyCorrectBean>) in.readValue(cl);
        this.speechValuationBean = (SpeechValuationBean) in.readValue(cl);
        this.keyboardType = (String) in.readValue(cl);
        Integer userDurationV = (Integer) in.readValue(cl);
        this.userDuration = userDurationV == null ? 0 : userDurationV;
        this.correct = (String) in.readValue(cl);
        this.attachUrl = (String) in.readValue(cl);
        this.passName = (String) in.readValue(cl);
        this.answer = (String) in.readValue(cl);
        this.pTitle = (String) in.readValue(cl);
        this.pTopic = (String) in.readValue(cl);
        this.pAttachUrl = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same sequence the Parcel constructor reads, ending with the three p-prefixed
        // parent fields. flags is ignored, and every value, lists included, goes through
        // writeValue's typed encoding.
        dest.writeValue(itemType);
        dest.writeValue(pinyinBlankOptionList);
        dest.writeValue(optionList);
        dest.writeValue(studentAnswer);
        dest.writeValue(id);
        dest.writeValue(catalogId);
        dest.writeValue(catalogName);
        dest.writeValue(bookId);
        dest.writeValue(bookName);
        dest.writeValue(studentOralModel);
        dest.writeValue(topic);
        dest.writeValue(content);
        dest.writeValue(analyse);
        dest.writeValue(matchStudentAnswerList);
        dest.writeValue(matchCorrectBeanList);
        dest.writeValue(classList);
        dest.writeValue(statBean);
        dest.writeValue(mistakeId);
        dest.writeValue(attachBeanList);
        dest.writeValue(checked);
        dest.writeValue(taskTimes);
        dest.writeValue(index);
        dest.writeValue(title);
        dest.writeValue(subList);
        dest.writeValue(topicAttachBeanList);
        dest.writeValue(selectFillBlankoptionList);
        dest.writeValue(contentList);
        dest.writeValue(axisFBBean);
        dest.writeValue(modelName);
        dest.writeValue(pageNo);
        dest.writeValue(selectionNumber);
        dest.writeValue(pid);
        dest.writeValue(topicPos);
        dest.writeValue(subPos);
        dest.writeValue(optionState);
        dest.writeValue(userScore);
        dest.writeValue(correctRate);
        dest.writeValue(doingWay);
        dest.writeValue(evalScore);
        dest.writeValue(exerciseId);
        dest.writeValue(choiceOptionStatList);
        dest.writeValue(readingAttachList);
        dest.writeValue(dragCorrectAnswerList);
        dest.writeValue(fillBlankCorrectBean);
        dest.writeValue(classifyCorrectBeanList);
        dest.writeValue(speechValuationBean);
        dest.writeValue(keyboardType);
        dest.writeValue(userDuration);
        dest.writeValue(correct);
        dest.writeValue(attachUrl);
        dest.writeValue(passName);
        dest.writeValue(answer);
        dest.writeValue(pTitle);
        dest.writeValue(pTopic);
        dest.writeValue(pAttachUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild TopicBeans, including those nested in subList or in a SelfTestingBean's
     * itemList, through the protected Parcel constructor.
     */
    public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
        @Override
        public TopicBean createFromParcel(Parcel in) {
            return new TopicBean(in);
        }

        @Override
        public TopicBean[] newArray(int size) {
            return new TopicBean[size];
        }
    };
}
