/*
 * Lets the promotions activity fetch the promotion list and request a help bonus, both by token.
 * Each reports a raw result string on success and no details on failure.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_HotPromotionActivity;

public interface HotPromotionContract {
    interface View{
        void getHotPromotionsListSuc(String result);
        void getHotPromotionsListFail();
        void helpBonusSuc(String result);
        void helpBonusFail();
    }

    abstract class Presenter extends BasePresenter<View, E_HotPromotionActivity>{
        public abstract void getHotPromotionsList(String token);
        public abstract void helpBonus(String token);
    }

    interface Model{

    }

}
