/*
 * Binds the device-info activity to a presenter type through BasePresenter. View, Presenter and
 * Model declare no methods.
 */
package com.example.electronicsports.contract;

import com.example.basecomponent.base.mvp.BasePresenter;
import com.example.electronicsports.activity.E_DeviceInfoActivity;

public interface DeviceInfoContract {
    interface View{

    }

    abstract class Presenter extends BasePresenter<View, E_DeviceInfoActivity>{

    }

    interface Model{

    }

}
