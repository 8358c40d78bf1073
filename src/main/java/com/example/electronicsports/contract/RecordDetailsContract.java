package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_RecordDetailsActivity;

public interface RecordDetailsContract {
    interface View {
        /**
         * Page callbacks, failures included, receive the record type. The result is an untyped
         * Object that the receiver must cast.
         */
        void loadFirstPageSuc(int recordType, Object t);

        void loadFirstPageFail(int recordType);

        void loadNextPageSuc(int recordType, Object t);

        void loadNextPageFail(int recordType);

        void loadFeedbackCountSuc(String s);

        void loadFeedbackCountFail();

    }

    abstract class Presenter extends BasePresenter<View, E_RecordDetailsActivity> {
        public abstract void loadFirstPage(int recordType, String token, int pageSize);

        /**
         * Next pages are keyed by lastTime and add a pageNumber that the first page does not take.
         */
        public abstract void loadNextPage(int recordType, String token, String lastTime, int pageSize, int pageNumber);


        public abstract void loadFeedbackCount(String token, String type);

    }


    interface Model {
    }
}
