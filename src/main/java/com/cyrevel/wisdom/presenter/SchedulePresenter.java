/*
 * Drives a grid of 56 course cells in a schedule view. After binding every cell by id, it
 * registers itself as each cell's click listener, fills cells from the map in a ScheduleBean, and
 * forwards taps on any cell to a ScheduleClickListener. Filling finds cells by a view tag equal to
 * each map key rather than through the bound fields, so the keys must match tags set in the
 * layout. setScheduleBean needs a non-null bean with a non-null map; cells absent from that map
 * keep whatever they showed before.
 */
package com.cyrevel.wisdom.presenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.wisdom.bean.ScheduleBean;
import com.cyrevel.wisdom.bean.ScheduleCourseBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.HashMap;
import java.util.Map;

public class SchedulePresenter implements View.OnClickListener {
    private ScheduleBean scheduleBean;
    private View view;
    /**
     * Replaced by the bean's own map on each setScheduleBean; the initial empty map is never read
     * before that replacement.
     */
    private HashMap<String, ScheduleCourseBean> courseHashMap = new HashMap<>();
    /**
     * Cells are named course followed by two digits, the first from 1 to 7 and the second from 1
     * to 8. SchedulePresenter_ViewBinding assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.course11)
    TextView course11;
    @BindView(R.id.course21)
    TextView course21;
    @BindView(R.id.course31)
    TextView course31;
    @BindView(R.id.course41)
    TextView course41;
    @BindView(R.id.course51)
    TextView course51;
    @BindView(R.id.course61)
    TextView course61;
    @BindView(R.id.course71)
    TextView course71;
    @BindView(R.id.course12)
    TextView course12;
    @BindView(R.id.course22)
    TextView course22;
    @BindView(R.id.course32)
    TextView course32;
    @BindView(R.id.course42)
    TextView course42;
    @BindView(R.id.course52)
    TextView course52;
    @BindView(R.id.course62)
    TextView course62;
    @BindView(R.id.course72)
    TextView course72;
    @BindView(R.id.course13)
    TextView course13;
    @BindView(R.id.course23)
    TextView course23;
    @BindView(R.id.course33)
    TextView course33;
    @BindView(R.id.course43)
    TextView course43;
    @BindView(R.id.course53)
    TextView course53;
    @BindView(R.id.course63)
    TextView course63;
    @BindView(R.id.course73)
    TextView course73;
    @BindView(R.id.course14)
    TextView course14;
    @BindView(R.id.course24)
    TextView course24;
    @BindView(R.id.course34)
    TextView course34;
    @BindView(R.id.course44)
    TextView course44;
    @BindView(R.id.course54)
    TextView course54;
    @BindView(R.id.course64)
    TextView course64;
    @BindView(R.id.course74)
    TextView course74;
    @BindView(R.id.course15)
    TextView course15;
    @BindView(R.id.course25)
    TextView course25;
    @BindView(R.id.course35)
    TextView course35;
    @BindView(R.id.course45)
    TextView course45;
    @BindView(R.id.course55)
    TextView course55;
    @BindView(R.id.course65)
    TextView course65;
    @BindView(R.id.course75)
    TextView course75;
    @BindView(R.id.course16)
    TextView course16;
    @BindView(R.id.course26)
    TextView course26;
    @BindView(R.id.course36)
    TextView course36;
    @BindView(R.id.course46)
    TextView course46;
    @BindView(R.id.course56)
    TextView course56;
    @BindView(R.id.course66)
    TextView course66;
    @BindView(R.id.course76)
    TextView course76;
    @BindView(R.id.course17)
    TextView course17;
    @BindView(R.id.course27)
    TextView course27;
    @BindView(R.id.course37)
    TextView course37;
    @BindView(R.id.course47)
    TextView course47;
    @BindView(R.id.course57)
    TextView course57;
    @BindView(R.id.course67)
    TextView course67;
    @BindView(R.id.course77)
    TextView course77;
    @BindView(R.id.course18)
    TextView course18;
    @BindView(R.id.course28)
    TextView course28;
    @BindView(R.id.course38)
    TextView course38;
    @BindView(R.id.course48)
    TextView course48;
    @BindView(R.id.course58)
    TextView course58;
    @BindView(R.id.course68)
    TextView course68;
    @BindView(R.id.course78)
    TextView course78;
    /**
     * Receives every cell tap; when null, taps are ignored by onClick.
     */
    private ScheduleClickListener listener;

    /**
     * view must contain all 56 cell ids, otherwise binding throws before any listener is set.
     */
    public SchedulePresenter(View view, ScheduleClickListener listener) {
        this.listener = listener;
        this.view = view;
        // Binding has to come before setListeners, because the cell fields are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);
        setListeners();
    }

