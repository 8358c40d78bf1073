/*
 * Supports the withdrawal activity. With the token, the presenter loads user info, the main
 * balance, the withdrawal limit, the bank card and the virtual list, then submits the withdrawal
 * itself. Each request has its own String success and detail-free failure callback.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_WithdrawalActivity;

public interface WithdrawalContract {
    interface View {
        void getUserInfoSuc(String s);

        void getUserInfoFail();

        void balanceMainSuc(String s);

        void balanceMainFail();

        void withdrawalLimitSuc(String s);

        void withdrawalLimitFail();

        void getBankCardSuc(String s);

        void getBankCardFail();

        void withdrawalSuc(String s);

        void withdrawalFail();

        void getVirtualListSuc(String s);

        void getVirtualListFail();
    }

    abstract class Presenter extends BasePresenter<View, E_WithdrawalActivity> {
        public abstract void getUserInfo(String token);

        public abstract void balanceMain(String token);

        public abstract void withdrawalLimit(String token);

        public abstract void getBankCard(String token);

        /**
         * Has the same name as in ProfileSettingBankCardContract, but it reports to this view.
         */
        public abstract void getVirtualList(String token);

        /**
         * Takes an int cardId. amount is a String.
         */
        public abstract void withdrawal(String amount, int cardId, String token);


    }

    interface Model {
    }
}
