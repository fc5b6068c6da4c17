/*
 * Shows a list of reading units and reports the unit the user taps to the host activity.
 * newInstance stores the list in the fragment's arguments, onCreate reads it back, and
 * onCreateView builds the list adapter over it before setListeners wires the taps. The host
 * activity must implement OnClickReadingBookUnitListener, or onAttach throws.
 */
package com.cyrevel.wisdom.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyrevel.wisdom.adapter.ReadingBookUnitListAdapter;
import com.cyrevel.wisdom.bean.ReadingUnitBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ReadingBookUnitFragment extends Fragment {

    private ListView unitListView;
    private LinearLayout bootView;

    /**
     * Starts as an empty list so the adapter still has data when no arguments or no "unitlist" key
     * were supplied.
     */
    private List<ReadingUnitBean> unitList = new ArrayList<>();

    private ReadingBookUnitListAdapter adapter;

    private OnClickReadingBookUnitListener onClickReadingBookUnitListener;

    public static ReadingBookUnitFragment newInstance(ArrayList<ReadingUnitBean> mUnitList) {
        ReadingBookUnitFragment fragment = new ReadingBookUnitFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("unitlist", mUnitList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {

            // The activity itself is the listener; a failed cast is rethrown with a message naming
            // the required interface.
            onClickReadingBookUnitListener = (OnClickReadingBookUnitListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnClickReadingBookUnitListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("unitlist")) {
                // Replaces the empty default only when the "unitlist" key is present.
                unitList = (List<ReadingUnitBean>) args.getSerializable("unitlist");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reading_book_unit_list_item, container, false);
        unitListView = (ListView) view.findViewById(R.id.listView);
        bootView = (LinearLayout) view.findViewById(R.id.bootView);
        adapter = new ReadingBookUnitListAdapter(getActivity(), unitList);
        unitListView.setAdapter(adapter);
        setListeners();
        return view;
    }

    /**
     * Callback through which the host activity receives the unit chosen in the list.
     */
    public interface OnClickReadingBookUnitListener {
        void OnClickUnit(ReadingUnitBean unitBean);
    }

    private void setListeners() {
        unitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Pops the back stack before reporting, so this fragment is already removed when
                // the activity handles the chosen unit.
                getActivity().getFragmentManager().popBackStackImmediate();
                // position indexes unitList directly because the adapter was built over this same
                // list.
                ReadingUnitBean unitBean = unitList.get(position);
                if (onClickReadingBookUnitListener != null) {
                    onClickReadingBookUnitListener.OnClickUnit(unitBean);
                }
            }
        });
        bootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on bootView behaves like the system back button.
                getActivity().onBackPressed();
            }
        });
    }
}