    /**
     * Registers this presenter on each of the 56 cells, so onClick is the one handler for the
     * whole grid.
     */
    private void setListeners() {
        course11.setOnClickListener(this);
        course12.setOnClickListener(this);
        course13.setOnClickListener(this);
        course14.setOnClickListener(this);
        course15.setOnClickListener(this);
        course16.setOnClickListener(this);
        course17.setOnClickListener(this);
        course18.setOnClickListener(this);
        course21.setOnClickListener(this);
        course22.setOnClickListener(this);
        course23.setOnClickListener(this);
        course24.setOnClickListener(this);
        course25.setOnClickListener(this);
        course26.setOnClickListener(this);
        course27.setOnClickListener(this);
        course28.setOnClickListener(this);
        course31.setOnClickListener(this);
        course32.setOnClickListener(this);
        course33.setOnClickListener(this);
        course34.setOnClickListener(this);
        course35.setOnClickListener(this);
        course36.setOnClickListener(this);
        course37.setOnClickListener(this);
        course38.setOnClickListener(this);
        course41.setOnClickListener(this);
        course42.setOnClickListener(this);
        course43.setOnClickListener(this);
        course44.setOnClickListener(this);
        course45.setOnClickListener(this);
        course46.setOnClickListener(this);
        course47.setOnClickListener(this);
        course48.setOnClickListener(this);
        course51.setOnClickListener(this);
        course52.setOnClickListener(this);
        course53.setOnClickListener(this);
        course54.setOnClickListener(this);
        course55.setOnClickListener(this);
        course56.setOnClickListener(this);
        course57.setOnClickListener(this);
        course58.setOnClickListener(this);
        course61.setOnClickListener(this);
        course62.setOnClickListener(this);
        course63.setOnClickListener(this);
        course64.setOnClickListener(this);
        course65.setOnClickListener(this);
        course66.setOnClickListener(this);
        course67.setOnClickListener(this);
        course68.setOnClickListener(this);
        course71.setOnClickListener(this);
        course72.setOnClickListener(this);
        course73.setOnClickListener(this);
        course74.setOnClickListener(this);
        course75.setOnClickListener(this);
        course76.setOnClickListener(this);
        course77.setOnClickListener(this);
        course78.setOnClickListener(this);
    }

    /**
     * Stores the bean and at once renders its cells. Cells not named in the new map keep their old
     * text and color, so switching beans does not clear them.
     */
    public void setScheduleBean(ScheduleBean scheduleBean) {
        this.scheduleBean = scheduleBean;
        initCourse();
    }

    private void initCourse() {
        // The presenter now shares the bean's map rather than holding a copy made here.
        courseHashMap = scheduleBean.getCourseHashMap();
        for (Map.Entry<String, ScheduleCourseBean> item : courseHashMap.entrySet()) {
            String key = item.getKey();
            ScheduleCourseBean scheduleCourseBean = item.getValue();

            // Searches the whole subtree for a view whose tag equals the key. Each key with a
            // non-null value must match the tag of a TextView, or the cast or the later setText
            // fails.
            TextView textView = (TextView) view.findViewWithTag(key);
            // A null entry skips its cell, leaving it as it was.
            if (scheduleCourseBean != null) {
                initTextView(textView, scheduleCourseBean);
            }
        }
    }

    /**
     * Empty or null text blanks the cell and paints it white whatever the color. Otherwise the
     * text is shown over the bean's color, or over white when no color is given.
     */
    private void initTextView(TextView textView, ScheduleCourseBean scheduleCourseBean) {
        if (scheduleCourseBean.getText() == null || TextUtils.isEmpty(scheduleCourseBean.getText())) {
            textView.setText("");
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            textView.setText(scheduleCourseBean.getText());
            if (scheduleCourseBean.getColor() == null || TextUtils.isEmpty(scheduleCourseBean.getColor())) {
                textView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                // The stored color lacks the leading hash, so "ff0000" becomes "#ff0000".
                // parseColor throws for anything it cannot read, such as a value that already has
                // the hash.
                textView.setBackgroundColor(Color.parseColor("#" + scheduleCourseBean.getColor()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every bound cell id shares the single case, so the listener gets the tapped view itself
        // and must tell cells apart by its id or tag. Ids outside the grid fall through silently.
        switch (v.getId()) {
            case R.id.course11:
            case R.id.course21:
            case R.id.course31:
            case R.id.course41:
            case R.id.course51:
            case R.id.course61:
            case R.id.course71:
            case R.id.course12:
            case R.id.course22:
            case R.id.course32:
            case R.id.course42:
            case R.id.course52:
            case R.id.course62:
            case R.id.course72:
            case R.id.course13:
            case R.id.course23:
            case R.id.course33:
            case R.id.course43:
            case R.id.course53:
            case R.id.course63:
            case R.id.course73:
            case R.id.course14:
            case R.id.course24:
            case R.id.course34:
            case R.id.course44:
            case R.id.course54:
            case R.id.course64:
            case R.id.course74:
            case R.id.course15:
            case R.id.course25:
            case R.id.course35:
            case R.id.course45:
            case R.id.course55:
            case R.id.course65:
            case R.id.course75:
            case R.id.course16:
            case R.id.course26:
            case R.id.course36:
            case R.id.course46:
            case R.id.course56:
            case R.id.course66:
            case R.id.course76:
            case R.id.course17:
            case R.id.course27:
            case R.id.course37:
            case R.id.course47:
            case R.id.course57:
            case R.id.course67:
            case R.id.course77:
            case R.id.course18:
            case R.id.course28:
            case R.id.course38:
            case R.id.course48:
            case R.id.course58:
            case R.id.course68:
            case R.id.course78:
                if (listener != null) {
                    listener.onCourseClick(v);
                }
                break;
        }
    }

    /**
     * Callback for cell taps; the argument is the tapped cell's TextView.
     */
    public interface ScheduleClickListener {
        void onCourseClick(View view);
    }
}
