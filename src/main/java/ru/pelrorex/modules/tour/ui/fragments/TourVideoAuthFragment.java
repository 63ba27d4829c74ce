/*
 * Tour login screen whose back press first returns from registration to login. newInstance stores
 * the two layout ids under "auth_layout_res_id" and "reg_layout_res_id" for the parent class.
 */
package ru.pelrorex.modules.tour.ui.fragments;

import android.os.Bundle;

import ru.pelrorex.modules.utils.BundleBuilder;

public class TourVideoAuthFragment extends TourAuthFragment {

    public static TourVideoAuthFragment newInstance(int authLayoutResId, int regLayoutResId) {
        TourVideoAuthFragment fragment = new TourVideoAuthFragment();
        Bundle args = new BundleBuilder()
                .withInt("reg_layout_res_id", regLayoutResId)
                .withInt("auth_layout_res_id", authLayoutResId)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean onBackClick() {
        // Back is consumed only while a child tagged "registration" exists; otherwise false leaves
        // it to the caller.
        if (getChildFragmentManager().findFragmentByTag("registration") != null) {
            showAuthFragment();
            return true;
        } else {
            return false;
        }
    }
}
