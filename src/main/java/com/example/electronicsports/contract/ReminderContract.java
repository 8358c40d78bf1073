/*
 * Submits a reminder form and uploads images for the reminder activity, and reports each through a
 * String success or a failure with no detail.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_ReminderActivity;
import com.example.electronicsports.model.ReminderParams;

import java.util.List;

public interface ReminderContract {
    interface View{

        void subReminderSuccess(String s);

        void subReminderFail();

        void uploadImageSuccess(String s);

        void uploagImageFail();
    }

    abstract class Presenter extends BasePresenter<View, E_ReminderActivity> {
        /**
         * The whole form travels in one ReminderParams object.
         */
        public abstract void submitReminder(ReminderParams reminderParams) ;

        /**
         * Takes several images with a single token. Results arrive through uploadImageSuccess
         * or uploagImageFail.
         */
        public abstract void uploadImage(List<String> images,String token);
    }

    interface Model {
    }
}
