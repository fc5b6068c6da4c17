/*
 * Shows one poem's title, a "dynasty/author" line and a body text that switches between the poem
 * content, a translation with emphasized headings, and an analysis, chosen by an integer tab
 * state. The poem arrives as a Parcelable argument packed by newInstance and is read back in
 * onCreate, before onCreateView fills the views from it. A host switches tabs through setTabState,
 * which only works once the views are bound. The host learns of taps on the spacer area through
 * PlayAudioViewListener, but only while tab 0 is active.
 */
package com.cyrevel.wisdom.poem;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.PoemInfoBean;
import com.cyrevel.wisdom.zxxy.R;

public class PoemBodyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.poem_name)
    TextView poemName;
    @BindView(R.id.author_name)
    TextView authorName;
    @BindView(R.id.poem_content)
    TextView poemContent;
    @BindView(R.id.space_view)
    AutoLinearLayout spaceView;

    /**
     * Set only from the arguments in onCreate, so it must be supplied through newInstance:
     * initViews and setTabState read it without a null check.
     */
    private PoemInfoBean poemInfoBean;
    private int tabState = 0;  //0为古诗诵读 2为古诗译解  3为古诗赏析

    /**
     * Callback to the host, fired from onClick when the spacer view is tapped on tab 0; nothing
     * happens if no listener was set.
     */
    public interface PlayAudioViewListener {
        void onSetAudioViewVisible();
    }

    private PlayAudioViewListener listener;

    /**
     * Values other than 0, 2 and 3 store the state but leave the current text untouched. Uses
     * poemContent, so it must run after onCreateView has bound the views.
     */
    public void setTabState(int tab) {
        tabState = tab;
        if (tabState == 0) {    //古诗诵读
            poemContent.setText(poemInfoBean.getContent());
        } else if (tabState == 2) {
            poemContent.setText(getTranslationBuilder());  //古诗译解
        } else if (tabState == 3) {
            poemContent.setText(poemInfoBean.getAnalysis());  //古诗赏析
        }
    }

    /**
     * Finds the first occurrence of each of two four-character heading markers in the translation.
     * Each marker that is found has those four characters made bold and 1.1 times the size, and a
     * marker that is absent (index -1) is skipped. For example, a marker at index 10 gets spans
     * covering characters 10 up to 14, end exclusive. Only the first occurrence of each marker is
     * styled.
     */
    public SpannableStringBuilder getTranslationBuilder() {
        int wordTitleIndex = poemInfoBean.getTranslation().indexOf("\u5b57\u8bcd\u89e3\u91ca");
        int poemTitleIndex = poemInfoBean.getTranslation().indexOf("\u53e4\u8bd7\u5927\u610f");
        SpannableStringBuilder ssb = new SpannableStringBuilder(poemInfoBean.getTranslation());
        if (wordTitleIndex != -1) {
            StyleSpan wordBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            ssb.setSpan(
                    wordBoldSpan, wordTitleIndex, wordTitleIndex + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the marker take the larger
            // size too, while the bold span does not grow.
            ssb.setSpan(new RelativeSizeSpan(1.1f), wordTitleIndex, wordTitleIndex + 4,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (poemTitleIndex != -1) {
            StyleSpan poemBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            ssb.setSpan(
                    poemBoldSpan, poemTitleIndex, poemTitleIndex + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(1.1f), poemTitleIndex, poemTitleIndex + 4,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    public static PoemBodyFragment newInstance(PoemInfoBean poemInfoBean) {
        PoemBodyFragment fragment = new PoemBodyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PoemInfoBean", poemInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(PlayAudioViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("PoemInfoBean")) {
            poemInfoBean = args.getParcelable("PoemInfoBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poem_body_layout, null, false);
        ButterKnife.bind(this, view);

        initViews();
        initClick();

        return view;
    }

    private void initViews() {
        poemName.setText(poemInfoBean.getPoetryTitle());
        authorName.setText(poemInfoBean.getDynasty() + "/" + poemInfoBean.getAuthor());

        // Follows the same tab choice as setTabState, except that tab 2 shows the plain
        // translation without the heading spans.
        if (tabState == 0) {
            poemContent.setText(poemInfoBean.getContent());
        } else if (tabState == 2) {
            poemContent.setText(poemInfoBean.getTranslation());  //古诗译解
        } else if (tabState == 3) {
            poemContent.setText(poemInfoBean.getAnalysis());  //古诗赏析
        }
    }

    /**
     * Both views route their clicks to onClick below.
     */
    public void initClick() {
        spaceView.setOnClickListener(this);
        poemContent.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onClick(View v) {
        // Spacer taps reach the listener only on tab 0 and are ignored on other tabs; taps on the
        // poem content go to BaseFragment's onClickViewAnimal instead.
        if (v.getId() == R.id.space_view) {
            if (tabState == 0) {
                if (listener != null) {
                    listener.onSetAudioViewVisible();
                }
            }
        } else {
            onClickViewAnimal(v);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
