/*
 * Holds one EventLiveData shared by both requests. getOtherInfo and getQuickOrder hand that
 * instance to MallRepository, and getData exposes the same instance for the screen to observe.
 */
package com.shop.app.mall.personalreceipt.viewmodel;

import android.app.Application;

import app.core2.base.viewmodel.BaseViewModel;
import app.viewmodel.account.EventLiveData;
import shop.mall.app.mvvm.model.data.repository.MallRepository;

import common.app.base.model.EventData;

public class PersonalReceiptModel extends BaseViewModel {
    public EventLiveData<EventData> event = new EventLiveData<>();

    public PersonalReceiptModel(Application application) {
        super(application);
    }

    public EventLiveData<EventData> getData(){
        return event;
    }

    public void getOtherInfo(String uid){
        MallRepository.getInstance().getOtherInfo(uid,event);
    }

    public void getQuickOrder(String uid,String total,String content){
        MallRepository.getInstance().getQuickOrder(uid,total,content,event);
    }

}
