/*
 * Inflates the finish layout for the Wulin page and gives it a single back button.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;

/**
 * The Wulin page shown when no chances are left today.
 */
public class CompeteGameFinishFragment extends IdiomheroBaseFragment {

    /**
     * Takes no arguments; the page carries no state.
     */
    public static CompeteGameFinishFragment newInstance() {
        return new CompeteGameFinishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_compete_finish, container, false);
        rootView.findViewById(R.id.btn_finish_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity rather than popping this fragment, so
                // the player leaves the screen that holds it.
                getActivity().finish();
            }
        });
        return rootView;
    }
}
