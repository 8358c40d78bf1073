package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment.E_MessageOutboxFragment;
import com.example.electronicsports.model.MessageObj;

public interface MessageOutboxContract {
    interface View {

        void loadFirstPageSuc(MessageObj messageObj);

        void loadFirstPageFail();

        void loadNextPageSuc(MessageObj messageObj);

        void loadNextPageFail();

    }

    /**
     * Same paging shape as the inbox but with no read call. Next pages also take lastTime and
     * pageNumber.
     */
    abstract class Presenter extends BasePresenter<View, E_MessageOutboxFragment> {
        public abstract void loadFirstPage(int messageType, String token, int pageSize);

        public abstract void loadNextPage(int messageType, String token, String lastTime, int pageSize, int pageNumber);

    }

    interface Model {
    }
}
