/*
 * Adapts the SkEgnManager speech scoring engine to the Chivox contract. initEngine must run first,
 * because it stores the Context that every later call passes to SkEgnManager.getInstance. start
 * records live and existAudio submits an existing file on an AsyncTask background thread. Both
 * build a RecordSetting in getSetting and a fresh OnRecordListener in getListener. Engine
 * callbacks are forwarded to the single OnEvaListener field, and the final JSON becomes an
 * EvaResultBean: refText and audioUrl are read with JSONObject, and the scores are mapped by trans
 * from a Gson-parsed STResultBean.
 */
package com.cyrevel.oraleva.st;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecordListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;
import com.cyrevel.oraleva.bean.DetailBean;
import com.cyrevel.oraleva.bean.EvaResultBean;
import com.cyrevel.oraleva.bean.FluencyBean;
import com.cyrevel.oraleva.listener.OnEvaListener;
import com.cyrevel.oraleva.manager.Chivox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class STManager implements Chivox {
    /**
     * May be null; every forwarding callback checks it before use, so events with no listener are
     * dropped.
     */
    private OnEvaListener evaListener;
    /**
     * Null until initEngine runs; start, stop, existAudio and release all depend on it.
     */
    private Context context;
    /**
     * Read inside getSetting on each request, so setAudioType only affects requests started after
     * the call.
     */
    private String audioType = "mp3";

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    @Override
    public Chivox initEngine(Context context) {
        this.context = context;
        // The engine settings object is obtained per context; voice activity detection is turned
        // on and cloud scoring is chosen before the engine is started below.
        EngineSetting setting = EngineSetting.getInstance(context);
        setting.setVADEnabled(true);
        setting.setEngineType("cloud");
        setting.setUseOnlineProvision(false);
        setting.setNeedUpdateOnlineProvision(true);
        // The engine is initialised with the credentials and the provider name given here; no
        // result or error is returned to the caller.
        SkEgnManager.getInstance(context).initCloudEngine("YOUR_APP_KEY", "YOUR_SECRET_KEY", "shengtong", setting);
        // Returns itself so construction and initialisation can be chained into one expression.
        return this;
    }

    @Override
    public void setEvaListener(OnEvaListener listener) {
        this.evaListener = listener;
    }

    @Override
    public void start(final String wavPath, final String refText, int type) {
        // Result and progress come back only through the listener; nothing is returned here.
        SkEgnManager.getInstance(context).startRecord(getSetting(wavPath, refText, type), getListener());
    }

    @Override
    public void existAudio(final String wavPath, final String refText, final int type) {
        // The file transfer call runs on AsyncTask's background thread so the caller is not
        // blocked; the task has no result and no onPostExecute.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                SkEgnManager.getInstance(context).existsAudioTrans(getSetting(wavPath, refText, type), getListener());
                return null;
            }
        }.execute();
    }

    /**
     * A new listener is built per request. It reads the evaListener field at callback time, so
     * changing the listener mid-session redirects the remaining callbacks.
     */
    private OnRecordListener getListener() {
        return new OnRecordListener() {
            @Override
            public void onRecordStart() {
                if (evaListener != null) {
                    evaListener.onStart();
                }
            }

            @Override
            public void onRecording(int time, int volume) {
                // Logged on every progress tick, whether or not a listener is set.
                Log.i("TAG", "onRecording: " + time + "_" + volume);
                if (evaListener != null) {
                    // Only the volume is forwarded, widened to double, as the decibel value.
                    evaListener.onDecibel(volume);
                }
            }

            @Override
            public void onRecordEnd(String result) {
                // onStop is always sent before parsing. If the result lacks refText or audioUrl
                // (the engine's error result has only "error"), the listener gets onError.
                if (evaListener != null) {
                    evaListener.onStop();
                    EvaResultBean bean = new EvaResultBean();
                    try {
                        JSONObject object = new JSONObject(result);
                        String refText = object.getString("refText");
                        String audioUrl = object.getString("audioUrl");
                        // Rebuilds the nesting params.request.refText, so the bean carries the
                        // reference text where EvaResultBean expects it.
                        EvaResultBean.ParamsBean paramsBean = new EvaResultBean.ParamsBean();
                        EvaResultBean.ParamsBean.RequestBean requestBean = new EvaResultBean.ParamsBean.RequestBean();
                        requestBean.setRefText(refText);
                        paramsBean.setRequest(requestBean);
                        bean.setParams(paramsBean);
                        // The same JSON string is parsed a second time, with Gson, to map the
                        // score fields.
                        EvaResultBean.ResultBean resultBean = trans(result);
                        bean.setResult(resultBean);
                        bean.setAudioUrl(audioUrl);
                        // The path reported is the engine's last record path, not the wavPath
                        // argument given to start or existAudio.
                        evaListener.onEvaResult(result, bean, SkEgnManager.getInstance(context).getLastRecordPath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        evaListener.onError(e.getMessage());
                    }
                }
            }
        };
    }

    /**
     * Picks the engine core type from the Chivox TYPE_ constant, for example TYPE_CHINESE_SENT (2)
     * gives "sent.eval.cn" and TYPE_ENGLISH_WORD (0) gives "word.eval.pro"; any other value leaves
     * coreType empty.
     */
    private RecordSetting getSetting(String wavPath, String refText, int type) {
        Log.i("TAG", "start: " + refText);
        String coreType = "";
        if (type == Chivox.TYPE_CHINESE_WORD) {
            coreType = "word.eval.cn";
        } else if (type == Chivox.TYPE_CHINESE_SENT) {
            coreType = "sent.eval.cn";
        } else if (type == Chivox.TYPE_ENGLISH_SENT) {
            coreType = "sent.eval.pro";
        } else if (type == Chivox.TYPE_ENGLISH_WORD) {
            coreType = "word.eval.pro";
        }
        RecordSetting setting = new RecordSetting(coreType, refText);
        // Fixed options for every request: age group, per-word scores in paragraphs, phoneme
        // diagnosis, sound intensity, slack, cloud scoring, the current audioType and the IPA88
        // dictionary.
        setting.setAgegroup(3);
        setting.setNeedWordScoreInParagraph(true);
        setting.setPhonemeDiagnosis(1);
        setting.setNeedSoundIntensity(true);
        setting.setSlack(0.5);
        setting.setCoreProvideType("cloud");
        setting.setAudioType(audioType);
        setting.setDict_type("IPA88");
        // TextUtils.isEmpty treats null and "" alike, and both leave the engine's own file
        // location; otherwise the path is split, so "/sdcard/a/b.wav" gives folder "/sdcard/a" and
        // name "b.wav".
        if (!TextUtils.isEmpty(wavPath)) {
            File file = new File(wavPath);
            setting.setRecordFilePath(file.getParent());
            setting.setRecordName(file.getName());
        }
        return setting;
    }

    /**
     * Maps the engine's result block onto the common ResultBean; when the JSON has no result
     * block, an empty ResultBean with no scores or details is returned.
     */
    private EvaResultBean.ResultBean trans(String result) {
        Log.i("TAG", "trans: " + result);
        STResultBean parsedResult = new Gson().fromJson(result, STResultBean.class);
        EvaResultBean.ResultBean resultBean = new EvaResultBean.ResultBean();
        STResultBean.ResultBean stResultBean = parsedResult.getResult();
        if (stResultBean == null) {
            return resultBean;
        }
        resultBean.setOverall(stResultBean.getOverall());
        // Fluency is a plain number in the engine result but a nested FluencyBean.overall in the
        // common bean.
        FluencyBean fluencyBean = new FluencyBean();
        fluencyBean.setOverall(stResultBean.getFluency());
        resultBean.setFluency(fluencyBean);
        resultBean.setIntegrity(stResultBean.getIntegrity());
        // The engine's pronunciation score is stored as accuracy.
        resultBean.setAccuracy(stResultBean.getPronunciation());
        List<STResultBean.ResultBean.WordsBean> words = stResultBean.getWords();
        List<DetailBean> detailBeans = new ArrayList<>();
        if (words != null) {
            // One DetailBean per engine word, in the same order.
            for (int i = 0; i < words.size(); i++) {
                STResultBean.ResultBean.WordsBean word = words.get(i);
                DetailBean detail = new DetailBean();
                detail.setChn_char(word.getWord());
                detail.setTone(word.getTone());
                // Prefers pinyin and falls back to the word, so a Chinese word with pinyin "ni3"
                // shows "ni3" and an English word without pinyin shows itself.
                detail.setCharX(TextUtils.isEmpty(word.getPinyin()) ? word.getWord() : word.getPinyin());
                // Without a scores block, the word's score, tone score and stress list stay at
                // their defaults.
                if (word.getScores() != null) {
                    detail.setScore(word.getScores().getOverall());
                    List<STResultBean.ResultBean.WordsBean.ScoresBean.StressBean> stressBeans = word.getScores().getStress();
                    detail.setToneScore(word.getScores().getTone());
                    if (stressBeans != null) {
                        List<DetailBean.StressBean> detailStresses = new ArrayList<>();
                        for (int j = 0; j < stressBeans.size(); j++) {
                            STResultBean.ResultBean.WordsBean.ScoresBean.StressBean stressBean = stressBeans.get(j);
                            DetailBean.StressBean detailStress = new DetailBean.StressBean();
                            // Each stress entry maps overall to score, ref_stress to ref and
                            // phonetic to charX.
                            detailStress.setScore(stressBean.getOverall());
                            detailStress.setRef(stressBean.getRef_stress());
                            detailStress.setCharX(stressBean.getPhonetic());
                            detailStresses.add(detailStress);
                        }
                        detail.setStress(detailStresses);
                    }
                }
                if (word.getPhonemes() != null) {
                    List<STResultBean.ResultBean.WordsBean.PhonemesBean> phonemesBeans = word.getPhonemes();
                    if (phonemesBeans != null) {
                        List<DetailBean.PhoneBean> phoneBeans = new ArrayList<>();
                        for (int j = 0; j < phonemesBeans.size(); j++) {
                            STResultBean.ResultBean.WordsBean.PhonemesBean phonemeBean = phonemesBeans.get(j);
                            DetailBean.PhoneBean detailPhone = new DetailBean.PhoneBean();
                            // Each phoneme takes its score from pronunciation and its label from
                            // phone, or from phoneme when phone is empty.
                            detailPhone.setScore(phonemeBean.getPronunciation());
                            detailPhone.setCharX(TextUtils.isEmpty(phonemeBean.getPhone()) ? phonemeBean.getPhoneme() : phonemeBean.getPhone());
                            phoneBeans.add(detailPhone);
                        }
                        detail.setPhone(phoneBeans);
                    }
                }
                detailBeans.add(detail);
            }
        }
        // Details are always set, as an empty list when the result has no words.
        resultBean.setDetails(detailBeans);
        return resultBean;
    }

    @Override
    public void stop() {
        // Ends the current recording; the scored result then arrives through onRecordEnd.
        SkEgnManager.getInstance(context).stopRecord();
    }

    @Override
    public void release() {
        // Uses the same engine call as stop; the listener and context fields stay set.
        SkEgnManager.getInstance(context).stopRecord();
    }

}
