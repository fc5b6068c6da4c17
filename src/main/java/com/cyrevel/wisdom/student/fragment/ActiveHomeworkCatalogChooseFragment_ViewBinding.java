/*
 * Binds the fragment's five views by id from the inflated layout into its fields and clears them
 * on unbind. Each lookup fails if the view is missing or of another type, and unbind works only
 * once, since the stored target is dropped and a second call throws.
 */
package com.cyrevel.wisdom.student.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.tpns.R;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;

public class ActiveHomeworkCatalogChooseFragment_ViewBinding implements Unbinder {
    private ActiveHomeworkCatalogChooseFragment target;

    /**
     * The target is kept so unbind can reach the same fields later.
     */
    public ActiveHomeworkCatalogChooseFragment_ViewBinding(ActiveHomeworkCatalogChooseFragment target, View source) {
        this.target = target;

        target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.catalog_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.chooseBookText = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.choose_book_text, "field 'chooseBookText'", TextView.class);
        target.chooseBookView = Utils.findRequiredViewAsType(source, com.cyrevel.wisdom.zxxy.R.id.choose_book_view, "field 'chooseBookView'", AutoRelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActiveHomeworkCatalogChooseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the exception above.
        this.target = null;

        target.backArrow = null;
        target.title = null;
        target.recyclerView = null;
        target.chooseBookText = null;
        target.chooseBookView = null;
    }
}
