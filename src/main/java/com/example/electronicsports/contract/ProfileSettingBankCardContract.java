/*
 * Backs the bank card settings activity: with the token, the presenter loads the bank card list
 * and the virtual list and drops a card, each reported as a String or as a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ProfileSettingBankCardActivity;

public interface ProfileSettingBankCardContract {
    interface View {
        void getBankCaedListSuc(String s);

        void getBankCaedListFail();

        void getVirtualListSuc(String s);

        void getVirtualListFail();

        void callDropBankCardSuc(String s);

        void callDropBankCardFail();

    }

    abstract class Presenter extends BasePresenter<View, E_ProfileSettingBankCardActivity> {
        public abstract void getBankCaedList(String token);

        /**
         * Loads separately from getBankCaedList and reports through its own callback pair.
         */
        public abstract void getVirtualList(String token);

        /**
         * bankId is an int passed together with bankAccount and token.
         */
        public abstract void callDropBankCard(int bankId, String bankAccount, String token);
    }

    interface Model {

    }
}
