/*
 * Lets the user set up a timed playback of a sound book: on or off, catalog entry, weekdays, time
 * and play mode. A TimingPlayBean cached per user id in TimingPlayCachePreferences is loaded at
 * start, edited in place by each dialog and written back on save. On save, AlarmOpreation cancels
 * any existing alert and schedules a new one only when the switch is on and every field is filled.
 * The book comes from the launching intent; if the cached book differs, the cached catalog is
 * dropped but days, time and mode are kept. onCreate binds views before reading extras and filling
 * those views.
 */
package com.cyrevel.wisdom.zxxy;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.course.fragment.TimingPlayCatalogChooseFragment;
import com.cyrevel.wisdom.preferences.TimingPlayCachePreferences;
import com.cyrevel.wisdom.zxxy.alarm.AlarmOpreation;

import java.util.Arrays;
import java.util.Calendar;

import me.drakeet.materialdialog.MaterialDialog;

public class TimingPlayActivity extends BaseActivity implements View.OnClickListener, TimingPlayCatalogChooseFragment.TimingPlayCatalogListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.save_button)
    TextView saveButton;
    @BindView(R.id.timing_play_tip)
    TextView timingPlayTip;
    @BindView(R.id.switch_on_button)
    TextView switchOnButton;
    @BindView(R.id.switch_off_button)
    TextView switchOffButton;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.choose_book_view)
    RelativeLayout chooseBookView;
    @BindView(R.id.catalog_name)
    TextView catalogName;
    @BindView(R.id.choose_catalog_view)
    RelativeLayout chooseCatalogView;
    @BindView(R.id.repeat_days_name)
    TextView repeatDaysName;
    @BindView(R.id.repeat_view)
    RelativeLayout repeatView;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_view)
    RelativeLayout timeView;
    @BindView(R.id.mode)
    TextView mode;
    @BindView(R.id.mode_view)
    RelativeLayout modeView;
    @BindView(R.id.switch_button_view)
    RelativeLayout switchButtonView;
    @BindView(R.id.setting_view)
    AutoLinearLayout settingView;

    /**
     * Weekday labels in the order the stored boolean day array is indexed; seven entries are
     * assumed wherever that array is read.
     */
    private String[] repeatArray;
    /**
     * Labels indexed directly by the play mode number stored in the bean, so valid modes are 0 and
     * 1, with -1 meaning none picked.
     */
    private String[] modeArray;
    /**
     * Working copy of the day flags edited by the repeat dialog; a new array is made each time the
     * dialog opens and it reaches the bean only on confirm.
     */
    private boolean[] selectedArray;
    /**
     * Checked item for the mode dialog, copied from the bean each time it opens; -1 shows no item
     * checked.
     */
    private int playMode = -1;
    /**
     * Start time for the picker, taken from the bean or from the current clock when the bean holds
     * -1.
     */
    private int hour = 0;
    private int minute = 0;

    /**
     * Mirrors timingPlaySetting.isSwitchOn(); both change together on toggle and decide what
     * setSwitchButton shows and whether save validates.
     */
    private boolean isSwitchOn = false;

    /**
     * The single settings object every dialog writes into; not null after initViews.
     */
    private TimingPlayBean timingPlaySetting;
    /**
     * Book passed by the intent; stays null if the extra is absent.
     */
    private ResourceBean currentSoundBook;
    private ResourceCatalogSubBean soundCatalog;
    private ScreenBottomStandardPopuWindow popuWindow;

    /**
     * Last catalog chooser added, kept so hideChooseCatalogFragment can remove that same instance.
     */
    private TimingPlayCatalogChooseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_play_layout);
        ButterKnife.bind(this);

        getBundleExtras();
        initViews();
        bindClick();
    }

    /**
     * Reads the book passed under the "ResourceBean" key; without it currentSoundBook stays null
     * and the catalog row only shows a toast.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("ResourceBean")) {
                currentSoundBook = bundle.getParcelable("ResourceBean");
            }
        }
    }

    private void initViews() {
        SpannableString spannableString = new SpannableString(getString(R.string.timing_play_tip));
        // The span ranges are fixed character offsets into the timing_play_tip string, so that
        // string must be at least 42 characters long or setSpan throws; changing its text means
        // rechecking these offsets.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4499f6")), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 32, 42, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        timingPlayTip.setText(spannableString);

        repeatArray = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        modeArray = new String[]{"连续播放", "单曲循环"};

        // Settings are cached per user, keyed by the user id as a string; null means nothing was
        // saved for this user.
        timingPlaySetting = TimingPlayCachePreferences.getTimingPlaySetting(this, getUserModule().getUserId() + "");
        if (timingPlaySetting != null) {
            setTimingPlaySetting();
        } else {
            // No cache: start from an empty bean bound to the intent's book, with the switch drawn
            // off because isSwitchOn starts false.
            timingPlaySetting = new TimingPlayBean();
            initBookData();
            setSwitchButton();
        }
    }

    /**
     * Restores cached state into the views. Only when the cached book has the same id as the
     * intent's book are the cached book and catalog reused; otherwise initBookData swaps in the
     * new book and clears the catalog, while days, time and mode still carry over.
     */
    private void setTimingPlaySetting() {
        isSwitchOn = timingPlaySetting.isSwitchOn();
        setSwitchButton();
        if (isSameBook()) {
            currentSoundBook = timingPlaySetting.getSoundBook();
            soundCatalog = timingPlaySetting.getSoundCatalog();
            bookName.setText(currentSoundBook.getProductName());

            if (soundCatalog != null) {
                catalogName.setText(soundCatalog.getSourceName());
            }

            setChooseDaysText();

            // Both parts at -1 mark a time never picked. Otherwise the parts are joined unpadded,
            // e.g. 7 and 5 give "7:5", and passed through CommonUtils.dateFormat with HH:mm as
            // both input and output pattern.
            if (timingPlaySetting.getHour() == -1 && timingPlaySetting.getMinute() == -1) {
                time.setText("");
            } else {
                String timeString = timingPlaySetting.getHour() + ":" + timingPlaySetting.getMinute();
                timeString = CommonUtils.dateFormat(timeString, "HH:mm", "HH:mm");
                time.setText(timeString);
            }

            // The mode number indexes modeArray directly, so a stored value other than -1, 0 or 1
            // would go out of range.
            if(timingPlaySetting.getPlayMode() != -1) {
                mode.setText(modeArray[timingPlaySetting.getPlayMode()]);
            }else{
                mode.setText("");
            }
        } else {
            initBookData();
            setChooseDaysText();

            if (timingPlaySetting.getHour() == -1 && timingPlaySetting.getMinute() == -1) {
                time.setText("");
            } else {
                String timeString = timingPlaySetting.getHour() + ":" + timingPlaySetting.getMinute();
                timeString = CommonUtils.dateFormat(timeString, "HH:mm", "HH:mm");
                time.setText(timeString);
            }

            if(timingPlaySetting.getPlayMode() != -1) {
                mode.setText(modeArray[timingPlaySetting.getPlayMode()]);
            }else{
                mode.setText("");
            }
        }
    }

    /**
     * Compares the intent's book with the cached one by getId(); both must be non-null here.
     */
    private boolean isSameBook() {
        return (currentSoundBook.getId() == timingPlaySetting.getSoundBook().getId());
    }

    /**
     * A catalog belongs to one book, so binding a book clears the chosen catalog in both the field
     * and the bean; it must be picked again before saving with the switch on.
     */
    public void initBookData() {
        bookName.setText(currentSoundBook.getProductName());
        catalogName.setText("");
        soundCatalog = null;
        timingPlaySetting.setSoundCatalog(null);
        timingPlaySetting.setSoundBook(currentSoundBook);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        switchButtonView.setOnClickListener(this);
        chooseBookView.setOnClickListener(this);
        chooseCatalogView.setOnClickListener(this);
        repeatView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        modeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every registered view lands here; the click goes to BaseActivity's onClickViewAnimal,
        // while per-id handling is in onViewClick below.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.save_button:
                checkTimingPlaySetting();
                break;
            case R.id.switch_button_view:
                // Toggling updates the field and the bean together, then redraws; it shows or
                // hides the settings block but clears none of the settings.
                if (isSwitchOn) {
                    isSwitchOn = false;
                } else {
                    isSwitchOn = true;
                }
                timingPlaySetting.setSwitchOn(isSwitchOn);
                setSwitchButton();
                break;
            case R.id.choose_catalog_view:
                // The chooser lists the current book's catalog, so a book is required first.
                if(currentSoundBook != null) {
                    showChooseCatalogFragment();
                }else{
                    CommonUtils.showShortToast(this,"请先选择课本");
                }
                break;
            case R.id.repeat_view:
                showDaysChooseDialog();
                break;
            case R.id.time_view:
                showTimePickerDialog();
                break;
            case R.id.mode_view:
                showModeChooseDialog();
                break;
        }
    }

    /**
     * With the switch on, fields are checked in the order mode, time, days, catalog, and the first
     * missing one shows a toast and stops; only a complete setting reaches the confirm dialog.
     * With the switch off, the setting is saved as is and any scheduled alert is cancelled without
     * asking.
     */
    private void checkTimingPlaySetting() {
        if (timingPlaySetting.isSwitchOn()) {
            if (timingPlaySetting.getPlayMode() == -1) {
                CommonUtils.showShortToast(this, "请选择播放模式");
                return;
            } else if (timingPlaySetting.getHour() == -1 || timingPlaySetting.getMinute() == -1) {
                CommonUtils.showShortToast(this, "请选择播放时间");
                return;
            } else if (timingPlaySetting.getSelectedArray() == null || !Arrays.toString(timingPlaySetting.getSelectedArray()).contains("true")) {
                CommonUtils.showShortToast(this, "请选择重复时间");
                return;
            } else if (timingPlaySetting.getSoundCatalog() == null) {
                CommonUtils.showShortToast(this, "请选择章节");
                return;
            } else {
                showCommitTimingPlayDialog();
            }
        } else {
            TimingPlayCachePreferences.catchTimingPlaySetting(this, getUserModule().getUserId() + "", timingPlaySetting);
            AlarmOpreation.cancelAlert(this);
            CommonUtils.showShortToast(this, "保存成功");
            finish();
        }
    }

    /**
     * Saves first, then cancels the previous alert before enabling the new one, so at most one
     * schedule from this screen stays active; enableAlert gets the same object just cached.
     */
    public void commitTimingPlaySetting() {
        TimingPlayCachePreferences.catchTimingPlaySetting(this, getUserModule().getUserId() + "", timingPlaySetting);
        AlarmOpreation.cancelAlert(this);
        AlarmOpreation.enableAlert(this, timingPlaySetting, 1);
        CommonUtils.showShortToast(this, "保存成功");
        finish();
    }

    /**
     * Shown only after validation passes; confirm commits and closes the screen, cancel just
     * dismisses and leaves edits unsaved.
     */
    private void showCommitTimingPlayDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否将定时播放设定为" + timingPlaySetting.getSoundBook().getProductName() + "?");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitTimingPlaySetting();
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * Adds the chooser on top of fragment_container with a back-stack entry;
     * commitAllowingStateLoss avoids an exception if the activity state was already saved.
     */
    private void showChooseCatalogFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        fragment = TimingPlayCatalogChooseFragment.newInstance(currentSoundBook);
        fragment.setListener(this);
        ft.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Removes the remembered chooser once a catalog is picked; if none was added, an empty
     * transaction is committed.
     */
    private void hideChooseCatalogFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (fragment != null) {
            ft.hide(fragment);
            ft.remove(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * The active half gets the knob drawable and the other half a fully transparent colour, the
     * track turns green or grey, and the settings block is visible only when on.
     */
    public void setSwitchButton() {
        if (isSwitchOn) {
            switchOffButton.setBackgroundColor(Color.parseColor("#00000000"));
            switchOnButton.setBackgroundResource(R.drawable.ios_switch_button);
            switchButtonView.setBackgroundResource(R.drawable.ios_switch_green_bg);
            settingView.setVisibility(View.VISIBLE);
        } else {
            switchOnButton.setBackgroundColor(Color.parseColor("#00000000"));
            switchOffButton.setBackgroundResource(R.drawable.ios_switch_button);
            switchButtonView.setBackgroundResource(R.drawable.ios_switch_grey_bg);
            settingView.setVisibility(View.GONE);
        }
    }

    /**
     * Preselects the stored mode; tapping an item writes it to the bean at once and closes the
     * dialog, with no confirm button.
     */
    private void showModeChooseDialog() {
        playMode = timingPlaySetting.getPlayMode();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.mode));
        builder.setSingleChoiceItems(modeArray, playMode, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timingPlaySetting.setPlayMode(which);
                mode.setText(modeArray[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens a 24-hour picker at the stored time, or at the current hour and minute when either
     * part is -1. Picked values go to the bean immediately; the listener's minute parameter
     * shadows the field of the same name.
     */
    public void showTimePickerDialog() {
        Calendar ca = Calendar.getInstance();
        hour = timingPlaySetting.getHour();
        minute = timingPlaySetting.getMinute();
        if (hour == -1 || minute == -1) {
            hour = ca.get(Calendar.HOUR_OF_DAY);
            minute = ca.get(Calendar.MINUTE);
        }

        final TimePickerDialog dialog = new TimePickerDialog(
                TimingPlayActivity.this,
                TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        timingPlaySetting.setHour(hourOfDay);
                        timingPlaySetting.setMinute(minute);
                        String timeString = hourOfDay + ":" + minute;
                        timeString = CommonUtils.dateFormat(timeString, "HH:mm", "HH:mm");
                        time.setText(timeString);
                    }
                }, hour, minute, true);

        dialog.show();
    }

    /**
     * Copies the stored flags into a new seven-entry array so dialog edits don't touch the bean
     * until confirmed; dismissing without confirming drops them. The copy loop assumes the stored
     * array has at most seven entries.
     */
    private void showDaysChooseDialog() {
        selectedArray = new boolean[]{false, false, false, false, false, false, false};
        if (timingPlaySetting.getSelectedArray() != null && timingPlaySetting.getSelectedArray().length != 0) {
            for (int i = 0; i < timingPlaySetting.getSelectedArray().length; i++) {
                if (timingPlaySetting.getSelectedArray()[i] == true) {
                    selectedArray[i] = true;
                } else {
                    selectedArray[i] = false;
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.repeat));
        // Checking or unchecking a day only updates the working array.
        builder.setMultiChoiceItems(repeatArray, selectedArray, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int which,
                                boolean isChecked) {
                if (isChecked) {
                    selectedArray[which] = true;
                } else {
                    selectedArray[which] = false;
                }
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Hands the working array itself to the bean; the next opening allocates a new
                // array, so later dialog edits don't reach this one.
                timingPlaySetting.setSelectedArray(selectedArray);
                setChooseDaysText();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Joins the checked day labels in array order with ", ", e.g. flags true at indices 1 and 3
     * give those two labels separated by a comma; empty when nothing is checked or no array is
     * stored. The loop runs over repeatArray's seven entries, so a stored array must have at least
     * seven.
     */
    private void setChooseDaysText() {
        String desc = "";
        boolean[] array = timingPlaySetting.getSelectedArray();
        if (array != null && timingPlaySetting.getSelectedArray().length != 0) {
            for (int i = 0; i < repeatArray.length; i++) {
                if (timingPlaySetting.getSelectedArray()[i] == true) {
                    if (TextUtils.isEmpty(desc)) {
                        desc = repeatArray[i];
                    } else {
                        desc += ", " + repeatArray[i];
                    }
                }
            }
        }
        repeatDaysName.setText(desc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCatalogChoose(ResourceCatalogSubBean catalogSubBean) {
        soundCatalog = catalogSubBean;
        catalogName.setText(catalogSubBean.getSourceName());
        timingPlaySetting.setSoundCatalog(catalogSubBean);
        hideChooseCatalogFragment();
    }
}
