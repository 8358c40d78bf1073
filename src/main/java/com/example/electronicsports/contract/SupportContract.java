/*
 * Fetches support entries from an OtherSettings, and the success callback hands back a Support
 * list together with an OtherSettings, or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_SupportActivity;
import com.example.electronicsports.model.OtherSettings;
import com.example.electronicsports.model.Support;

import java.util.List;

public interface SupportContract {
    interface View {
        void getSupportListSuc(List<Support> list, OtherSettings otherSettings);

        void getSupportListFail();
    }

    abstract class Presenter extends BasePresenter<View, E_SupportActivity> {
        public abstract void getSupportList(OtherSettings otherSettings);
    }

    interface Model {
    }
}
