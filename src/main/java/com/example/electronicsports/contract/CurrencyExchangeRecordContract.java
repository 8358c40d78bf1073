/*
 * Pages the exchange record for its fragment. loadFirstPage starts from the top and loadNextPage
 * continues after lastId, both taking pageSize. Results come back through loadFirstPageSuc/Fail
 * and oadNextPageSuc/Fail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.fragment.E_CurrencyExchangeRecordFragment;

public interface CurrencyExchangeRecordContract {
    interface View{
        void loadFirstPageSuc(String result);
        void loadFirstPageFail();
        void oadNextPageSuc(String result);
        void oadNextPageFail();
    }

    abstract class Presenter extends BasePresenter<View, E_CurrencyExchangeRecordFragment>{
        public abstract void loadFirstPage(String token, int pageSize);
        public abstract void loadNextPage(String token, String lastId, int pageSize);
    }

    interface Model{

    }

}
