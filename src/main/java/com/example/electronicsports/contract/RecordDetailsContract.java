package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_RecordDetailsActivity;

public interface RecordDetailsContract {
    interface View {
        /**
         * Page callbacks, failures included, receive loadMoreSize. The result is an untyped Object
         * that the receiver must cast.
         */
        void loadFirstPageSuc(int loadMoreSize, Object t);

        void loadFirstPageFail(int loadMoreSize);

        void loadNextPageSuc(int loadMoreSize, Object t);

        void loadNextPageFail(int loadMoreSize);

        void loadFeedbackCountSuc(String s);

        void loadFeedbackCountFail();

    }

    abstract class Presenter extends BasePresenter<View, E_RecordDetailsActivity> {
        public abstract void loadFirstPage(int page, String userId, int loadMoreSize);

        /**
         * Next pages are keyed by beforeMonth and add a type that the first page does not take.
         */
        public abstract void loadNextPage(int page, String userId, String beforeMonth, int loadMoreSize, int type);


        public abstract void loadFeedbackCount(String userId, String recordType);

    }


    interface Model {
    }
}
